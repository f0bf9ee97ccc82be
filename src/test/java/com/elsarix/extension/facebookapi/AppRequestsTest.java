/*
 * Checks the dialogs and links through the test host. A shown game request is read back from the
 * started FacebookActivity intent, and app invites always answer false. Deferred app links are
 * fetched both before and after one is posted to the app's activities.
 */
package com.elsarix.extension.facebookapi;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game requests, app invites and app links. */
@RunWith(RobolectricTestRunner.class)
public class AppRequestsTest extends Host
{
	@Test
	public void aGameRequestStartsTheFacebookActivityWithItsParameters() throws Exception
	{
		assertEquals( "true", call( context, "gameRequest_canShow", "[]" ) );
		assertEquals( "true", call( context, "gameRequest_show",
				"[{message:'Join',recipients:['11','12'],title:'Help',actionType:'ActionTypeAskFor',objectId:'42'}]" ) );
		String started = nextStartedActivity();
		// The recipients become one comma-joined "to" parameter, and the action type becomes its
		// lower-case name without the ActionType prefix.
		assertTrue( started, started.contains( "com.facebook.FacebookActivity" ) && started.contains( "message=Join" ) && started.contains( "to=11,12" )
				&& started.contains( "title=Help" ) && started.contains( "action_type=askfor" ) && started.contains( "object_id=42" ) );
	}

	@Test
	public void anUnknownActionTypeOrFilterIsLeftUnset() throws Exception
	{
		assertEquals( "true", call( context, "gameRequest_show", "[{message:'Join',actionType:'ActionTypeGive',filters:'FilterTypeFriends'}]" ) );
		String started = nextStartedActivity();
		// The message still goes out; only the unrecognised fields are missing.
		assertTrue( started, started.contains( "message=Join" ) && !started.contains( "action_type" ) && !started.contains( "filters" ) );
	}

	@Test
	public void aNullArgumentOrRecipientsThatAreNoArrayAnswerFalse() throws Exception
	{
		assertEquals( "false", call( context, "gameRequest_show", "[null]" ) );
		assertEquals( "false", call( context, "gameRequest_show", "[{message:'Join',recipients:'11'}]" ) );
		// Neither failed call may leave an intent in the started queue.
		assertNull( nextStartedActivity() );
	}

	@Test
	public void appInvitesAreRetired() throws Exception
	{
		assertEquals( "false", call( context, "appInvite_canShow", "[]" ) );
		assertEquals( "false", call( context, "appInvite_show", "[{appLinkUrl:'https://example.com/app',destination:'messenger'}]" ) );
	}

	@Test
	public void aDeferredAppLinkIsDeliveredOnceStoredAndNoneBefore() throws Exception
	{
		assertEquals( "true", call( context, "appLinks_fetchDeferredAppLink", "[]" ) );
		// With nothing stored yet, the answer event is "none".
		assertEquals( "deferredAppLink: none", awaitEvent( context, "deferredAppLink" ) );
		// Cleared so that the next awaitEvent cannot find the first answer again.
		context.events.clear();
		String link = "{\\\"version\\\":\\\"2\\\",\\\"bridge_args\\\":{\\\"method\\\":\\\"applink\\\"},\\\"method_args\\\":{\\\"target_url\\\":\\\"https://example.com/x\\\","
				+ "\\\"ref\\\":\\\"r1\\\",\\\"extras\\\":{\\\"deeplink_context\\\":{\\\"promo_code\\\":\\\"P1\\\"}}}}";
		// Posts applink_args, a JSON string escaped twice so it can sit inside the call's argument
		// text, to the app's activities.
		call( context, "graphAPI_makeRequest", "[{path:'" + APP_ID + "/activities',method:'POST',keys:['applink_args'],values:[\"" + link + "\"]}]" );
		assertEquals( "true", call( context, "appLinks_fetchDeferredAppLink", "[]" ) );
		// The JSON writer escapes the slashes of the target as \/.
		assertEquals( "deferredAppLink: {\"targetUrl\":\"https:\\/\\/example.com\\/x\",\"ref\":\"r1\",\"promotionCode\":\"P1\"}", awaitEvent( context, "deferredAppLink" ) );
	}

	@Test
	public void theRefererOpensInAViewIntent() throws Exception
	{
		// The call answers false, yet the referer's url still opens as a VIEW intent.
		assertEquals( "false", call( context, "appLinks_openReferer", "[{dataJSON:'{\"url\":\"https://example.com/from\"}'}]" ) );
		assertTrue( nextStartedActivity().startsWith( "Intent { act=android.intent.action.VIEW dat=https://example.com/" ) );
	}
}
