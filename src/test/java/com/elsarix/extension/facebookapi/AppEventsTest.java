/*
 * Checks the appEvents_ functions end to end. Events logged with explicit-only flushing must reach
 * the Graph API, where the test reads them back. Bad input answers null with an error event, user
 * properties need a user id, and the settings change the SDK. Several checks read SDK-wide state,
 * so each test sets what it relies on.
 */
package com.elsarix.extension.facebookapi;

import static org.junit.Assert.*;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppEventsTest extends Host
{
	@Test
	public void isSupportedOnceTheSdkIsInitialised() throws Exception
	{
		assertEquals( "true", call( context, "appEvents_isSupported", "[]" ) );
	}

	@Test
	public void flushedEventsReachTheGraphAPIWithTheirParametersAndTheKeptAppVersion() throws Exception
	{
		// Explicit-only flushing keeps both events queued until the flush below, so both are sent
		// together.
		call( context, "appEvents_setFlushBehaviour", "['explicit_only']" );
		assertEquals( "true", call( context, "appEvents_setAppVersion", "['4.5.6']" ) );
		assertEquals( "true", call( context, "appEvents_logEvent", "['{\"eventName\":\"won\",\"valueToSum\":2,\"parameters\":{\"hero\":\"elf\"}}']" ) );
		assertEquals( "true", call( context, "appEvents_logPurchase", "['{\"currency\":\"EUR\",\"purchaseAmount\":9.5,\"parameters\":{}}']" ) );
		assertEquals( "true", call( context, "appEvents_flush", "[]" ) );
		String stored = "";
		// Polls up to 50 times, 200 ms apart, which is about ten seconds, until the purchase shows
		// up in the stored activities.
		for (int i = 0; i < 50 && !stored.contains( "fb_mobile_purchase" ); ++i)
		{
			settle( 200 );
			// Backslashes are stripped because the stored events come back as escaped JSON inside
			// JSON.
			stored = call( context, "graphAPI_makeRequest", "[{path:'" + APP_ID + "/activities'}]" ).replace( "\\", "" );
		}
		assertTrue( stored, stored.contains( "\"_eventName\":\"won\"" ) && stored.contains( "\"hero\":\"elf\"" ) && stored.contains( "\"_valueToSum\":2" ) );
		assertTrue( stored, stored.contains( "\"fb_currency\":\"EUR\"" ) && stored.contains( "\"_valueToSum\":9.5" ) );
		// Splitting on the tag gives one more piece than there are matches, so 3 pieces mean that
		// both events carried the kept version.
		assertEquals( stored, 2, stored.split( "\"_appVersion\":\"4.5.6\"" ).length - 1 );
	}

	@Test
	public void aLogWithAMissingKeyOrAnUnknownCurrencyAnswersNullAndDispatchesAnError() throws Exception
	{
		assertEquals( "null", call( context, "appEvents_logEvent", "['{\"eventName\":\"won\",\"parameters\":{}}']" ) );
		// The event text names the missing key.
		assertNotNull( awaitEvent( context, "error: No value for valueToSum" ) );
		assertEquals( "null", call( context, "appEvents_logPurchase", "['{\"currency\":\"XYZ\",\"purchaseAmount\":1,\"parameters\":{}}']" ) );
		// There is one error event per bad call: one for the missing key and one for the unknown
		// currency.
		assertEquals( 2, context.events.stream().filter( e -> e.startsWith( "error" ) ).count() );
	}

	@Test
	public void userPropertiesAreSentOnlyWhileAUserIDIsSet() throws Exception
	{
		String properties = "[{keys:['city','age'],values:['Paris',30]}]";
		// This answers false first, since no user id is set yet.
		assertEquals( "false", call( context, "appEvents_setUserProperties", properties ) );
		assertEquals( "true", call( context, "appEvents_setUserID", "['user-7']" ) );
		// Gives the SDK time before its stored user id is read back.
		settle( 500 );
		assertEquals( "user-7", AppEventsLogger.getUserID() );
		assertEquals( "true", call( context, "appEvents_setUserProperties", properties ) );
		String event = awaitEvent( context, "userProperties" ).replace( "\\", "" );
		assertTrue( event, event.contains( "\"user_unique_id\":\"user-7\"" ) && event.contains( "\"city\":\"Paris\"" ) );
		assertEquals( "true", call( context, "appEvents_clearUserID", "[]" ) );
		settle( 500 );
		assertNull( AppEventsLogger.getUserID() );
	}

	@Test
	public void anUnknownFlushBehaviourAnswersFalseAndChangesNothing() throws Exception
	{
		assertEquals( "true", call( context, "appEvents_setFlushBehaviour", "['explicit_only']" ) );
		assertEquals( AppEventsLogger.FlushBehavior.EXPLICIT_ONLY, AppEventsLogger.getFlushBehavior() );
		assertEquals( "false", call( context, "appEvents_setFlushBehaviour", "['sometimes']" ) );
		assertEquals( AppEventsLogger.FlushBehavior.EXPLICIT_ONLY, AppEventsLogger.getFlushBehavior() );
	}

	@Test
	public void theSettersChangeTheSdk() throws Exception
	{
		// Both values are set and checked in turn, so a setting that merely stays at its default
		// cannot pass.
		for (boolean value : new boolean[] { true, false })
		{
			call( context, "appEvents_setAdvertiserIDCollectionEnabled", "[" + value + "]" );
			call( context, "appEvents_setAutoInitEnabled", "[" + value + "]" );
			call( context, "appEvents_setAutoLogAppEventsEnabled", "[" + value + "]" );
			assertEquals( value, FacebookSdk.getAdvertiserIDCollectionEnabled() );
			assertEquals( value, FacebookSdk.getAutoInitEnabled() );
			assertEquals( value, FacebookSdk.getAutoLogAppEventsEnabled() );
		}
	}
}
