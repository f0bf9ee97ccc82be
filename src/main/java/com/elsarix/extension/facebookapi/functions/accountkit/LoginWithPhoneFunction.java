/*
 * Forwards an AIR call to the account kit's phone login with a country code and a number, and
 * wraps its boolean result. It returns false when c.valid is false and null on any exception.
 */
package com.elsarix.extension.facebookapi.functions.accountkit;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class LoginWithPhoneFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		FREObject r = null;

		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean started = false;
			if (c.valid)
			{
				// Each argument may be null and is passed on as null, but fewer than two arguments
				// throw, giving null.
				String phoneCountryCode = (freObjects[0] == null ? null : freObjects[0].getAsString());
				String phoneNumber      = (freObjects[1] == null ? null : freObjects[1].getAsString());
				started = c.accountKit().loginWithPhone( phoneCountryCode, phoneNumber );
			}
			r = FREObject.newObject( started );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return r;
	}

}
