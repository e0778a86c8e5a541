/*
 * Fetches one game's details, downloads its zip into the offline folder on external storage,
 * unpacks it, and records where its HTML entry page lives. doInBackground parses the reply, then
 * downloadFile streams the zip to <id>.zip and calls extractZip. extractZip clears and recreates
 * the <id> folder, unzips into it, searches it for the first .html file and stores the outcome and
 * paths in AppDatabase. Any exception during the download turns the result into null.
 * onPostExecute closes the dialog and passes the result to a GameWebView or CalendarActivity, or
 * just notifies a HomeScreen.
 */
package com.SoldeLia;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.Bean.GameDetail;
import com.Bean.GameDetailByIdResponse;
import com.Bean.RequestBean;
import com.Helper.CustomProgressDialog;
import com.Helper.Decompress;
import com.Network.NetworkCall;
import com.Parser.CrosswordParser;
import com.database.AppDatabase;
import com.youcrossword.CalendarActivity;
import com.youcrossword.GameWebView;
import com.youcrossword.HomeScreen;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class GetGameDetailByIdAsynctask extends AsyncTask<Void, Void, Object> {

	private RequestBean mRequestBean;

	public GetGameDetailByIdAsynctask(RequestBean mRequestBean) {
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
		Log.e("request", "" + mRequestBean.getJsonObject());
		String response = NetworkCall.getInstance(mRequestBean.getActivity()).hitNetwork(mRequestBean.getURL(), mRequestBean.getJsonObject());
		GameDetailByIdResponse mGameDetailByIdResponse = CrosswordParser.getInstance(mRequestBean.getActivity()).parseGameDetailById(response);
		// A null parse result or game detail also throws inside this try, so it ends as a null
		// response rather than a crash.
		try {
			downloadFile(mGameDetailByIdResponse.getGameDetail());
		} catch (Exception ex) {
			Log.e("GetGameDetailByIdAsynctask", "Exception do background" + ex.toString());
			mGameDetailByIdResponse = null;
		}
		return mGameDetailByIdResponse;
	}

	private void downloadFile(GameDetail mDetail) throws Exception {
		// Both names are checked against the offline base folder before anything is written; an id
		// resolving outside it, such as one containing "../", makes the task return null. The
		// second call is made only for its check on the folder name.
		File zipFile = resolveOfflineFile(mDetail.getLbGameId() + ".zip");
		resolveOfflineFile(String.valueOf(mDetail.getLbGameId()));
		URL url = new URL(mDetail.getGameUrl());
		URLConnection conexion = url.openConnection();
		conexion.connect();
		int lenghtOfFile = conexion.getContentLength();
		Log.e("ANDRO_ASYNC  ", "Lenght of file: " + lenghtOfFile);

		try (InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(zipFile)) {
			byte data[] = new byte[1024];
			int count;

			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}
			output.flush();
		}
		extractZip(mDetail);

	}

	/**
	 * Rejects any name whose canonical path is not strictly inside youcrossword_offline. The
	 * trailing separator in the prefix stops a sibling such as youcrossword_offline2 from passing,
	 * and it rejects the base folder itself.
	 */
	private static File resolveOfflineFile(String name) throws IOException {
		File base = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/youcrossword_offline/");
		File target = new File(base, name);
		if (!target.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
			throw new IOException("Invalid game id: " + name);
		}
		return target;
	}

	private void extractZip(GameDetail mDetail) {

		File zipFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/youcrossword_offline/" + mDetail.getLbGameId() + ".zip");
		File gameFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/youcrossword_offline/" + mDetail.getLbGameId());

		if (gameFolder.exists()) {
			Decompress.delete(gameFolder);
		}
		gameFolder.mkdir();
		boolean result = new Decompress(zipFile.getAbsolutePath(), gameFolder.getAbsolutePath() + "/").unzip(mRequestBean.getActivity());
		// The search fills the HTML paths on mDetail that the database call below reads, so it
		// must run first. If no .html file is found, mDetail keeps its earlier path values.
		checkAllDirectory(gameFolder, mDetail);
		try {
			AppDatabase.getInstance(mRequestBean.getActivity()).setGameDownloadStatusHtmlPath(mDetail.getLbGameId(), result, mDetail.getHtmlFilePath(), mDetail.getHtmlFileParentPath());
		} catch (Exception e) {
			Log.e("setGameDownloadStatusHtmlPath", e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Skips the __MACOSX entry and checks each other top-level entry in listing order, stopping at
	 * the first that yields an HTML file; any exception, including a null listing, is printed and
	 * ends the search.
	 */
	private void checkAllDirectory(File dirFile, GameDetail mDetail) {
		try {
			for (int i = 0; i < dirFile.listFiles().length; i++) {
				if (dirFile.listFiles()[i].getName().equalsIgnoreCase("__MACOSX")) {
					continue;
				} else {
					if (checkDirectory(dirFile.listFiles()[i], mDetail))
						return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkDirectory(File dirFile, GameDetail mDetail) {
		File[] tempFiles = dirFile.listFiles();
		if (tempFiles != null) {
			for (int j = 0; j < tempFiles.length; j++) {
				if (tempFiles[j].isDirectory()) {
					if (checkDirectory(tempFiles[j], mDetail))
						return true;
				}
				if (tempFiles[j].getName().endsWith(".html")) {
					mDetail.setHtmlFilePath("file:///" + tempFiles[j].getAbsolutePath());
					mDetail.setHtmlFileParentPath("file:///" + dirFile.getAbsolutePath());
					return true;
				}
			}
		} else if (dirFile.getName().endsWith(".html")) {
			mDetail.setHtmlFilePath("file:///" + dirFile.getAbsolutePath());
			mDetail.setHtmlFileParentPath("file:///" + dirFile.getParentFile().getAbsolutePath());
			return true;
		}
		return false;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		CustomProgressDialog.getInstance(mRequestBean.getActivity()).dissmissProgressDialog();
		if (mRequestBean.getActivity() instanceof GameWebView)
			((GameWebView) mRequestBean.getActivity()).setDownloadGameResponse((GameDetailByIdResponse) result);
		if (mRequestBean.getActivity() instanceof HomeScreen)
			((HomeScreen) mRequestBean.getActivity()).setDownloadGameResponse();
		if (mRequestBean.getActivity() instanceof CalendarActivity)
			((CalendarActivity) mRequestBean.getActivity()).setDownloadGameResponse((GameDetailByIdResponse) result);
	}
}
