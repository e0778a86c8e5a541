/*
 * Sends a game reset request in the background and routes the parsed SimpleBean to whichever of
 * four screens started it. The JSON body goes through NetworkCall and parseSimpleBean reads the
 * reply. onPostExecute closes the progress dialog, then checks the activity's type and calls that
 * screen's setResetResponse.
 */
package com.SoldeLia;

import android.os.AsyncTask;

import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Helper.CustomProgressDialog;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.youcrossword.CalendarActivity;
import com.youcrossword.CompetitionGameSummaryActivity;
import com.youcrossword.GameListByPack;
import com.youcrossword.GameSummary;

public class ResetAsyncTask extends AsyncTask<Void, Object, Object> {

	private RequestBean mRequestBean;

	public ResetAsyncTask(RequestBean mRequestBean) {

		this.mRequestBean = mRequestBean;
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

		String responce = NetworkCall
				.getInstance(mRequestBean.getActivity()).hitNetwork(
						mRequestBean.getURL(), mRequestBean.getJsonObject());
		SimpleBean simpleBean = CrosswordParser.getInstance(
				mRequestBean.getActivity()).parseSimpleBean(responce);
		return simpleBean;
	}

	@Override
	protected void onPostExecute(Object result) {

		super.onPostExecute(result);
		// A dialog error is printed so routing below still runs.
		try{
			CustomProgressDialog.getInstance(mRequestBean.getActivity())
					.dissmissProgressDialog();
		}catch (Exception e){
			e.printStackTrace();
		}
		
		SimpleBean simpleBean = (SimpleBean) result;
		// The checks run in order (CalendarActivity, GameListByPack, GameSummary,
		// CompetitionGameSummaryActivity) and stop at the first match, so an activity matching
		// several types gets only one call. An activity of none of these types gets no result.
		if (mRequestBean.getActivity() instanceof CalendarActivity) {

			((CalendarActivity) mRequestBean.getActivity())
					.setResetResponse(simpleBean);
		} 
		else if (mRequestBean.getActivity() instanceof GameListByPack) {

			((GameListByPack) mRequestBean.getActivity())
					.setResetResponse(simpleBean);
		} 
		else if (mRequestBean.getActivity() instanceof GameSummary) {

			((GameSummary) mRequestBean.getActivity())
					.setResetResponse(simpleBean);
		} else if(mRequestBean.getActivity() instanceof CompetitionGameSummaryActivity){
			((CompetitionGameSummaryActivity) mRequestBean.getActivity())
					.setResetResponse(simpleBean);
		}

	}

}
