/*
 * Builds an AppInviteContent from the ActionScript object in the first argument and asks the
 * controller to show it, returning whether it did as a Boolean. call does the conversion through
 * objectToContent, which copies each recognised optional property onto a builder. Failures while
 * building or showing are handled inside call and still yield false, while failures outside that
 * inner block yield null.
 */
package com.elsarix.extension.facebookapi.functions.appinvites;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;
import com.elsarix.extension.facebookapi.utils.FacebookAPIFREUtils;
import com.facebook.share.model.AppInviteContent;

public class AppInvite_ShowFunction implements FREFunction 
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
    		FacebookAPIContext myContext = (FacebookAPIContext) context;
    		boolean show = false;
    		AppInviteContent content = null;
    		
    		if (myContext.valid && args[ 0 ] != null)
    		{
    			// The inner catch keeps a bad content object or a failing show from losing the
    			// reply: the error is reported and false is returned instead of null.
    			try
    			{
    				content = objectToContent( args[ 0 ] );
    				show = myContext.controller().appInvite().show( content );
    			}
    			catch (Exception e)
    			{
    				Errors.handleException( e );
    			}
    		}

    		result = FREObject.newObject( show );
    	}
    	catch (Exception e)
    	{
    		Errors.handleException( e );
    	}
		
		return result;
	}
	
	
	
	AppInviteContent objectToContent( FREObject freObject ) throws Exception
	{		
		AppInviteContent.Builder	builder = new AppInviteContent.Builder();
		
		// app link URL 
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "appLinkUrl" ))
		{
			builder.setApplinkUrl( freObject.getProperty( "appLinkUrl" ).getAsString() );
		}
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "previewImageUrl" ))
		{
			builder.setPreviewImageUrl( freObject.getProperty( "previewImageUrl" ).getAsString() );
		}
		
		// Promotion details are set only when both text and code are present; one without the
		// other is ignored.
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "promotionText" ) && 
			FacebookAPIFREUtils.hasOwnProperty( freObject, "promotionCode" ))
		{
			builder.setPromotionDetails( 
											freObject.getProperty( "promotionText" ).getAsString(),
											freObject.getProperty( "promotionCode" ).getAsString() );
		}
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "destination" ))
		{
			String destination = freObject.getProperty( "destination" ).getAsString();
			
			// Any destination string other than these two leaves the builder's destination unset.
			if ("facebook".equals( destination ))
			{
				builder.setDestination( AppInviteContent.Builder.Destination.FACEBOOK );
			}
			else if ("messenger".equals( destination ))
			{
				builder.setDestination( AppInviteContent.Builder.Destination.MESSENGER ); 
			}
		}
		
		
		return builder.build();
	}
	

}
