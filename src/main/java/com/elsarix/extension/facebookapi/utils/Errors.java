/*
 * Logs exceptions under one tag. The overload that takes a context also reports the failure to the
 * ActionScript side as an "error" status event.
 */
package com.elsarix.extension.facebookapi.utils;

import android.util.Log;

import com.adobe.fre.FREContext;

public class Errors
{
	private static final String TAG = "FacebookAPI";

	public static void handleException( Exception e )
	{
		Log.e( TAG, String.valueOf( e ), e );
	}

	/** Logs the exception and dispatches an "error" status event with its message, or its name where it has none. */
	public static void handleException( FREContext context, Exception e )
	{
		handleException( e );
		context.dispatchStatusEventAsync( "error", e.getMessage() != null ? e.getMessage() : e.toString() );
	}
}
