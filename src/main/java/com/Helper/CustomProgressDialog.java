package com.Helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog that the tasks share: a later task may keep it up while a download that
 * uses it still runs.
 */
public class CustomProgressDialog {

	private static CustomProgressDialog sInstance = new CustomProgressDialog();

	private ProgressDialog mProgressDialog;

	public static CustomProgressDialog getInstance(Context context) {
		return sInstance;
	}

	public void showProgressDialog(Activity activity) {
		dissmissProgressDialog();
		mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	public void showProgressDialogWithMessage(Activity activity) {
		showProgressDialog(activity);
		mProgressDialog.setMessage("Downloading...");
	}

	public void dissmissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}
}
