/*
 * Asks the server to handle a forgotten password for the email typed on the form. The answer comes
 * back through setForgorPasswordResponse, which finishes the screen only when reported returns
 * true.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.ForgotPasswordAsynctask;

public class ForgotPassWord extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_form);
		onClick(R.id.send, v -> new ForgotPasswordAsynctask(request(CrossWordConstant.FORGOT_PASSWORD, "email",
				text(R.id.email))).execute());
	}

	public void setForgorPasswordResponse(SimpleBean simpleBean) {
		if (reported(simpleBean)) {
			finish();
		}
	}
}
