/*
 * Sends the typed email and password to the login endpoint, and hands a successful answer to
 * signIn. A second button opens the forgotten-password form.
 */
package com.youcrossword;

import android.content.Intent;
import android.os.Bundle;

import com.Bean.LoginDetail;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.LoginAsynctask;

public class Login extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		onClick(R.id.login, v -> new LoginAsynctask(request(CrossWordConstant.LOGIN, "email", text(R.id.email),
				"password", text(R.id.password))).execute());
		onClick(R.id.forgot_password, v -> startActivity(new Intent(this, ForgotPassWord.class)));
	}

	public void setLoginResponse(LoginDetail loginDetail) {
		// A failed login leaves the screen open with the fields as typed.
		if (succeeded(loginDetail)) {
			signIn(loginDetail);
		}
	}
}
