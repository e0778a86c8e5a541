/*
 * Sends a change-password request and reports the parsed SimpleBean to a ChangePassWord screen.
 * The shared progress dialog brackets the call when requested. The request is posted and parsed on
 * the worker thread, and the result is handed to the activity on the UI thread.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.ChangePassWord;

public class ChangePasswordAsynctask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public ChangePasswordAsynctask(RequestBean changePasswordRequestBean) {
		mRequestBean = changePasswordRequestBean;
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
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getJsonObject());
		// parseSimpleBean is the same parser the mail-check, contact and forgot-password tasks
		// here use for their replies.
		SimpleBean simpleBean = CrosswordParser.getInstance(mRequestBean.getActivity()).parseSimpleBean(response);

		return simpleBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Exceptions from dismissal are printed and ignored, so the bean still reaches the
		// activity.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleBean simpleBean = (SimpleBean) result;
		// Any activity that is not a ChangePassWord receives nothing.
		if (mRequestBean.getActivity() instanceof ChangePassWord)
			((ChangePassWord) mRequestBean.getActivity()).setChangePwdRegistered(simpleBean);

	}

}
