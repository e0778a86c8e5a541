/*
 * Sends the old and new passwords typed on the form to the change-password endpoint when send is
 * clicked. The task's answer comes back through setChangePwdRegistered, which closes the screen
 * once reported accepts it.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.ChangePasswordAsynctask;

public class ChangePassWord extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		onClick(R.id.send, v -> new ChangePasswordAsynctask(request(CrossWordConstant.CHANGE_PASSWORD, "oldPassword",
				text(R.id.old_password), "newPassword", text(R.id.new_password))).execute());
	}

	/**
	 * Called with the server's answer; the screen stays open whenever reported returns false, so
	 * the user can correct the form and send again.
	 */
	public void setChangePwdRegistered(SimpleBean simpleBean) {
		if (reported(simpleBean)) {
			finish();
		}
	}
}
