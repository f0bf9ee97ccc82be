package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class SetAppVersionFunction implements FREFunction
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
				// A null argument throws and null is returned; false means c.valid was false or
				// setAppVersion returned false.
				String version = freObjects[0].getAsString();
				accepted = c.controller().appEvents().setAppVersion( version );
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
