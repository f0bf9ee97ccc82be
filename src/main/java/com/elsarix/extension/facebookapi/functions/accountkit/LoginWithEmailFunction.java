/*
 * Forwards an AIR call to the account kit's email login and wraps its boolean result. It returns
 * false when c.valid is false and null when any step throws.
 */
package com.elsarix.extension.facebookapi.functions.accountkit;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class LoginWithEmailFunction implements FREFunction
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
				// A null first argument is passed on as a null email instead of throwing.
				String email = (freObjects[0] == null ? null : freObjects[0].getAsString());
				started = c.accountKit().loginWithEmail( email );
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
