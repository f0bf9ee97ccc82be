package com.elsarix.extension.facebookapi.functions.accountkit;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class LogoutFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		// Null is returned only when something throws; false means c.valid was false or logout
		// reported false.
		FREObject r = null;

		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean loggedOut = false;
			if (c.valid)
			{
				loggedOut = c.accountKit().logout();
			}
			r = FREObject.newObject( loggedOut );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return r;
	}

}
