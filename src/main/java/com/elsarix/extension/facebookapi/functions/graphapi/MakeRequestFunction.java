/*
 * Converts the first argument into a single GraphAPIRequest, sends it through the controller and
 * returns the response string, or an empty string when the context is not valid. A conversion or
 * request exception is reported through Errors.handleException and yields null.
 */
package com.elsarix.extension.facebookapi.functions.graphapi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;
import com.elsarix.extension.facebookapi.utils.FacebookAPIFREUtils;

public class MakeRequestFunction implements FREFunction 
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
			FacebookAPIContext myContext = (FacebookAPIContext) context;
			// Returned unchanged when valid is false, so the caller gets "".
			String response = "";
    		
    		if (myContext.valid)
			{
    			response = myContext.controller().graphAPI().makeRequest( FacebookAPIFREUtils.objectToGraphAPIRequest( args[ 0 ] ) );
			}
    		
    		result = FREObject.newObject( response );
    	}
    	catch (Exception e)
    	{
    		Errors.handleException( e );
    	}
    	
    	return result;
	}

}
