/*
 * Takes the first account of type com.google on the device and asks AccountManager for a token
 * with the profile and email scopes. AccountManager delivers the answer to a callback, which
 * starts GooglePlusAsync with the token and the account's name. With no account, or when getting
 * the token fails for any reason, the user sees a toast instead.
 */
package com.Helper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.widget.Toast;

import com.SoldeLia.GooglePlusAsync;

/**
 * Asks the device's first Google account for an OAuth token and fetches its profile with it.
 */
public class GoogleAccountToken {

	private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";

	public static void fetchProfile(final Activity activity) {
		Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
		if (accounts.length == 0) {
			Toast.makeText(activity, "No Google account on this device", Toast.LENGTH_SHORT).show();
			return;
		}
		final Account account = accounts[0];
		// Passing the activity lets AccountManager show its own consent screen when one is needed;
		// with a null handler the callback runs on the main thread, so the toasts are allowed.
		AccountManager.get(activity).getAuthToken(account, SCOPE, null, activity, future -> {
			try {
				String token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
				new GooglePlusAsync(activity, token, account.name).execute();
			} catch (Exception e) {
				Toast.makeText(activity, "Google sign-in failed", Toast.LENGTH_SHORT).show();
			}
		}, null);
	}
}
