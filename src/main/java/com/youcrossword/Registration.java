/*
 * Fills the name and email fields from the intent extras, which SelectLoginOption sets from a
 * Google profile. Register first asks the server whether the email is taken. Only a successful
 * check sends the multipart registration with name, email, password and mSocialId. A Google
 * profile fetched here fills the form and tries a social login instead. Any successful login
 * answer is handed to signIn.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.GooglePlusBean;
import com.Bean.LoginDetail;
import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.Helper.GoogleAccountToken;
import com.SoldeLia.CheckFbTwitAsynctask;
import com.SoldeLia.CheckMailAsynchtask;
import com.SoldeLia.RegistrationAsynctask;

/** Registers after checking that the email is free; a Google profile fills the form. */
public class Registration extends BaseActivity {

	/**
	 * Taken from the socialId extra or a Google profile; it is null for a plain registration and
	 * is sent as it stands.
	 */
	private String mSocialId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		setText(R.id.name, getIntent().getStringExtra("name"));
		setText(R.id.email, getIntent().getStringExtra("email"));
		mSocialId = getIntent().getStringExtra("socialId");
		// The email is only checked here; the registration itself is sent from setEmailRegistered.
		onClick(R.id.register, v -> new CheckMailAsynchtask(request(CrossWordConstant.CHECK_EMAIL, "email",
				text(R.id.email))).execute());
		onClick(R.id.google, v -> GoogleAccountToken.fetchProfile(this));
	}

	public void setEmailRegistered(SimpleBean simpleBean) {
		if (succeeded(simpleBean)) {
			// The fields are read again at this point, so edits made while the check ran are the
			// ones registered.
			new RegistrationAsynctask(multipartRequest(CrossWordConstant.REGISTER, "name", text(R.id.name), "email",
					text(R.id.email), "password", text(R.id.password), "socialId", mSocialId)).execute();
		}
	}

	public void setRegistrationResponse(LoginDetail loginDetail) {
		if (succeeded(loginDetail)) {
			signIn(loginDetail);
		}
	}

	public void setGoogleResponse(GooglePlusBean bean) {
		// The profile overwrites the name and email typed so far.
		if (answered(bean)) {
			mSocialId = bean.getId();
			setText(R.id.name, bean.getName());
			setText(R.id.email, bean.getEmail());
			new CheckFbTwitAsynctask(request(CrossWordConstant.SOCIAL_LOGIN, "socialId", mSocialId, "name",
					bean.getName(), "email", bean.getEmail())).execute();
		}
	}

	public void setSocialNetworkResponse(LoginDetail loginDetail) {
		if (succeeded(loginDetail)) {
			signIn(loginDetail);
		}
	}
}
