/*
 * Requests a weekly game URL in the background, parses it into a GetGameUrlResponse and passes it
 * to a GameWebView or CalendarActivity. It keeps two activity references. The request bean's
 * activity drives the network call and the dialog singleton. The separately passed mActivity hosts
 * the dialog, feeds the parser and decides which screen receives the result.
 */
package com.SoldeLia;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.Bean.GetGameUrlResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.CalendarActivity;
import com.youcrossword.GameWebView;

public class GetWeeklyGameUrlAsyntask extends AsyncTask<Void, Object, Object> {

	private RequestBean	requestBean;
	private Activity mActivity;

	public GetWeeklyGameUrlAsyntask(RequestBean requestBean, Activity activity) {
		this.requestBean = requestBean;
		mActivity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (requestBean.isLoader()) {
			CustomProgressDialog.getInstance(requestBean.getActivity()).showProgressDialog(mActivity);
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		String response = NetworkCall.getInstance(requestBean.getActivity()).hitNetwork(requestBean.getURL(), requestBean.getJsonObject());
		Log.e("response", response);
		GetGameUrlResponse gamebean = CrosswordParser.getInstance(mActivity).getGameUrlResponse(response);
		return gamebean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			CustomProgressDialog.getInstance(requestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The two checks are separate ifs; an activity matching neither gets no result.
		if(mActivity instanceof GameWebView){
			((GameWebView) mActivity).setGameResponse((GetGameUrlResponse) result);
		}
		if(mActivity instanceof CalendarActivity){
			((CalendarActivity) mActivity).setGameResponse((GetGameUrlResponse) result);
		}
		
	}

}
