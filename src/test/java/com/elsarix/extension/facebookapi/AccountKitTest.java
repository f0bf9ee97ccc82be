/*
 * Checks the accountKit_ functions through the test host: support read from the manifest token,
 * setup, both logins starting AccountKitActivity, and account info and logout without a login.
 */
package com.elsarix.extension.facebookapi;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** Account Kit stays set up for the JVM: the test before setup runs first, by name. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountKitTest extends Host
{
	/**
	 * Under name order this test runs first, because the upper-case C here sorts before the
	 * lower-case c of accountInfo. getAccountInfo before setup answers null, which call turns into
	 * the text "null".
	 */
	@Test
	public void aCallBeforeSetupAnswersNullThenSetupInitialises() throws Exception
	{
		assertEquals( "true", call( context, "accountKit_isSupported", "[]" ) );
		assertEquals( "null", call( context, "accountKit_getAccountInfo", "[]" ) );
		assertEquals( "true", call( context, "accountKit_setup", "['v1.3']" ) );
	}

	@Test
	public void theLoginsStartAccountKitWithTheEmailOrThePhoneNumber() throws Exception
	{
		call( context, "accountKit_setup", "['v1.3']" );
		assertEquals( "true", call( context, "accountKit_loginWithEmail", "['a@b.c']" ) );
		String started = nextStartedActivity();
		// The host prints the started intent's extras, so the configuration's fields appear in the
		// text as name=value pairs.
		assertTrue( started, started.contains( "AccountKitActivity" ) && started.contains( "initialEmail=a@b.c" ) && started.contains( "loginType=EMAIL" ) );
		assertEquals( "true", call( context, "accountKit_loginWithPhone", "['44','7700900123']" ) );
		started = nextStartedActivity();
		assertTrue( started, started.contains( "initialPhoneNumber=+447700900123" ) && started.contains( "loginType=PHONE" ) );
	}

	@Test
	public void accountInfoWithoutALoginIsAnErrorEventAndLogoutAnswersTrue() throws Exception
	{
		call( context, "accountKit_setup", "['v1.3']" );
		assertEquals( "true", call( context, "accountKit_getAccountInfo", "[]" ) );
		// With no account logged in, the request ends in an "error" status event.
		assertNotNull( awaitEvent( context, "error" ) );
		assertEquals( "true", call( context, "accountKit_logout", "[]" ) );
	}
}
