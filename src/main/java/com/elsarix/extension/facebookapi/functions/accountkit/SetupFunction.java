/*
 * Passes a version string from AIR to the account kit's setup and returns its boolean answer, or
 * false without c.valid.
 */
package com.elsarix.extension.facebookapi.functions.accountkit;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

public class SetupFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		FREObject r = null;

		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean initialized = false;
			if (c.valid)
			{
				// Unlike the login functions, this does not check for a null argument, so a null
				// one throws and null is returned.
				String version = freObjects[0].getAsString();
				initialized = c.accountKit().setup( version );
			}
			r = FREObject.newObject( initialized );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}

		return r;
	}

}
