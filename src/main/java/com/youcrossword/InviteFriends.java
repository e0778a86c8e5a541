/*
 * Sends the typed email to the invite-friend endpoint. A "success" status shows a toast naming the
 * new friend, and any other answered status sends an invitation to the same email. The
 * invitation's answer is only reported.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.InviteFriendBean;
import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.InvitationAsyncTask;
import com.SoldeLia.InviteFriendAsyncTask;

/** Adds a user as a friend by email; an email that no user has gets an invitation to join. */
public class InviteFriends extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_form);
		onClick(R.id.send, v -> new InviteFriendAsyncTask(request(CrossWordConstant.INVITE_FRIEND, "email",
				text(R.id.email))).execute());
	}

	public void setInviteFriendResponse(InviteFriendBean bean) {
		// answered, not succeeded, gates this, because a non-success status is still used below.
		if (!answered(bean)) {
			return;
		}
		// Only the exact status "success" counts; for example, a friendName of "Sam" shows "Sam is
		// now your friend".
		if ("success".equals(bean.getStatus())) {
			toast(bean.getFriendName() + " is now your friend");
		} else {
			// The email is read from the field again when the answer arrives, so an edit made in
			// the meantime is the one invited.
			new InvitationAsyncTask(request(CrossWordConstant.INVITATION, "email", text(R.id.email))).execute();
		}
	}

	public void setInviteResponse(SimpleBean simpleBean) {
		reported(simpleBean);
	}
}
