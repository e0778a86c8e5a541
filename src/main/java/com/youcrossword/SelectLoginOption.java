/*
 * Launches the app: a stored user id sends the user straight to the home screen and closes this
 * screen. Otherwise it offers login, registration and a Google sign-in. A Google profile is kept
 * in mGoogleBean and sent as a social login, and the answer either signs the user in or opens
 * Registration with the profile as extras.
 */
package com.youcrossword;

import android.content.Intent;
import android.os.Bundle;

import com.Bean.GooglePlusBean;
import com.Bean.LoginDetail;
import com.CrossWordConstant.CrossWordConstant;
import com.Helper.GoogleAccountToken;
import com.SoldeLia.CheckFbTwitAsynctask;

/** The launcher: a signed-in user goes straight on to the home screen. */
public class SelectLoginOption extends BaseActivity {

	/**
	 * Held between the profile answer and the social-login answer, so the profile can be forwarded
	 * to Registration.
	 */
	private GooglePlusBean mGoogleBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any non-null user id counts as signed in; finishing here keeps back from returning to
		// this screen.
		if (preference().getUserId() != null) {
			startActivity(new Intent(this, HomeScreen.class));
			finish();
			return;
		}
		setContentView(R.layout.select_login_option);
		onClick(R.id.login, v -> startActivity(new Intent(this, Login.class)));
		onClick(R.id.register, v -> startActivity(new Intent(this, Registration.class)));
		onClick(R.id.google, v -> GoogleAccountToken.fetchProfile(this));
	}

	public void setGoogleResponse(GooglePlusBean bean) {
		if (answered(bean)) {
			mGoogleBean = bean;
			new CheckFbTwitAsynctask(request(CrossWordConstant.SOCIAL_LOGIN, "socialId", bean.getId(), "name",
					bean.getName(), "email", bean.getEmail())).execute();
		}
	}

	/** A known account signs in; an unknown one goes on to registration with its profile. */
	public void setSocialNetworkResponse(LoginDetail loginDetail) {
		if (!answered(loginDetail)) {
			return;
		}
		// Only the exact status "success" signs in; any other answered status is treated as an
		// unknown account.
		if ("success".equals(loginDetail.getStatus())) {
			signIn(loginDetail);
		} else {
			// These extra keys match the ones Registration reads in onCreate.
			startActivity(new Intent(this, Registration.class).putExtra("name", mGoogleBean.getName())
					.putExtra("email", mGoogleBean.getEmail()).putExtra("socialId", mGoogleBean.getId()));
		}
	}
}
