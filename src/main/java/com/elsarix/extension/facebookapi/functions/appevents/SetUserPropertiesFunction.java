/*
 * Sets app event user properties from AIR. FacebookAPIFREUtils turns the keys and values arrays of
 * the first argument into a Bundle, which setUserProperties receives. The call returns its boolean
 * answer, false without c.valid, or null on any exception.
 */
package com.elsarix.extension.facebookapi.functions.appevents;

import android.os.Bundle;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;
import com.elsarix.extension.facebookapi.utils.FacebookAPIFREUtils;

public class SetUserPropertiesFunction implements FREFunction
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
				// The casts to FREArray throw if either property is not an array, and that ends
				// the call with null.
				Bundle     userProperties = FacebookAPIFREUtils.keyValueArraysToBundleOfStringOrDouble( (FREArray) freObjects[0].getProperty( "keys" ), (FREArray) freObjects[0].getProperty( "values" ) );
				accepted = c.controller().appEvents().setUserProperties( userProperties );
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
