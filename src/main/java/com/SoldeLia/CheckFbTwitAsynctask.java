/*
 * Posts a social-login check and routes the parsed LoginDetail to whichever login screen started
 * it. The RequestBean supplies the URL, body, activity and loader flag. The network call and
 * parsing run in the background. On the UI thread the progress dialog is closed and the result is
 * offered to the login-option and registration screens.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.LoginDetail;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.Registration;
import com.youcrossword.SelectLoginOption;

public class CheckFbTwitAsynctask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public CheckFbTwitAsynctask(RequestBean bean) {
		mRequestBean = bean;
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
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getJsonObject());
		// The response is parsed as a full LoginDetail, the same shape the profile-edit task
		// returns.
		LoginDetail loginDetail = CrosswordParser.getInstance(mRequestBean.getActivity()).parseLoginDetail(response);

		return loginDetail;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Dismissal errors are printed so delivery below still runs.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}

		LoginDetail loginDetail = (LoginDetail) result;

		// There are two independent type checks, so either the login-option screen or the
		// registration screen can receive the same LoginDetail through its own
		// setSocialNetworkResponse. Any other activity gets nothing.
		if (mRequestBean.getActivity() instanceof SelectLoginOption)
			((SelectLoginOption) mRequestBean.getActivity()).setSocialNetworkResponse(loginDetail);
		if (mRequestBean.getActivity() instanceof Registration)
			((Registration) mRequestBean.getActivity()).setSocialNetworkResponse(loginDetail);

	}

}
