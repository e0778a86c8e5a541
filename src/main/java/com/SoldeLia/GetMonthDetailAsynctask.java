/*
 * Requests month detail data in the background, parses it into a GetMonthResponse and hands it to
 * a CalendarActivity. The progress dialog is shown only if the request bean asks for a loader, but
 * onPostExecute dismisses it in every case.
 */
package com.SoldeLia;

import android.os.AsyncTask;
import android.util.Log;

import com.Bean.GetMonthResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.CalendarActivity;

public class GetMonthDetailAsynctask extends AsyncTask<Void, Object, Object> {

	private RequestBean requestBean;

	public GetMonthDetailAsynctask(RequestBean requestBean) {
		this.requestBean = requestBean;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (requestBean.isLoader()) {
			CustomProgressDialog.getInstance(requestBean.getActivity()).showProgressDialog(requestBean.getActivity());
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		String response = NetworkCall.getInstance(requestBean.getActivity()).hitNetwork(requestBean.getURL(), requestBean.getJsonObject());
		Log.v("TAG", "Response is" + response);
		GetMonthResponse getMonthResponse = CrosswordParser.getInstance(requestBean.getActivity()).parseGetMonthDetail(response);
		return getMonthResponse;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		CustomProgressDialog.getInstance(requestBean.getActivity()).dissmissProgressDialog();
		// Only a CalendarActivity receives the result; for any other activity it is dropped.
		if (requestBean.getActivity() instanceof CalendarActivity) {
			((CalendarActivity) requestBean.getActivity()).setMonthResponse((GetMonthResponse) result);
		}
	}

}
