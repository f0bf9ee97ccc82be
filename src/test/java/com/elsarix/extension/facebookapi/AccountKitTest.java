package com.elsarix.extension.facebookapi;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** Account Kit stays set up for the JVM: the test before setup runs first, by name. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountKitTest
{
	private FacebookAPIContext context;

	@Before
	public void start() throws Exception
	{
		context = Host.start();
	}

	@Test
	public void aCallBeforeSetupAnswersNullThenSetupInitialises() throws Exception
	{
		assertEquals( "true", Host.call( context, "accountKit_isSupported", "[]" ) );
		assertEquals( "null", Host.call( context, "accountKit_getAccountInfo", "[]" ) );
		assertEquals( "true", Host.call( context, "accountKit_setup", "['v1.3']" ) );
	}

	@Test
	public void theLoginsStartAccountKitWithTheEmailOrThePhoneNumber() throws Exception
	{
		Host.call( context, "accountKit_setup", "['v1.3']" );
		assertEquals( "true", Host.call( context, "accountKit_loginWithEmail", "['a@b.c']" ) );
		String started = Host.nextStartedActivity();
		assertTrue( started, started.contains( "AccountKitActivity" ) && started.contains( "initialEmail=a@b.c" ) && started.contains( "loginType=EMAIL" ) );
		assertEquals( "true", Host.call( context, "accountKit_loginWithPhone", "['44','7700900123']" ) );
		started = Host.nextStartedActivity();
		assertTrue( started, started.contains( "initialPhoneNumber=+447700900123" ) && started.contains( "loginType=PHONE" ) );
	}

	@Test
	public void accountInfoWithoutALoginIsAnErrorEventAndLogoutAnswersTrue() throws Exception
	{
		Host.call( context, "accountKit_setup", "['v1.3']" );
		assertEquals( "true", Host.call( context, "accountKit_getAccountInfo", "[]" ) );
		assertNotNull( Host.awaitEvent( context, "error" ) );
		assertEquals( "true", Host.call( context, "accountKit_logout", "[]" ) );
	}
}
