/*
 * Fetches a game's status in the background and hands the parsed GameStatusBean to a summary
 * screen. doInBackground posts the JSON body via NetworkCall, logs the raw reply and parses it
 * with getGameStatus. onPostExecute closes the progress dialog, then calls setSummaryResponse on
 * GameSummary or on CompetitionGameSummaryActivity, whichever the bean's activity is.
 */
package com.SoldeLia;

import android.os.AsyncTask;
import android.util.Log;

import com.Bean.GameStatusBean;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.CompetitionGameSummaryActivity;
import com.youcrossword.GameSummary;

public class SummaryAsyncTask extends AsyncTask<Void, Object, Object>{

	private RequestBean mRequestBean;

	public SummaryAsyncTask(RequestBean mRequestBean) {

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
		// Logs the raw reply at error level under the tag "res" before it is parsed.
		Log.e("res", responce);
		GameStatusBean gameStatusBean = CrosswordParser.getInstance(
				mRequestBean.getActivity()).getGameStatus(responce);
		return gameStatusBean;
	}

	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
		try{
			CustomProgressDialog.getInstance(mRequestBean.getActivity())
					.dissmissProgressDialog();
		}catch (Exception e){
			e.printStackTrace();
		}
		
		GameStatusBean gameStatusBean = (GameStatusBean) result;
		// GameSummary is checked first. A CompetitionGameSummaryActivity is reached only if the
		// activity is not a GameSummary. Any other activity gets nothing.
		if (mRequestBean.getActivity() instanceof GameSummary) {

			((GameSummary) mRequestBean.getActivity())
					.setSummaryResponse(gameStatusBean);
		} else if(mRequestBean.getActivity() instanceof CompetitionGameSummaryActivity) {
			((CompetitionGameSummaryActivity) mRequestBean.getActivity())
					.setSummaryResponse(gameStatusBean);
		}
	}



}
