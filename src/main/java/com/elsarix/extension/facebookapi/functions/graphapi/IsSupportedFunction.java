package com.elsarix.extension.facebookapi.functions.graphapi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

/**
 * Returns the controller's Graph API support flag, false when valid is false, and null if an exception
 * occurs.
 */
public class IsSupportedFunction implements FREFunction 
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
			FacebookAPIContext myContext = (FacebookAPIContext) context;
    		boolean supported = false;
    		
    		if (myContext.valid)
			{
    			supported = myContext.controller().graphAPI().isSupported();
			}
    		
    		result = FREObject.newObject( supported );
    	}
    	catch (Exception e)
    	{
    		Errors.handleException( e );
    	}
    	
    	return result;
	}

}
