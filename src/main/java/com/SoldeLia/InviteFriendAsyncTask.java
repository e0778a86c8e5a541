/*
 * Runs the invite-friend request off the UI thread and hands the parsed reply to the invite
 * screen. onPreExecute may show the shared progress dialog, doInBackground sends the bean's URL
 * and JSON body through NetworkCall and parses the reply, and onPostExecute closes the dialog and
 * delivers the result.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.InviteFriendBean;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.InviteFriends;

/**
 * Sends the invite-friend request and hands the parsed result to InviteFriends.
 */
public class InviteFriendAsyncTask extends AsyncTask<Void, Object, Object> {

	/**
	 * Only source of the activity, URL, JSON body and loader flag; all three callbacks read it.
	 */
	private RequestBean mRequestBean;

	public InviteFriendAsyncTask(RequestBean mRequestBean) {

		this.mRequestBean = mRequestBean;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mRequestBean.isLoader()) {

			CustomProgressDialog.getInstance(mRequestBean.getActivity())
					.showProgressDialog(mRequestBean.getActivity());
		}
	}

	@Override
	protected Object doInBackground(Void... params) {

		String responce = NetworkCall
				.getInstance(mRequestBean.getActivity()).hitNetwork(
						mRequestBean.getURL(), mRequestBean.getJsonObject());
		InviteFriendBean inviteFriendBean = CrosswordParser.getInstance(
				mRequestBean.getActivity()).parseInviteFriendDetail(responce);
		return inviteFriendBean;
	}

	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
		// Dismissal runs whether or not isLoader showed the dialog; the catch keeps a dialog error
		// from blocking delivery below.
		try{
			CustomProgressDialog.getInstance(mRequestBean.getActivity())
					.dissmissProgressDialog();
		}catch(Exception e){
			e.printStackTrace();
		}

		InviteFriendBean inviteFriendBean = (InviteFriendBean) result;
		// Any other activity type gets nothing, so the result is dropped.
		if (mRequestBean.getActivity() instanceof InviteFriends) {

			((InviteFriends) mRequestBean.getActivity())
					.setInviteFriendResponse(inviteFriendBean);
		}

	}

}
