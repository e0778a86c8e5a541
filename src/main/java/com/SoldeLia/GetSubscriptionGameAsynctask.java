/*
 * Fetches subscription games in the background, parses them into a GetSubscriptionGameResponse and
 * delivers it to a HomeScreen and/or ManageSubscriptionActivity. The dialog with message is shown
 * only when the loader flag is set. The close step ignores that flag and checks the shared
 * download flags instead.
 */
package com.SoldeLia;

import android.os.AsyncTask;
import android.util.Log;

import com.Bean.GetSubscriptionGameResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.Sharedpreference.CrossWordSharedPreference;
import com.youcrossword.HomeScreen;
import com.youcrossword.ManageSubscriptionActivity;

public class GetSubscriptionGameAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean	mRequestBean;

	public GetSubscriptionGameAsynctask(RequestBean mRequestBean) {
		this.mRequestBean = mRequestBean;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mRequestBean.isLoader())
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).showProgressDialogWithMessage(mRequestBean.getActivity());
	}

	@Override
	protected Object doInBackground(Void... params) {
		// Both log lines use the tag "subs game request"; the second one prints the response.
		Log.e("subs game request", "" + mRequestBean.getJsonObject());
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(), mRequestBean.getJsonObject());
		Log.e("subs game request", "" + response);
		GetSubscriptionGameResponse mSubscriptionGameResponse = CrosswordParser.getInstance(mRequestBean.getActivity()).parseGetSubscriptionGamesResponse(response);
		return mSubscriptionGameResponse;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		CrossWordSharedPreference mPreferenceObj = CrossWordSharedPreference.getInstance(mRequestBean.getActivity());
		// The dialog stays open while any of the three download flags in shared preferences is
		// set, so an ongoing game, weekly puzzle or subscription game download keeps it visible;
		// it closes only when all three are false.
		if(!mPreferenceObj.isGamesDownloading() && !mPreferenceObj.isWeeklyPuzzleDownloading() && !mPreferenceObj.isSubscribtionGameDowloading()){
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		}
		if (mRequestBean.getActivity() instanceof HomeScreen) {
			((HomeScreen) mRequestBean.getActivity()).setGetSubscriptionGameResponse((GetSubscriptionGameResponse) result);
		}
		if (mRequestBean.getActivity() instanceof ManageSubscriptionActivity) {
			((ManageSubscriptionActivity) mRequestBean.getActivity()).setGetSubscriptionGameResponse((GetSubscriptionGameResponse) result);
		}
	}

}
