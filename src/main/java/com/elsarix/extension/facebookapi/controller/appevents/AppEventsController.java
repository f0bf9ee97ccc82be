/*
 * Forwards app event calls to one AppEventsLogger made for the context's activity, and to the
 * SDK's static settings. The only state it keeps is the app version, which withAppVersion adds to
 * the parameters of every later logEvent and logPurchase. setUserProperties answers through a
 * "userProperties" status event. The user id, the flush behaviour and the last three setters
 * change SDK-wide settings, not this controller.
 */
package com.elsarix.extension.facebookapi.controller.appevents;

import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsController
{
	private final FREContext context;
	private final AppEventsLogger logger;
	/** The Android SDK has no app version setter: the kept version goes with each event as _appVersion. */
	private String appVersion;

	public AppEventsController( FREContext context )
	{
		this.context = context;
		logger = AppEventsLogger.newLogger( context.getActivity() );
	}

	public boolean isSupported()
	{
		return FacebookSdk.isInitialized();
	}

	/**
	 * Writes into the bundle it was given and answers that same bundle, so the caller's parameters
	 * gain the _appVersion key.
	 */
	private Bundle withAppVersion( Bundle parameters )
	{
		if (appVersion != null)
		{
			parameters.putString( "_appVersion", appVersion );
		}
		return parameters;
	}

	public boolean logEvent( String eventName, double valueToSum, Bundle parameters )
	{
		logger.logEvent( eventName, valueToSum, withAppVersion( parameters ) );
		return true;
	}

	public boolean logPurchase( double purchaseAmount, String currency, Bundle parameters )
	{
		// BigDecimal.valueOf goes through the double's decimal text, so 9.5 stays exactly 9.5. An
		// unknown currency code makes Currency.getInstance throw IllegalArgumentException.
		logger.logPurchase( BigDecimal.valueOf( purchaseAmount ), Currency.getInstance( currency ), withAppVersion( parameters ) );
		return true;
	}

	public void flush()
	{
		logger.flush();
	}

	public boolean setUserID( String userID )
	{
		AppEventsLogger.setUserID( userID );
		return true;
	}

	public boolean clearUserID()
	{
		AppEventsLogger.clearUserID();
		return true;
	}

	/** The SDK drops the properties, and never calls back, while no user id is set: then false. */
	public boolean setUserProperties( Bundle userProperties )
	{
		if (AppEventsLogger.getUserID() == null)
		{
			return false;
		}
		AppEventsLogger.updateUserProperties( userProperties, new GraphRequest.Callback()
		{
			@Override
			public void onCompleted( GraphResponse response )
			{
				context.dispatchStatusEventAsync( "userProperties", response.getError() == null ? response.getRawResponse() : response.getError().toString() );
			}
		} );
		return true;
	}

	public boolean setAppVersion( String version )
	{
		// A null version stops the tagging, since withAppVersion skips a null.
		appVersion = version;
		return true;
	}

	/** AUTO or EXPLICIT_ONLY, in any case; anything else changes nothing. */
	public boolean setFlushBehaviour( String behaviour )
	{
		for (AppEventsLogger.FlushBehavior flushBehavior : AppEventsLogger.FlushBehavior.values())
		{
			// A null behaviour never matches any name, so it also answers false.
			if (flushBehavior.name().equalsIgnoreCase( behaviour ))
			{
				AppEventsLogger.setFlushBehavior( flushBehavior );
				return true;
			}
		}
		return false;
	}

	public void setAdvertiserIDCollectionEnabled( boolean value )
	{
		FacebookSdk.setAdvertiserIDCollectionEnabled( value );
	}

	public void setAutoInitEnabled( boolean value )
	{
		FacebookSdk.setAutoInitEnabled( value );
	}

	public void setAutoLogAppEventsEnabled( boolean value )
	{
		FacebookSdk.setAutoLogAppEventsEnabled( value );
	}
}
