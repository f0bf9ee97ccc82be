/*
 * Reads ActionScript objects into Java values for the Graph API. objectToGraphAPIRequest uses
 * hasOwnProperty to find the optional fields and keyValueArraysToBundleOfStringOrDouble to build
 * the parameters.
 */
package com.elsarix.extension.facebookapi.utils;

import android.os.Bundle;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.controller.graphapi.GraphAPIRequest;

public class FacebookAPIFREUtils
{
	public static boolean hasOwnProperty( FREObject object, String name ) throws Exception
	{
		// Calls the ActionScript object's own hasOwnProperty, so an inherited property counts as
		// absent.
		return object.callMethod( "hasOwnProperty", new FREObject[] { FREObject.newObject( name ) } ).getAsBool();
	}

	/** keys[i] maps to values[i]: a number stays a double, anything else is read as a string. */
	public static Bundle keyValueArraysToBundleOfStringOrDouble( FREArray keys, FREArray values ) throws Exception
	{
		Bundle bundle = new Bundle();
		for (long i = 0; i < keys.getLength(); ++i)
		{
			String key = keys.getObjectAt( i ).getAsString();
			FREObject value = values.getObjectAt( i );
			try
			{
				// getAsDouble throws for a non-number, which sends the value to the string branch.
				// For example, keys ['n','s'] with values [3,'3'] give n as the double 3.0 and s
				// as the string "3".
				bundle.putDouble( key, value.getAsDouble() );
			}
			catch (Exception notANumber)
			{
				bundle.putString( key, value.getAsString() );
			}
		}
		return bundle;
	}

	/** Reads path, method (GET when absent) and the optional keys/values parameters. */
	public static GraphAPIRequest objectToGraphAPIRequest( FREObject object ) throws Exception
	{
		String method = hasOwnProperty( object, "method" ) ? object.getProperty( "method" ).getAsString() : "GET";
		// "values" is read only when "keys" exists, and it must then be an array as well.
		Bundle parameters = hasOwnProperty( object, "keys" )
				? keyValueArraysToBundleOfStringOrDouble( (FREArray) object.getProperty( "keys" ), (FREArray) object.getProperty( "values" ) )
				: new Bundle();
		return new GraphAPIRequest( object.getProperty( "path" ).getAsString(), method, parameters );
	}
}
