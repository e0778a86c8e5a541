/*
 * Loads the global leaderboard in the background and passes the parsed result to a Leaderboard
 * activity. It runs the same steps in the same order as the friends task: show the dialog, post,
 * parse, dismiss, deliver. It differs only in the parser method and the Leaderboard setter it
 * calls.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.GlobalFriendBeanResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.Leaderboard;

public class AllGlobalListAsynctask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public AllGlobalListAsynctask(RequestBean friendDetailBean) {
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
		// The blocking network call and the parsing both stay on the worker thread, and only the
		// finished bean crosses back to the UI thread.
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getJsonObject());
		GlobalFriendBeanResponse friendBean = CrosswordParser.getInstance(mRequestBean.getActivity()).parseAllGlobalDetail(response);
		return friendBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// Errors from dismissal are printed rather than thrown, so delivery below still happens.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		GlobalFriendBeanResponse friendBean = (GlobalFriendBeanResponse) result;
		// The result is dropped when the requesting activity is any other type.
		if (mRequestBean.getActivity() instanceof Leaderboard)
			((Leaderboard) mRequestBean.getActivity()).setAllGlobalResponse(friendBean);

	}

}
