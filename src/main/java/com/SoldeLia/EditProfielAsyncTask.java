/*
 * Uploads profile changes and returns the updated LoginDetail to the UpdateProfile screen. The
 * progress dialog is shown when requested. The multipart request is posted and parsed on the
 * worker thread, and the result goes to the activity after the dialog is dismissed on the UI
 * thread.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.LoginDetail;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.UpdateProfile;

public class EditProfielAsyncTask extends AsyncTask<Void, Object, Object> {
	private RequestBean mRequestBean;

	public EditProfielAsyncTask(RequestBean requestBean) {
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
		// Unlike the other tasks here, this one sends getMultipartEntity rather than a JSON body,
		// which lets the profile form carry non-JSON parts.
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(),
				mRequestBean.getMultipartEntity());
		// The reply is parsed as a LoginDetail, the same shape the social-login check returns.
		LoginDetail loginDetail = CrosswordParser.getInstance(mRequestBean.getActivity()).parseLoginDetail(response);
		return loginDetail;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Exceptions from dismissal are printed and swallowed, so setChangeProfileResponse still
		// runs.
		try {
			CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LoginDetail loginDetail = (LoginDetail) result;

		if (mRequestBean.getActivity() instanceof UpdateProfile)
			((UpdateProfile) mRequestBean.getActivity()).setChangeProfileResponse(loginDetail);

	}

}
