/*
 * Drives Account Kit for one context. isSupported reads the app's manifest meta-data, and setup
 * initialises the SDK. The two logins start AccountKitActivity with a configuration and answer
 * true at once; this class does not handle the login's own result. getAccountInfo answers later
 * through a status event on the shared context rather than as a return value.
 */
package com.elsarix.extension.facebookapi.controller.accountkit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.elsarix.extension.facebookapi.utils.Errors;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import org.json.JSONObject;

public class AccountKitController
{
	/**
	 * The request code goes with the started login activity so that its result can be told apart
	 * from other activity results.
	 */
	private static final int LOGIN_REQUEST_CODE = 0xACC0;

	private final FREContext context;

	public AccountKitController( FREContext context )
	{
		this.context = context;
	}

	/** Account Kit can be set up where the app gives its client token. */
	public boolean isSupported() throws Exception
	{
		Activity activity = context.getActivity();
		// This throws when the package is not found. metaData is null when the app declares no
		// meta-data at all, hence the null check before the key lookup.
		Bundle metaData = activity.getPackageManager().getApplicationInfo( activity.getPackageName(), PackageManager.GET_META_DATA ).metaData;
		return metaData != null && metaData.containsKey( AccountKit.CLIENT_TOKEN_PROPERTY );
	}

	/** The Android SDK's API version is its own: the version asked for is not used. */
	public boolean setup( String version )
	{
		AccountKit.initialize( context.getActivity().getApplicationContext() );
		return AccountKit.isInitialized();
	}

	private boolean login( AccountKitConfiguration.AccountKitConfigurationBuilder builder )
	{
		Activity activity = context.getActivity();
		Intent intent = new Intent( activity, AccountKitActivity.class );
		intent.putExtra( AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, builder.build() );
		activity.startActivityForResult( intent, LOGIN_REQUEST_CODE );
		return true;
	}

	public boolean loginWithEmail( String email )
	{
		// The email only pre-fills the login form, and a token is asked for rather than a code.
		return login( new AccountKitConfiguration.AccountKitConfigurationBuilder( LoginType.EMAIL, AccountKitActivity.ResponseType.TOKEN ).setInitialEmail( email ) );
	}

	public boolean loginWithPhone( String phoneCountryCode, String phoneNumber )
	{
		return login( new AccountKitConfiguration.AccountKitConfigurationBuilder( LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN )
				.setInitialPhoneNumber( new PhoneNumber( phoneCountryCode, phoneNumber ) ) );
	}

	/** Asks once; the account comes as an "accountInfo" status event, a failure as an "error" event. */
	public boolean getAccountInfo()
	{
		AccountKit.getCurrentAccount( new AccountKitCallback<Account>()
		{
			@Override
			public void onSuccess( Account account )
			{
				try
				{
					// String.valueOf turns a missing phone number into the text "null"; with
					// org.json, a null email instead drops that key from the JSON.
					context.dispatchStatusEventAsync( "accountInfo", new JSONObject().put( "id", account.getId() ).put( "email", account.getEmail() )
							.put( "phoneNumber", String.valueOf( account.getPhoneNumber() ) ).toString() );
				}
				catch (Exception e)
				{
					// A failure while building the JSON is logged and sent as an "error" event, so
					// each request ends in one event or the other.
					Errors.handleException( context, e );
				}
			}

			@Override
			public void onError( AccountKitError error )
			{
				context.dispatchStatusEventAsync( "error", error.getErrorType().getMessage() );
			}
		} );
		return true;
	}

	public boolean logout()
	{
		AccountKit.logOut();
		return true;
	}
}
