/*
 * Passes a boolean from AIR to the controller's setAdvertiserIDCollectionEnabled when c.valid is
 * true.
 */
package com.elsarix.extension.facebookapi.functions.appevents;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class SetAdvertiserIDCollectionEnabledFunction implements FREFunction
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
				c.controller().appEvents().setAdvertiserIDCollectionEnabled( value );
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		// Null is returned in every case, whether the setting was applied, skipped or failed, so
		// the caller cannot tell these apart.
		return null;
	}
}
