/*
 * Fetches game pack data off the UI thread and hands it to a GamePacks screen. onPreExecute shows
 * a progress dialog if the request bean's loader flag is set. doInBackground sends the bean's JSON
 * to its URL and parses the reply into a GamePackResponse. onPostExecute closes the dialog and
 * passes the result to the activity. The RequestBean supplies the activity, URL, payload and
 * loader flag to all three steps.
 */
package com.SoldeLia;

import android.os.AsyncTask;
import android.util.Log;

import com.Bean.GamePackResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.GamePacks;

public class GamePackAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public GamePackAsynctask(RequestBean mRequestBean) {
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
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(), mRequestBean.getJsonObject());
		Log.v("GamePackAsynctask", "response is " + response);
		GamePackResponse mGamePackResponse = CrosswordParser.getInstance(mRequestBean.getActivity()).parseGamePackBean(response);
		return mGamePackResponse;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// Dismissal runs inside try/catch, so a failure there is only printed and the result
			// still reaches the activity.
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		GamePackResponse mGamePackResponse = (GamePackResponse) result;
		if (mRequestBean.getActivity() instanceof GamePacks){
			((GamePacks) mRequestBean.getActivity()).setGetGamePackResponse(mGamePackResponse);
		}
	}

}
