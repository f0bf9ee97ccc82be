// Stand-in for the AIR runtime's FREContext (FlashRuntimeExtensions.jar, which no registry serves).
// The host part hands it the activity; status events are printed, as AIR would deliver them to a listener,
// and kept in order.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class FREContext
{
	public final List<String> events = Collections.synchronizedList( new ArrayList<String>() );
	private static Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity()
	{
		return activity;
	}

	/** The host part hands the context its activity, as AIR does. */
	public static void setActivity( Activity activity )
	{
		FREContext.activity = activity;
	}

	/**
	 * Prints and records the event at once, where AIR queues it for ActionScript StatusEvent
	 * listeners.
	 */
	public void dispatchStatusEventAsync( String code, String level )
	{
		System.out.println( "event " + code + ": " + level );
		events.add( code + ": " + level );
	}
}
