package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class ClearUserIDFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		// Null only on exception; otherwise the result of clearUserID passes straight through, or
		// false when c.valid is false.
		FREObject r = null;
		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean cleared = false;
			if (c.valid)
			{
				cleared = c.controller().appEvents().clearUserID();
			}
			r = FREObject.newObject( cleared );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return r;
	}
}
