/*
 * Fetches the friends leaderboard off the UI thread and hands it to a Leaderboard screen. The
 * caller's RequestBean carries the URL, JSON body, activity and loader flag. onPreExecute may show
 * the shared progress dialog, doInBackground posts the request and parses the reply, and
 * onPostExecute closes the dialog and delivers the parsed response.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.GlobalFriendBeanResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.google.analytics.tracking.android.Log;
import com.youcrossword.Leaderboard;

public class AllFriendAsynctask extends AsyncTask<Void, Object, Object> {
	/**
	 * Request settings from the caller. It is assigned only in the constructor and is read on both
	 * the UI and worker threads.
	 */
	private RequestBean mRequestBean;

	public AllFriendAsynctask(RequestBean friendDetailBean) {
		mRequestBean = friendDetailBean;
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
		// This Log is the analytics library's single-argument logger, not android.util.Log, so
		// these lines carry no tag.
		Log.v("mRequestBean.getURL()::" + mRequestBean.getURL());
		Log.v(" mRequestBean.getJsonObject()::" + mRequestBean.getJsonObject());

		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getJsonObject());
		GlobalFriendBeanResponse friendBean = CrosswordParser.getInstance(mRequestBean.getActivity())
				.parseAllFriendDetail(response);
		return friendBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// Any exception from dismissing the dialog is printed and swallowed, so the response still
		// reaches the activity.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cast holds because doInBackground produces this type. A host that is not a
		// Leaderboard gets nothing.
		GlobalFriendBeanResponse friendBean = (GlobalFriendBeanResponse) result;
		if (mRequestBean.getActivity() instanceof Leaderboard)
			((Leaderboard) mRequestBean.getActivity()).setAllFriendResponse(friendBean);

	}

}
