/*
 * Passes a user ID string from AIR to the controller's setUserID and returns its boolean answer.
 * It returns false without c.valid and null on any exception.
 */
package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class SetUserIDFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		FREObject r = null;
		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean accepted = false;
			if (c.valid)
			{
				// The ID is not checked, so a null argument throws here and null is returned.
				String userID = freObjects[0].getAsString();
				accepted = c.controller().appEvents().setUserID( userID );
			}
			r = FREObject.newObject( accepted );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return r;
	}
}
