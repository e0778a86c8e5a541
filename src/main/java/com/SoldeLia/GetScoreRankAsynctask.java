/*
 * Fetches score-rank data off the UI thread. The request bean's JSON is sent to its URL and the
 * reply is parsed into a GetScoreRank. onPostExecute then closes the progress dialog and passes
 * the result to a UserProfile activity.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.GetScoreRank;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.UserProfile;

public class GetScoreRankAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean	requestBean;

	public GetScoreRankAsynctask(RequestBean requestBean) {
		this.requestBean = requestBean;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (requestBean.isLoader()) {
			CustomProgressDialog.getInstance(requestBean.getActivity()).showProgressDialog(requestBean.getActivity());
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		String response = NetworkCall.getInstance(requestBean.getActivity()).hitNetwork(requestBean.getURL(), requestBean.getJsonObject());
		GetScoreRank getScoreRank = CrosswordParser.getInstance(requestBean.getActivity()).parseGetScoreRank(response);
		return getScoreRank;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The dialog is dismissed even when the loader flag was false and this task showed none;
		// other activities receive nothing.
		CustomProgressDialog.getInstance(requestBean.getActivity()).dissmissProgressDialog();
		if (requestBean.getActivity() instanceof UserProfile) {
			((UserProfile) requestBean.getActivity()).setScoreRankResponse((GetScoreRank) result);
		}
	}

}
