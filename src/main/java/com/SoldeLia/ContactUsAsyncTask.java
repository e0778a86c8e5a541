/*
 * Submits a contact-us message and returns the server's reply, parsed as a SimpleBean, to a
 * ContactUs screen. The loader flag controls the progress dialog. The post and parse happen on the
 * worker thread, and delivery happens after dismissal on the UI thread.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.ContactUs;

public class ContactUsAsyncTask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public ContactUsAsyncTask(RequestBean requestBean) {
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
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getJsonObject());
		// The reply is parsed with the same SimpleBean parser that the password and mail tasks
		// use.
		SimpleBean simpleBean = CrosswordParser.getInstance(mRequestBean.getActivity()).parseSimpleBean(response);

		return simpleBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Exceptions from dismissal are printed so setContactRegistered is still called.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}

		SimpleBean simpleBean = (SimpleBean) result;
		// The bean reaches only a ContactUs host.
		if (mRequestBean.getActivity() instanceof ContactUs)
			((ContactUs) mRequestBean.getActivity()).setContactRegistered(simpleBean);

	}

}
