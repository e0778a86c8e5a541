/*
 * Sends a game rating in the background and passes the parsed SimpleBean to the game result
 * screen. The JSON request goes out through NetworkCall, parseSimpleBean reads the reply, and
 * onPostExecute closes the progress dialog before calling setRatingResponse.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.GameResultActivity;

public class RateServiceAsynctask extends AsyncTask<Void, Object, Object>{

	private RequestBean mRequestBean;

	public RateServiceAsynctask(RequestBean mRequestBean) {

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
		// Closes the dialog whether or not isLoader showed it, before the rating result is
		// delivered.
		CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		SimpleBean simpleBean = (SimpleBean) result;
		// The result is dropped unless the bean's activity is a GameResultActivity.
		if (mRequestBean.getActivity() instanceof GameResultActivity) {

			((GameResultActivity) mRequestBean.getActivity())
					.setRatingResponse(simpleBean);
		}
	}

	
}
