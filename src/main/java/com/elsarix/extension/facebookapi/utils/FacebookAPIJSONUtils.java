/*
 * Flattens one level of a JSON object into a Bundle, key by key.
 */
package com.elsarix.extension.facebookapi.utils;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

public class FacebookAPIJSONUtils
{
	/** Numbers become doubles, every other value its string. */
	public static Bundle bundleFromJSONObject( JSONObject json )
	{
		Bundle bundle = new Bundle();
		for (Iterator<String> keys = json.keys(); keys.hasNext();)
		{
			String key = keys.next();
			Object value = json.opt( key );
			if (value instanceof Number)
			{
				bundle.putDouble( key, ((Number) value).doubleValue() );
			}
			else
			{
				// Nested objects and arrays become their JSON text, JSONObject.NULL becomes
				// "null", and booleans become "true" or "false".
				bundle.putString( key, String.valueOf( value ) );
			}
		}
		return bundle;
	}
}
