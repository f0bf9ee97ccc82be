/*
 * Shows the game request dialog on the context's activity, answering false without showing it
 * whenever the SDK reports the dialog cannot be shown.
 */
package com.elsarix.extension.facebookapi.controller.games;

import com.adobe.fre.FREContext;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

public class GameRequestController
{
	private final FREContext context;

	public GameRequestController( FREContext context )
	{
		this.context = context;
	}

	public boolean canShow()
	{
		return GameRequestDialog.canShow();
	}

	public boolean show( GameRequestContent content )
	{
		if (!GameRequestDialog.canShow())
		{
			return false;
		}
		GameRequestDialog.show( context.getActivity(), content );
		return true;
	}
}
