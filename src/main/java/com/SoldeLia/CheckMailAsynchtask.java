/*
 * Checks an email address with the server and tells the Registration screen the parsed result. The
 * progress dialog is shown if requested. The JSON request is posted and parsed as a SimpleBean on
 * the worker thread, and the bean is delivered after the dialog is dismissed.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.Registration;

public class CheckMailAsynchtask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public CheckMailAsynchtask(RequestBean requestBean) {
		mRequestBean = requestBean;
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
		// The request body comes from getJsonObject. Only the profile-edit task here sends a
		// multipart body instead.
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getJsonObject());
		SimpleBean simpleBean = CrosswordParser.getInstance(mRequestBean.getActivity()).parseSimpleBean(response);

		return simpleBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// An exception while dismissing is printed and swallowed, so setEmailRegistered is still
		// reached.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SimpleBean simpleBean = (SimpleBean) result;
		// Only a Registration host receives the result.
		if (mRequestBean.getActivity() instanceof Registration)
			((Registration) mRequestBean.getActivity()).setEmailRegistered(simpleBean);

	}

}
