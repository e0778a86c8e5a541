/*
 * Downloads a zipped game to external storage, unpacks it, finds its HTML entry page and records
 * the outcome in the app database. execute takes two strings: the zip URL and the game id. The id
 * names both the zip and its extraction folder under youcrossword_offline. doInBackground runs the
 * steps in order: download, clear folder, unzip, search, store. The search writes the two path
 * fields that the final database call reads. The string array is returned unchanged.
 */
package com.SoldeLia;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.Helper.Decompress;
import com.database.AppDatabase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadZipAsynctask extends AsyncTask<String, String, String[]> {

	private Context mContext;
	private String mHtmlFilePath, mHtmlFileParentPath;

	public DownLoadZipAsynctask(Context context) {
		mContext = context;
	}

	@Override
	protected String[] doInBackground(String... parmas) {
		File offlineDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/youcrossword_offline/");
		// Ids whose folder or zip would resolve outside the offline directory are rejected. The
		// task then returns at once, without downloading or touching the database.
		if (!isInsideFolder(offlineDir, parmas[1])) {
			Log.e("ANDRO_ASYNC", "Invalid game id: " + parmas[1]);
			return parmas;
		}
		try {
			URL url = new URL(parmas[0]);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			// The content length is only logged. The copy loop reads until end of stream whatever
			// this value is.
			int lenghtOfFile = conexion.getContentLength();
			Log.e("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

			// download the file
			try (InputStream input = new BufferedInputStream(url.openStream());
					OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath()
							+ "/youcrossword_offline/" + parmas[1] + ".zip")) {

				byte data[] = new byte[1024];

				int count;
				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}

				output.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/youcrossword_offline/"
				+ parmas[1] + ".zip");

		File newFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/youcrossword_offline/"
				+ parmas[1]);
		// The extraction folder for this id is recreated, empty, before unzipping.
		if (newFile.exists())
			Decompress.delete(newFile);
		newFile.mkdir();

		// unzip reports success as a boolean, which is stored as the game's download status.
		boolean isUnZip = new Decompress(file.getAbsolutePath(), Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/youcrossword_offline/" + parmas[1] + "/").unzip(mContext);

		// The search must finish before the database call, because it fills mHtmlFilePath and
		// mHtmlFileParentPath.
		checkAllDirectory(newFile);

		try {
			AppDatabase.getInstance(mContext).setGameDownloadStatusHtmlPath(parmas[1], isUnZip, mHtmlFilePath,
					mHtmlFileParentPath);
		} catch (Exception e) {
			Log.e("setGameDownloadStatusHtmlPath", e.toString());
			e.printStackTrace();
		}
		return parmas;
	}

	/**
	 * Canonical paths resolve .. and links before the prefix test. The trailing separator stops a
	 * sibling such as youcrossword_offline2 from passing the test. For example, the id ../x
	 * resolves next to the folder and yields false. Both the folder name and the .zip name must
	 * pass, and an IOException also gives false.
	 */
	private static boolean isInsideFolder(File folder, String name) {
		try {
			String folderPath = folder.getCanonicalPath() + File.separator;
			return new File(folder, name).getCanonicalPath().startsWith(folderPath)
					&& new File(folder, name + ".zip").getCanonicalPath().startsWith(folderPath);
		} catch (IOException e) {
			return false;
		}
	}

	public void checkAllDirectory(File newFile) {
		try {
			// If the folder cannot be listed, listFiles gives null and the exception that follows
			// is caught below, leaving both paths unset.
			File filesAndDirs[] = newFile.listFiles();
			// stop at the first entry (other than __MACOSX) that contains an html file
			for (int j = 0; j < filesAndDirs.length; j++) {
				File file = filesAndDirs[j];
				if (!file.getName().equalsIgnoreCase("__MACOSX")) {
					if (checkDirectory(file))
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkDirectory(File file) {
		File tempFiles[] = file.listFiles();
		if (tempFiles != null) {
			for (int j = 0; j < tempFiles.length; j++) {
				if (tempFiles[j].isDirectory()) {
					if (checkDirectory(tempFiles[j])) {
						return true;
					}
				}

				if (tempFiles[j].getName().endsWith(".html")) {
					mHtmlFilePath = "file:///" + tempFiles[j].getAbsolutePath();
					mHtmlFileParentPath = "file:///" + file.getAbsolutePath();
					return true;
				}
			}
		} else if (file.getName().endsWith(".html")) {
			mHtmlFilePath = "file:///" + file.getAbsolutePath();
			mHtmlFileParentPath = "file:///" + file.getParentFile().getAbsolutePath();
			return true;
		}
		return false;
	}

}
