/*
 * Logs a purchase from AIR by reading currency, purchaseAmount and parameters from a JSON string
 * argument and passing them to logPurchase. It returns its boolean answer, false without c.valid,
 * or null on any exception.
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

public class LogPurchaseFunction implements FREFunction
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

				// All three keys are required because the JSON getters throw when one is missing.
				// logPurchase takes the amount first, then the currency.
				String currency       = event.getString( "currency" );
				double  purchaseAmount = event.getDouble( "purchaseAmount" );

				Bundle parameters = FacebookAPIJSONUtils.bundleFromJSONObject( event.getJSONObject( "parameters" ) );

				logged = c.controller().appEvents().logPurchase( purchaseAmount, currency, parameters );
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
