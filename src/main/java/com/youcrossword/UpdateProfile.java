/*
 * Edits the user's name, prefilled from preferences, and sends it as a multipart request. The
 * returned login detail is stored before the screen closes, so UserProfile shows the new name on
 * resume.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.LoginDetail;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.EditProfielAsyncTask;

public class UpdateProfile extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_profile);
		setText(R.id.name, preference().getName());
		onClick(R.id.send, v -> new EditProfielAsyncTask(multipartRequest(CrossWordConstant.EDIT_PROFILE, "name",
				text(R.id.name))).execute());
	}

	public void setChangeProfileResponse(LoginDetail loginDetail) {
		if (reported(loginDetail)) {
			// Stored only when reported accepts the answer; otherwise preferences keep the old
			// name.
			preference().setLoginDetail(loginDetail);
			finish();
		}
	}
}
