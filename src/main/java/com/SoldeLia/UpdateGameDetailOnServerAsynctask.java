/*
 * Uploads game progress in the background and passes the parsed UpdateGameResponse to the game
 * view or home screen. doInBackground logs the JSON request and the raw reply around the
 * NetworkCall and parses the reply with parseUpdateGameResponse. onPostExecute reads two download
 * flags from CrossWordSharedPreference to decide whether the shared progress dialog may close,
 * then delivers the result by activity type.
 */
package com.SoldeLia;

import android.os.AsyncTask;
import android.util.Log;

import com.Bean.RequestBean;
import com.Bean.UpdateGameResponse;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.Sharedpreference.CrossWordSharedPreference;
import com.youcrossword.GameWebView;
import com.youcrossword.HomeScreen;

public class UpdateGameDetailOnServerAsynctask extends
		AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public UpdateGameDetailOnServerAsynctask(RequestBean mRequestBean) {

		this.mRequestBean = mRequestBean;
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

		// Calls toString on the JSON body, so the RequestBean must carry one.
		Log.e("update game request", mRequestBean.getJsonObject().toString());
		String responce = NetworkCall.getInstance(mRequestBean.getActivity())
				.hitNetwork(mRequestBean.getURL(), mRequestBean.getJsonObject());
		Log.e("update game response", responce);
		UpdateGameResponse gameResponse = CrosswordParser.getInstance(
				mRequestBean.getActivity()).parseUpdateGameResponse(responce);
		return gameResponse;
	}

	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
		// Keep the loader up while game or weekly puzzle downloads are still running
		CrossWordSharedPreference crossWordSharedPreference = CrossWordSharedPreference.getInstance(mRequestBean.getActivity());
		// The dialog closes only if both flags are false. For example, with games downloading and
		// the weekly puzzle not, the condition is false and the dialog stays.
		if(!crossWordSharedPreference.isGamesDownloading() && !crossWordSharedPreference.isWeeklyPuzzleDownloading()){
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();	
		}
		// GameWebView closes the dialog even while downloads run, overriding the check above.
		// HomeScreen relies only on that check. The cast is done inside each branch, so other
		// activities never cast the result.
		if (mRequestBean.getActivity() instanceof GameWebView) {
			CustomProgressDialog.getInstance(mRequestBean.getActivity())
					.dissmissProgressDialog();
			((GameWebView) mRequestBean.getActivity())
					.setUpdateGameResponse((UpdateGameResponse)result);
		} else if (mRequestBean.getActivity() instanceof HomeScreen) {

			((HomeScreen) mRequestBean.getActivity())
					.setUpdateGameResponse((UpdateGameResponse)result);
		}

	}

}
