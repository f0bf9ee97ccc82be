/*
 * Turns an ActionScript game-request object into a GameRequestContent and asks the controller to
 * show it, returning a Boolean. objectToContent copies each recognised optional property onto a
 * builder, mapping the string codes for action type and filters to SDK enum values. call wraps
 * building and showing in an inner catch so those failures give false, while errors outside it
 * leave the result null.
 */
package com.elsarix.extension.facebookapi.functions.games;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;
import com.elsarix.extension.facebookapi.utils.FacebookAPIFREUtils;
import com.facebook.share.model.GameRequestContent;

import java.util.Arrays;

public class GameRequest_ShowFunction implements FREFunction 
{
	
	private GameRequestContent objectToContent( FREObject freObject ) throws Exception
	{		
		GameRequestContent.Builder	builder = new GameRequestContent.Builder();
		
		// message 
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "message" ))
		{
			builder.setMessage( freObject.getProperty( "message" ).getAsString() );
		}
		
		// recipients
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "recipients" ))
		{
			// recipients must be an ActionScript array; anything else fails the cast, which the
			// inner catch in call turns into a false reply.
			String[] strings = FREUtils.GetObjectAsArrayOfStrings( (FREArray) freObject.getProperty( "recipients" ) );
			
			// Arrays.asList wraps the string array as a fixed-size list in the same order.
			builder.setRecipients( Arrays.asList( strings ) );
		}
		
		// data
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "data" ))
		{
			builder.setData( freObject.getProperty( "data" ).getAsString() );
		}
		
		// title
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "title" ))
		{
			builder.setTitle( freObject.getProperty( "title" ).getAsString() );
		}
		
		// action type
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "actionType" ))
		{
			String action = freObject.getProperty( "actionType" ).getAsString();
			
			// Action type strings outside these three are ignored, leaving the action type unset.
			if ("ActionTypeSend".equals( action ))
			{
				builder.setActionType( GameRequestContent.ActionType.SEND );
			}
			else if ("ActionTypeAskFor".equals( action ))
			{
				builder.setActionType( GameRequestContent.ActionType.ASKFOR );
			}
			else if ("ActionTypeTurn".equals( action ))
			{
				builder.setActionType( GameRequestContent.ActionType.TURN );
			}
		}
		
		// filters
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "filters" ))
		{
			String filter = freObject.getProperty( "filters" ).getAsString();
			
			// Only these two filter codes are mapped; any other value leaves filters unset.
			if ("FilterTypeAppUsers".equals( filter ))
			{
				builder.setFilters( GameRequestContent.Filters.APP_USERS );
			}
			else if ("FilterTypeAppNonUsers".equals( filter ))
			{
				builder.setFilters( GameRequestContent.Filters.APP_NON_USERS );
			}
		}
		
		// object id
		
		if (FacebookAPIFREUtils.hasOwnProperty( freObject, "objectId" ))
		{
			builder.setObjectId( freObject.getProperty( "objectId" ).getAsString() );
		}
		
		
		return builder.build();
	}
	

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
    		FacebookAPIContext myContext = (FacebookAPIContext) context;
    		boolean show = false;
    		GameRequestContent content = null;
    		
    		// args[0] is read only when the context is valid, because && stops at a false valid.
    		if (myContext.valid && args[ 0 ] != null)
    		{
    			// A thrown error here is reported and show stays false, so the caller still
    			// receives a Boolean.
    			try
    			{
    				content = objectToContent( args[ 0 ] );
    				show = myContext.controller().gameRequest().show( content );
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

}
