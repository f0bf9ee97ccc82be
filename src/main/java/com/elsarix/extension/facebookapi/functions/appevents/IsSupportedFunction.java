/*
 * Reports to AIR whether the controller's app events are supported, and asks only when the context
 * is valid.
 */
package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class IsSupportedFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		// False without c.valid; null if the context cast or the appEvents() call throws.
		FREObject r = null;

		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean supported = false;
			if (c.valid)
			{
				// The result of isSupported passes straight through, and no argument is read, so
				// freObjects may be empty.
				supported = c.controller().appEvents().isSupported();
			}
			r = FREObject.newObject( supported );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return r;
	}
}
