/*
 * Sends the subject and message typed on the form to the contact endpoint. The reply arrives in
 * setContactRegistered, which closes the screen once reported accepts it and otherwise leaves the
 * form filled.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.ContactUsAsyncTask;

public class ContactUs extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		onClick(R.id.send, v -> new ContactUsAsyncTask(request(CrossWordConstant.CONTACT_US, "subject",
				text(R.id.subject), "message", text(R.id.message))).execute());
	}

	public void setContactRegistered(SimpleBean simpleBean) {
		if (reported(simpleBean)) {
			finish();
		}
	}
}
