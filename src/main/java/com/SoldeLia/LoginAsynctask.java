/*
 * Sends login credentials in the background and hands the parsed LoginDetail to the Login screen.
 * The RequestBean supplies the URL, JSON body, activity and loader flag; doInBackground does the
 * network call and parsing, and onPostExecute closes the progress dialog before delivering the
 * result.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.LoginDetail;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.Login;

public class LoginAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public LoginAsynctask(RequestBean mRequestBean) {

		this.mRequestBean = mRequestBean;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog appears only when the caller asked for a loader.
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
				
		// The parsed detail is passed on as is, with no checks here; Login handles whatever the
		// parser returned.
		LoginDetail loginDetail = (LoginDetail) result;
		if (mRequestBean.getActivity() instanceof Login) {

			((Login) mRequestBean.getActivity())
					.setLoginResponse(loginDetail);
		}
	}
}
