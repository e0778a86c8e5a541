/*
 * Fetches the friends leaderboard in the background and passes it to the Leaderboard screen.
 * onPreExecute shows the progress dialog when the RequestBean asks for a loader, doInBackground
 * posts its URL and JSON body via NetworkCall and parses the reply with parseaFriendDetail, and
 * onPostExecute, back on the UI thread, closes the dialog and calls setFriendResponse.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.GlobalFriendBeanResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.Leaderboard;

public class LeaderboardFriendsAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public LeaderboardFriendsAsynctask(RequestBean mRequestBean) {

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
	protected Object doInBackground(Void... unused) {
		// Runs on the worker thread, so the blocking call stays off the UI thread; the returned
		// object arrives in onPostExecute as result.
		String responce = NetworkCall
				.getInstance(mRequestBean.getActivity()).hitNetwork(
						mRequestBean.getURL(), mRequestBean.getJsonObject());
		GlobalFriendBeanResponse friendBean = CrosswordParser.getInstance(
				mRequestBean.getActivity()).parseaFriendDetail(responce);
		return friendBean;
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
		
		GlobalFriendBeanResponse friendBean = (GlobalFriendBeanResponse) result;
		// The response is discarded unless the bean's activity is a Leaderboard.
		if (mRequestBean.getActivity() instanceof Leaderboard) {

			((Leaderboard) mRequestBean.getActivity())
					.setFriendResponse(friendBean);
		}
	}
}
