/*
 * Passes a boolean from AIR to the controller's setAutoInitEnabled, but only when c.valid is true.
 */
package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class SetAutoInitEnabledFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			if (c.valid)
			{
				// getAsBool throws on a missing or non-boolean argument; the exception goes to
				// Errors.handleException and the call still returns null.
				boolean value = freObjects[0].getAsBool();
				c.controller().appEvents().setAutoInitEnabled( value );
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}
}
