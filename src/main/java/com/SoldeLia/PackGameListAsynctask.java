/*
 * Loads the list of games in a pack in the background and gives it to the GameListByPack screen.
 * The JSON request goes through NetworkCall, getGameByPack turns the reply into a
 * GameByPackResponse, and onPostExecute closes the progress dialog and calls
 * setGetGamePackListResponse.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.GameByPackResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.GameListByPack;

public class PackGameListAsynctask extends AsyncTask<Void, Object, Object>{

	private RequestBean mRequestBean;

	public PackGameListAsynctask(RequestBean mRequestBean) {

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

		// Blocking network call; safe to run here because doInBackground is off the UI thread.
		String responce = NetworkCall
				.getInstance(mRequestBean.getActivity()).hitNetwork(
						mRequestBean.getURL(), mRequestBean.getJsonObject());
		GameByPackResponse gameByPackResponse = CrosswordParser.getInstance(
				mRequestBean.getActivity()).getGameByPack(responce);
		return gameByPackResponse;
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
		GameByPackResponse gameByPackResponse = (GameByPackResponse) result;
		// The same screen also gets reset replies from ResetAsyncTask, through a separate setter.
		if (mRequestBean.getActivity() instanceof GameListByPack) {

			((GameListByPack) mRequestBean.getActivity())
					.setGetGamePackListResponse(gameByPackResponse);
		}
	}
}
