/*
 * Fetches a user profile in the background by sending the request bean's JSON to its URL and
 * parsing the reply into a UserDetail. After closing the progress dialog, it passes the result to
 * a Leaderboard activity; other activities get nothing.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.UserDetail;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.Leaderboard;

public class GetUserProfileAsyncTask extends AsyncTask<Void, Object, Object> {

	private RequestBean	mRequestBean;

	public GetUserProfileAsyncTask(RequestBean mRequestBean) {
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
		UserDetail mDetail = CrosswordParser.getInstance(mRequestBean.getActivity()).parseUserDetail(response);
		return mDetail;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// The try/catch means an exception while dismissing the dialog is only printed, and
			// the result is still delivered.
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		UserDetail mDetail = (UserDetail) result;
		if (mRequestBean.getActivity() instanceof Leaderboard) {
			((Leaderboard) mRequestBean.getActivity()).setUserProfileResponse(mDetail);
		}
	}

}
