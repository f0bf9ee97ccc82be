package com.elsarix.extension.facebookapi.functions.accountkit;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class GetAccountInfoFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		// Stays null if any step throws, so the caller gets null; false is returned when c.valid is
		// false.
		FREObject r = null;

		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean requested = false;
			if (c.valid)
			{
				requested = c.accountKit().getAccountInfo();
			}
			r = FREObject.newObject( requested );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return r;
	}

}
