/*
 * Reports to ActionScript whether the controller's app-invite dialog can be shown, as a Boolean
 * FREObject. The controller is asked only when the context is valid, and an exception is passed to
 * Errors.handleException and leaves the result null.
 */
package com.elsarix.extension.facebookapi.functions.appinvites;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class AppInvite_CanShowFunction implements FREFunction 
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
    		FacebookAPIContext myContext = (FacebookAPIContext) context;
    		boolean canShow = false;
    		
    		// When valid is false the controller is never touched and false is returned.
    		if (myContext.valid)
    		{
    			canShow = myContext.controller().appInvite().canShow();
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
