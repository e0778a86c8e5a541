/*
 * Sends an invitation request in the background: the request bean's JSON goes to its URL and the
 * reply is parsed into a SimpleBean. onPostExecute then closes the progress dialog and hands the
 * bean to an InviteFriends activity.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.InviteFriends;

public class InvitationAsyncTask extends AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public InvitationAsyncTask(RequestBean mRequestBean) {
		this.mRequestBean = mRequestBean;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mRequestBean.isLoader()) {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).showProgressDialog(mRequestBean.getActivity());
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(), mRequestBean.getJsonObject());
		SimpleBean mSimpleBean = CrosswordParser.getInstance(mRequestBean.getActivity()).parseSimpleBean(response);
		return mSimpleBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Dismissal runs inside try/catch, so a failure there is printed and the bean still
		// reaches the activity.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SimpleBean mSimpleBean = (SimpleBean) result;
		if (mRequestBean.getActivity() instanceof InviteFriends) {
			((InviteFriends) mRequestBean.getActivity()).setInviteResponse(mSimpleBean);
		}
	}

}
