/*
 * Submits a competition entry form and reports the parsed SimpleBean to the
 * CompetitionEntryFormActivity. The loader flag decides whether the progress dialog appears. The
 * request and parsing run in the background. onPostExecute dismisses the dialog and delivers the
 * result.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.CompetitionEntryFormActivity;

public class EntryCompetitionFormAsynctask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public EntryCompetitionFormAsynctask(RequestBean requestBean) {
		mRequestBean = requestBean;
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
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getJsonObject());
		// The reply is parsed as the shared SimpleBean type used by several other tasks here.
		SimpleBean simpleBean = CrosswordParser.getInstance(mRequestBean.getActivity()).parseSimpleBean(response);

		return simpleBean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Dismissal runs whether or not the dialog was shown, and it has no surrounding try block.
		CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();

		// The cast is done inline, and the result reaches only a CompetitionEntryFormActivity
		// host.
		if (mRequestBean.getActivity() instanceof CompetitionEntryFormActivity)
			((CompetitionEntryFormActivity) mRequestBean.getActivity()).setEntrySubmitResponse((SimpleBean) result);
		
	}

}
