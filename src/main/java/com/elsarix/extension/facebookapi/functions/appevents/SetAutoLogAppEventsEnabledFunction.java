/*
 * Sends a boolean from AIR to the controller's setAutoLogAppEventsEnabled when c.valid is true; no
 * result is returned to AIR.
 */
package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class SetAutoLogAppEventsEnabledFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			if (c.valid)
			{
				boolean value = freObjects[0].getAsBool();
				c.controller().appEvents().setAutoLogAppEventsEnabled( value );
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		// Null comes back on success, on an invalid context and after an exception alike, so no
		// outcome reaches the caller.
		return null;
	}
}
