/*
 * Loads competition details and passes the parsed CompetitionBean to the HomeScreen. The loader
 * flag decides both whether the progress dialog is shown before the request and whether it is
 * dismissed afterwards. The network call and parsing run in the background.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.CompetitionBean;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.HomeScreen;

public class CompetitonAsynctask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public CompetitonAsynctask(RequestBean requestBean) {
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
		// parseCompetitionDetail turns the raw response into the bean cast in onPostExecute.
		CompetitionBean bean = CrosswordParser.getInstance(mRequestBean.getActivity()).parseCompetitionDetail(response);

		return bean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Dismissal is tied to isLoader, matching onPreExecute, and unlike most tasks here it is
		// not wrapped in a try block.
		if (mRequestBean.isLoader()) {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		}
		CompetitionBean bean = (CompetitionBean) result;

		// Any other host activity receives nothing.
		if (mRequestBean.getActivity() instanceof HomeScreen)
			((HomeScreen) mRequestBean.getActivity()).setCompetitionResponse(bean);

	}

}
