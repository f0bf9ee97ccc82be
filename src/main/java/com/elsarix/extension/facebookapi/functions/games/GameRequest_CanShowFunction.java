package com.elsarix.extension.facebookapi.functions.games;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

/**
 * Bridges the GameRequest canShow check to ActionScript, answering false when valid is false and null
 * on exception.
 */
public class GameRequest_CanShowFunction implements FREFunction 
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
    		FacebookAPIContext myContext = (FacebookAPIContext) context;
    		boolean canShow = false;
    		
    		// The controller is consulted only when valid is true.
    		if (myContext.valid)
    		{
    			canShow = myContext.controller().gameRequest().canShow();
    		}
    		
    		result = FREObject.newObject( canShow );
    	}
    	catch (Exception e)
    	{
    		Errors.handleException( e );
    	}
		
		return result;
	}

}
