/*
 * Loads the available subscriptions in the background and delivers the parsed
 * GetSubscriptionResponse to a ManageSubscriptionActivity or HomeScreen. The progress dialog is
 * shown only when the loader flag is set. On completion it is dismissed only if that flag is set
 * and shared preferences report no game, weekly puzzle or subscription game download in progress.
 * A dialog shared with those downloads therefore stays up until they end.
 */
package com.SoldeLia;

import android.os.AsyncTask;
import android.util.Log;

import com.Bean.GetSubscriptionResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.Sharedpreference.CrossWordSharedPreference;
import com.youcrossword.HomeScreen;
import com.youcrossword.ManageSubscriptionActivity;

public class GetAvaliableSubscriptionAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public GetAvaliableSubscriptionAsynctask(RequestBean mRequestBean) {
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
		Log.e("get subscription request",""+mRequestBean.getJsonObject());
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(), mRequestBean.getJsonObject());
		Log.e("get subscription response",""+response);
		GetSubscriptionResponse mSubscriptionResponse = CrosswordParser.getInstance(mRequestBean.getActivity()).parseAllSubscriptionDetails(response);
		return mSubscriptionResponse;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(mRequestBean.isLoader()){
			CrossWordSharedPreference mPreferenceObj = CrossWordSharedPreference.getInstance(mRequestBean.getActivity());
			// All three download flags must be false to close the dialog; if any is true, the
			// dialog stays showing for the download still running.
			if(!mPreferenceObj.isGamesDownloading() && !mPreferenceObj.isWeeklyPuzzleDownloading() && !mPreferenceObj.isSubscribtionGameDowloading()){
				CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
			}
		}
		// The first matching activity type wins; any other activity gets no callback and the
		// result is dropped.
		if (mRequestBean.getActivity() instanceof ManageSubscriptionActivity) {
			((ManageSubscriptionActivity) mRequestBean.getActivity()).setGetSubscriptionResponse((GetSubscriptionResponse) result);
		} else if (mRequestBean.getActivity() instanceof HomeScreen) {
			((HomeScreen) mRequestBean.getActivity()).setGetSubscriptionResponse((GetSubscriptionResponse) result);
		}
	}

}
