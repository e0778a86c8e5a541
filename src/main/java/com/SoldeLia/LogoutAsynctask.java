/*
 * Sends the logout request in the background and hands the parsed SimpleBean to the settings
 * screen. onPreExecute optionally shows the progress dialog, doInBackground posts the JSON body
 * and parses the reply with parseSimpleBean, and onPostExecute closes the dialog and calls
 * AppSettings.setLogoutResponse.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.AppSettings;

public class LogoutAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public LogoutAsynctask(RequestBean mRequestBean) {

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
		SimpleBean simpleBean = CrosswordParser.getInstance(
				mRequestBean.getActivity()).parseSimpleBean(responce);
		return simpleBean;
	}

	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
		// Closed even if no loader was shown; failures are only printed.
		try{
			CustomProgressDialog.getInstance(mRequestBean.getActivity())
					.dissmissProgressDialog();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		SimpleBean simpleBean = (SimpleBean) result;
		// Delivery needs the bean's activity to be AppSettings; otherwise the result is dropped.
		if (mRequestBean.getActivity() instanceof AppSettings) {

			((AppSettings) mRequestBean.getActivity())
					.setLogoutResponse(simpleBean);
		}
	}
}
