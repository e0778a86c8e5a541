/*
 * Settings screen with three actions. Change password opens ChangePassWord. Mail password sends
 * the stored email with the forgot-password request. Logout sends the logout request. Local data
 * is cleared only after a successful logout answer, never on a failed or missing one.
 */
package com.youcrossword;

import android.content.Intent;
import android.os.Bundle;

import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.ForgotPasswordAsynctask;
import com.SoldeLia.LogoutAsynctask;

public class AppSettings extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_settings);
		onClick(R.id.change_password, v -> startActivity(new Intent(this, ChangePassWord.class)));
		onClick(R.id.mail_password, v -> new ForgotPasswordAsynctask(request(CrossWordConstant.FORGOT_PASSWORD,
				"email", preference().getEmail())).execute());
		onClick(R.id.logout, v -> new LogoutAsynctask(request(CrossWordConstant.LOGOUT)).execute());
	}

	public void setchangePassword(SimpleBean simpleBean) {
		reported(simpleBean);
	}

	/** Forgets the user and every stored game, and starts again at the sign-in screen. */
	public void setLogoutResponse(SimpleBean simpleBean) {
		if (succeeded(simpleBean)) {
			preference().clear();
			database().clearDatabase();
			// NEW_TASK with CLEAR_TASK removes every screen of the app from the back stack, so
			// Back cannot return to a signed-in screen.
			startActivity(new Intent(this, SelectLoginOption.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			finish();
		}
	}
}
