/*
 * Sends a forgot-password request and delivers the parsed SimpleBean to one of two screens,
 * whichever started it. The progress dialog is optional. The post and parse run on the worker
 * thread, and on the UI thread the dialog is closed before the result is routed by activity type.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.AppSettings;
import com.youcrossword.ForgotPassWord;

public class ForgotPasswordAsynctask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public ForgotPasswordAsynctask(RequestBean requestBean) {
		mRequestBean = requestBean;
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
		// The reply is parsed with the same SimpleBean parser used for the change-password
		// request.
		SimpleBean simpleBean = CrosswordParser.getInstance(mRequestBean.getActivity()).parseSimpleBean(response);

		return simpleBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Exceptions from dismissal are printed so routing below still happens.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SimpleBean simpleBean = (SimpleBean) result;
		// The else-if tests ForgotPassWord first. An AppSettings host receives the same bean
		// through setchangePassword, and any other host receives nothing.
		if (mRequestBean.getActivity() instanceof ForgotPassWord)
			((ForgotPassWord) mRequestBean.getActivity()).setForgorPasswordResponse(simpleBean);
		else if (mRequestBean.getActivity() instanceof AppSettings)
			((AppSettings) mRequestBean.getActivity()).setchangePassword(simpleBean);

	}

}
