/*
 * Submits a registration in the background and hands the parsed LoginDetail to the Registration
 * screen. Unlike the JSON tasks it sends the bean's multipart entity, but it parses the reply with
 * parseLoginDetail just as login does. onPreExecute optionally shows the progress dialog and
 * onPostExecute closes it before calling setRegistrationResponse.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.LoginDetail;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.Registration;

public class RegistrationAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public RegistrationAsynctask(RequestBean mRequestBean) {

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

		// Sends getMultipartEntity instead of getJsonObject, so the RequestBean must carry a
		// multipart body.
		String responce = NetworkCall
				.getInstance(mRequestBean.getActivity()).hitNetwork(
						mRequestBean.getURL(),
						mRequestBean.getMultipartEntity());
		LoginDetail loginDetail = CrosswordParser.getInstance(
				mRequestBean.getActivity()).parseLoginDetail(responce);
		return loginDetail;
	}

	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
		try{
			CustomProgressDialog.getInstance(mRequestBean.getActivity())
					.dissmissProgressDialog();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		LoginDetail loginDetail = (LoginDetail) result;
		// Any other activity type gets nothing.
		if (mRequestBean.getActivity() instanceof Registration) {

			((Registration) mRequestBean.getActivity())
					.setRegistrationResponse(loginDetail);
		}

	}
}
