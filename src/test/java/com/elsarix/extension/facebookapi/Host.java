/*
 * start() prepares the Robolectric app, starts GraphServer and creates a context through
 * FacebookAPIExtension. call() turns JSON text into FREObject arguments and runs a function by
 * name. settle, awaitEvent and nextStartedActivity let a caller wait for asynchronous answers and
 * inspect started intents. The activity is static and each start() replaces it, so
 * nextStartedActivity always reads the latest one.
 */
package com.elsarix.extension.facebookapi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import graphserver.GraphServer;

/** The host's part, as the AIR runtime and an app's descriptor give it: shared by the example and the tests. */
public abstract class Host
{
	public static final String APP_ID = "1234567890";

	/**
	 * Static so that the static nextStartedActivity can reach it.
	 */
	private static Activity activity;

	protected FacebookAPIContext context;

	/** Gives the app its meta-data and manifest entries, starts the Graph API stand-in, then creates the context as AIR does. */
	@Before
	public void start() throws Exception
	{
		ShadowLog.stream = System.out;
		Application application = RuntimeEnvironment.getApplication();
		Bundle metaData = new Bundle();
		// Meta-data the SDKs read when they initialise: the application id, the client tokens and
		// the app name.
		metaData.putString( "com.facebook.sdk.ApplicationId", APP_ID );
		metaData.putString( "com.facebook.sdk.ClientToken", "client-token" );
		metaData.putString( "com.facebook.accountkit.ClientToken", "accountkit-client-token" );
		metaData.putString( "com.facebook.accountkit.ApplicationName", "Example" );
		shadowOf( application.getPackageManager() ).getInternalMutablePackageInfo( application.getPackageName() ).applicationInfo.metaData = metaData;
		shadowOf( application ).grantPermissions( Manifest.permission.INTERNET );
		ActivityInfo facebookActivity = new ActivityInfo();
		facebookActivity.name = "com.facebook.FacebookActivity";
		facebookActivity.packageName = application.getPackageName();
		shadowOf( application.getPackageManager() ).addOrUpdateActivity( facebookActivity );
		// Makes any bind for this action fail.
		shadowOf( application ).declareActionUnbindable( "com.google.android.gms.ads.identifier.service.START" );
		GraphServer.start();

		activity = Robolectric.buildActivity( Activity.class ).setup().get();
		// This must come before createContext, whose constructor reads getActivity().
		FREContext.setActivity( activity );
		context = (FacebookAPIContext) new FacebookAPIExtension().createContext( "" );
	}

	/** Calls a function by its name, with a JSON array of its arguments turned into FREObjects; answers its result as text. */
	public static String call( FREContext context, String name, String arguments ) throws Exception
	{
		JSONArray json = new JSONArray( arguments );
		FREObject[] args = new FREObject[ json.length() ];
		for (int i = 0; i < args.length; ++i)
		{
			args[ i ] = toFREObject( json.get( i ) );
		}
		// An unknown name makes get answer null and the call throw NullPointerException; a null
		// result prints as "null".
		return String.valueOf( context.getFunctions().get( name ).call( context, args ) );
	}

	private static FREObject toFREObject( Object json ) throws Exception
	{
		if (json instanceof JSONObject)
		{
			FREObject object = FREObject.newObject( "Object", null );
			for (String key : ((JSONObject) json).keySet())
			{
				object.setProperty( key, toFREObject( ((JSONObject) json).get( key ) ) );
			}
			return object;
		}
		if (json instanceof JSONArray)
		{
			FREArray array = FREArray.newArray( ((JSONArray) json).length() );
			for (int i = 0; i < array.getLength(); ++i)
			{
				array.setObjectAt( i, toFREObject( ((JSONArray) json).get( i ) ) );
			}
			return array;
		}
		// Every number becomes a double, so 30 arrives as 30.0.
		if (json instanceof Number) return FREObject.newObject( ((Number) json).doubleValue() );
		if (json instanceof Boolean) return FREObject.newObject( (Boolean) json );
		// JSON null becomes a Java null argument; any value left at this point is a string.
		return json == JSONObject.NULL ? null : FREObject.newObject( (String) json );
	}

	/** Lets the SDK's background work and the main looper run for a while. */
	public static void settle( long millis ) throws InterruptedException
	{
		// Idles the main looper every 20 ms until the time is up, so callbacks posted to it run on
		// the test thread.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;)
		{
			shadowOf( Looper.getMainLooper() ).idle();
			Thread.sleep( 20 );
		}
	}

	/** The first status event that starts with the prefix, waited for up to ten seconds; null if none came. */
	public static String awaitEvent( FREContext context, String prefix ) throws InterruptedException
	{
		// 500 rounds of about 20 ms each make the ten seconds. Events already in the list still
		// count, so callers clear the list before waiting for a new one.
		for (int i = 0; i < 500; ++i)
		{
			synchronized (context.events)
			{
				for (String event : context.events) if (event.startsWith( prefix )) return event;
			}
			settle( 20 );
		}
		return null;
	}

	/** The next activity that a call started, with its extras; null if none. */
	public static String nextStartedActivity()
	{
		// Takes the intent off Robolectric's queue, so each started activity is reported only
		// once.
		Intent intent = shadowOf( activity ).getNextStartedActivity();
		return intent == null ? null : intent + " " + describe( intent.getExtras() );
	}

	private static String describe( Object value )
	{
		StringBuilder s = new StringBuilder( "{" );
		if (value instanceof Bundle)
		{
			// Bundles print as {key=value, } with each value described in turn.
			for (String key : ((Bundle) value).keySet()) s.append( key ).append( '=' ).append( describe( ((Bundle) value).get( key ) ) ).append( ", " );
			return s.append( '}' ).toString();
		}
		// Values that are not Parcelable, or that have their own toString, print as they are; only
		// a Parcelable that shows class@hash is opened up by reflection.
		if (!(value instanceof Parcelable) || !value.toString().startsWith( value.getClass().getName() + "@" )) return String.valueOf( value );
		for (Field field : value.getClass().getDeclaredFields())
		{
			// Static fields are skipped, and getDeclaredFields lists only the class's own fields,
			// not inherited ones.
			if (Modifier.isStatic( field.getModifiers() )) continue;
			field.setAccessible( true );
			try
			{
				// Field values print with their own toString rather than recursively, so a
				// configuration shows up as, say, loginType=EMAIL.
				s.append( field.getName() ).append( '=' ).append( field.get( value ) ).append( ", " );
			}
			catch (IllegalAccessException e)
			{
				s.append( field.getName() ).append( "=?, " );
			}
		}
		return value.getClass().getSimpleName() + s.append( '}' );
	}
}
