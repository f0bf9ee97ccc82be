/*
 * Shows app invite dialogs and handles app links for one context. show checks canShow again, so it
 * answers false instead of opening a dialog that cannot be shown. The deferred link arrives later
 * as a status event, and the referer opens in a view intent.
 */
package com.elsarix.extension.facebookapi.controller.appinvites;

import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.facebook.applinks.AppLinkData;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInviteController
{
	private final FREContext context;

	public AppInviteController( FREContext context )
	{
		this.context = context;
	}

	public boolean canShow()
	{
		return AppInviteDialog.canShow();
	}

	public boolean show( AppInviteContent content )
	{
		if (!AppInviteDialog.canShow())
		{
			return false;
		}
		AppInviteDialog.show( context.getActivity(), content );
		return true;
	}

	/** Asks once; the answer comes as a "deferredAppLink" status event: the link as JSON, or "none". */
	public boolean fetchDeferredAppLink()
	{
		AppLinkData.fetchDeferredAppLinkData( context.getActivity(), new AppLinkData.CompletionHandler()
		{
			@Override
			public void onDeferredAppLinkDataFetched( AppLinkData data )
			{
				String link = "none";
				try
				{
					if (data != null)
					{
						// A null target becomes the text "null", while a null ref or promotion
						// code drops that key from the JSON.
						link = new JSONObject().put( "targetUrl", String.valueOf( data.getTargetUri() ) )
								.put( "ref", data.getRef() ).put( "promotionCode", data.getPromotionCode() ).toString();
					}
				}
				catch (JSONException e)
				{
					link = "none";
				}
				context.dispatchStatusEventAsync( "deferredAppLink", link );
			}
		} );
		return true;
	}

	public void openReferer( JSONObject referer ) throws JSONException
	{
		// Throws JSONException when the referer has no "url" string.
		context.getActivity().startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( referer.getString( "url" ) ) ) );
	}
}
