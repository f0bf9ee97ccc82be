/*
 * Logs an app event from AIR by reading the eventName, valueToSum and parameters fields of a JSON
 * string argument and passing them to logEvent. The result is its boolean answer, false without
 * c.valid, or null on error.
 */
package com.elsarix.extension.facebookapi.functions.appevents;

import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;
import com.elsarix.extension.facebookapi.utils.FacebookAPIJSONUtils;

import org.json.JSONObject;

public class LogEventFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] freObjects )
	{
		FREObject r = null;

		try
		{
			FacebookAPIContext c = (FacebookAPIContext) context;
			boolean logged = false;
			if (c.valid)
			{
				String json = freObjects[0].getAsString();
				JSONObject event = new JSONObject( json );

				// getString, getDouble and getJSONObject throw when a key is missing, so all three
				// fields are required, and a missing one ends the call with null.
				String eventName = event.getString( "eventName" );
				double valueToSum = event.getDouble( "valueToSum" );

				Bundle parameters = FacebookAPIJSONUtils.bundleFromJSONObject( event.getJSONObject( "parameters" ) );

				logged = c.controller().appEvents().logEvent( eventName, valueToSum, parameters );
			}
			r = FREObject.newObject( logged );
		}
		catch (Exception e)
		{
			Errors.handleException( context, e );
		}

		return r;
	}

}
