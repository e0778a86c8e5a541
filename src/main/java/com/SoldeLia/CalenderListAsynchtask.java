/*
 * Requests the calendar list in the background and gives the parsed CalendarBeanResponse to a
 * CalendarActivity. onPreExecute shows the progress dialog only when the bean's loader flag is
 * set. doInBackground logs, posts the JSON request and parses the reply. onPostExecute closes the
 * dialog and delivers the result.
 */
package com.SoldeLia;

import android.os.AsyncTask;
import android.util.Log;

import com.Bean.CalendarBeanResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.CalendarActivity;

public class CalenderListAsynchtask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public CalenderListAsynchtask(RequestBean requestBean) {
		mRequestBean = requestBean;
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

		// These three logs run on the worker thread under one tag and record the URL, the request
		// body and the raw response, in that order.
		Log.v("CalenderListAsynchtask ", "URl:" + mRequestBean.getURL());
		Log.v("CalenderListAsynchtask ", "Request :" + mRequestBean.getJsonObject().toString());
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getJsonObject());
		Log.v("CalenderListAsynchtask ", "Response :" + response);

		// The parser turns the raw response text into the bean that onPostExecute casts back.
		CalendarBeanResponse bean = CrosswordParser.getInstance(mRequestBean.getActivity()).getCalenderList(response);
		return bean;

	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Exceptions from dismissal are printed so the result is still delivered.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}

		CalendarBeanResponse bean = (CalendarBeanResponse) result;
		// Only a CalendarActivity host receives the response.
		if (mRequestBean.getActivity() instanceof CalendarActivity)
			((CalendarActivity) mRequestBean.getActivity()).setCalenderResponse(bean);
	}

}
