/*
 * Acts as the native side of the extension for one AIR context. Its constructor initialises the
 * Facebook SDK and builds the two controllers, which the exported functions reach through
 * controller() and accountKit(). getFunctions maps each name the ActionScript side calls to a
 * function object, grouped by feature prefix such as accountKit_ or graphAPI_. SDK initialisation
 * runs first inside the constructor, so a failure there leaves both controllers unbuilt. dispose
 * only clears valid; the controllers and the SDK stay as they are.
 */
package com.elsarix.extension.facebookapi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.facebookapi.controller.FacebookAPIController;
import com.elsarix.extension.facebookapi.controller.accountkit.AccountKitController;
import com.elsarix.extension.facebookapi.functions.accountkit.*;
import com.elsarix.extension.facebookapi.functions.appevents.*;
import com.elsarix.extension.facebookapi.functions.appinvites.*;
import com.elsarix.extension.facebookapi.functions.games.*;
import com.elsarix.extension.facebookapi.functions.graphapi.MakeRequestBatchFunction;
import com.elsarix.extension.facebookapi.functions.graphapi.MakeRequestFunction;
import com.elsarix.extension.facebookapi.utils.Errors;
import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;

public class FacebookAPIContext extends FREContext
{
	/** True once the Facebook SDK is initialised; false if that failed, and after dispose(). */
	public boolean valid;

	private FacebookAPIController controller;
	private AccountKitController accountKit;

	public FacebookAPIContext()
	{
		// Any exception is only logged, so valid stays false and controller() and accountKit()
		// answer null to a caller that does not check valid first.
		try
		{
			// getActivity() must already answer an activity at this point; the test host sets it
			// before it creates the context.
			FacebookSdk.sdkInitialize( getActivity().getApplicationContext() );
			controller = new FacebookAPIController( this );
			accountKit = new AccountKitController( this );
			valid = true;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
	}

	public FacebookAPIController controller()
	{
		return controller;
	}

	public AccountKitController accountKit()
	{
		return accountKit;
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// A new map and new function objects are built on every call; nothing is cached between
		// calls.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

		// Three packages each have an IsSupportedFunction, so those three are named in full to
		// tell them apart.
		functions.put( "accountKit_isSupported", new com.elsarix.extension.facebookapi.functions.accountkit.IsSupportedFunction() );
		functions.put( "accountKit_setup", new SetupFunction() );
		functions.put( "accountKit_loginWithEmail", new LoginWithEmailFunction() );
		functions.put( "accountKit_loginWithPhone", new LoginWithPhoneFunction() );
		functions.put( "accountKit_getAccountInfo", new GetAccountInfoFunction() );
		functions.put( "accountKit_logout", new LogoutFunction() );

		functions.put( "appEvents_isSupported", new com.elsarix.extension.facebookapi.functions.appevents.IsSupportedFunction() );
		functions.put( "appEvents_logEvent", new LogEventFunction() );
		functions.put( "appEvents_logPurchase", new LogPurchaseFunction() );
		functions.put( "appEvents_flush", new FlushFunction() );
		functions.put( "appEvents_setUserID", new SetUserIDFunction() );
		functions.put( "appEvents_clearUserID", new ClearUserIDFunction() );
		functions.put( "appEvents_setUserProperties", new SetUserPropertiesFunction() );
		functions.put( "appEvents_setAppVersion", new SetAppVersionFunction() );
		functions.put( "appEvents_setFlushBehaviour", new SetFlushBehaviourFunction() );
		functions.put( "appEvents_setAdvertiserIDCollectionEnabled", new SetAdvertiserIDCollectionEnabledFunction() );
		functions.put( "appEvents_setAutoInitEnabled", new SetAutoInitEnabledFunction() );
		functions.put( "appEvents_setAutoLogAppEventsEnabled", new SetAutoLogAppEventsEnabledFunction() );

		functions.put( "appInvite_canShow", new AppInvite_CanShowFunction() );
		functions.put( "appInvite_show", new AppInvite_ShowFunction() );
		functions.put( "appLinks_fetchDeferredAppLink", new AppLinks_FetchDeferredAppLink() );
		functions.put( "appLinks_openReferer", new AppLinks_OpenReferer() );

		functions.put( "gameRequest_canShow", new GameRequest_CanShowFunction() );
		functions.put( "gameRequest_show", new GameRequest_ShowFunction() );

		functions.put( "graphAPI_isSupported", new com.elsarix.extension.facebookapi.functions.graphapi.IsSupportedFunction() );
		functions.put( "graphAPI_makeRequest", new MakeRequestFunction() );
		functions.put( "graphAPI_makeRequestBatch", new MakeRequestBatchFunction() );

		return functions;
	}

	/**
	 * Only the flag changes; the SDK, the controllers and the app events logger are not released.
	 */
	@Override
	public void dispose()
	{
		valid = false;
	}
}
