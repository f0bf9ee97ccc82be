package com.elsarix.extension.facebookapi.functions.appinvites;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

/**
 * Answers whether the controller's fetchDeferredAppLink reported success. It returns false when valid
 * is false, and null on exception.
 */
public class AppLinks_FetchDeferredAppLink implements FREFunction 
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
    		FacebookAPIContext myContext = (FacebookAPIContext) context;
    		boolean requested = false;
    		
    		// When valid is false the fetch is not attempted.
    		if (myContext.valid)
    		{
    			requested = myContext.controller().appInvite().fetchDeferredAppLink();
    		}
    		
    		result = FREObject.newObject( requested );
    	}
    	catch (Exception e)
    	{
    		Errors.handleException( e );
    	}
		
		return result;
	}

}
