/*
 * Looks up a Google account profile from the OAuth2 userinfo endpoint with an access token, parses
 * it into a GooglePlusBean and returns it to a SelectLoginOption or Registration activity. Unlike
 * the other tasks it takes no RequestBean. It calls the one-argument hitNetwork with a fixed
 * endpoint and the token appended to the query string.
 */
package com.SoldeLia;

import android.app.Activity;
import android.os.AsyncTask;

import com.Bean.GooglePlusBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.Registration;
import com.youcrossword.SelectLoginOption;

public class GooglePlusAsync extends AsyncTask<Void, Integer, Object> {

	private String	mAccessToken;
	private Activity	mActivity;

	public GooglePlusAsync(Activity mActivity, String accessToken, String id) {
		this.mActivity = mActivity;
		this.mAccessToken = accessToken;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(mActivity!=null)
		CustomProgressDialog.getInstance(mActivity).showProgressDialog(mActivity);
	}

	@Override
	protected Object doInBackground(Void... params) {
		String response = NetworkCall.getInstance(mActivity).hitNetwork("https://www.googleapis.com/oauth2/v2/userinfo?alt=json&access_token=" + mAccessToken);
		GooglePlusBean mBean = CrosswordParser.getInstance(mActivity).parseDetail(response);
		return mBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		// super.onPostExecute is not called here, and a dismissal error is printed and ignored so
		// the result is still delivered.
		try {
			CustomProgressDialog.getInstance(mActivity).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mActivity instanceof SelectLoginOption && mActivity!=null) {
			((SelectLoginOption) mActivity).setGoogleResponse((GooglePlusBean) result);
		} else if (mActivity instanceof Registration && mActivity!=null) {
			((Registration) mActivity).setGoogleResponse((GooglePlusBean) result);
		}
	}

}
