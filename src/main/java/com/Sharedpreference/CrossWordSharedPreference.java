/*
 * Wraps one private SharedPreferences file named crossword, with a typed getter and setter for
 * each key. A new wrapper is made on each getInstance call, but all of them read and write the
 * same file, so a value set through one is seen through any other. Writes use apply, which changes
 * the in-memory values at once and saves to disk in the background.
 */
package com.Sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.Bean.LoginDetail;

/**
 * The signed-in user, the paused game, the last transaction and the flags of the downloads that
 * share the progress dialog.
 */
public class CrossWordSharedPreference {

	private static final String USER_ID = "userId", NAME = "name", EMAIL = "email", PLAYED_COUNT = "playedCount",
			PAUSE_GAME_URL = "pauseGameUrl", TRANSACTION_ID = "transactionId", GAMES_DOWNLOADING = "gamesDownloading",
			WEEKLY_PUZZLE_DOWNLOADING = "weeklyPuzzleDownloading",
			SUBSCRIBTION_GAME_DOWLOADING = "subscribtionGameDowloading";

	private SharedPreferences mPreferences;

	private CrossWordSharedPreference(Context context) {
		mPreferences = context.getSharedPreferences("crossword", Context.MODE_PRIVATE);
	}

	public static CrossWordSharedPreference getInstance(Context context) {
		return new CrossWordSharedPreference(context);
	}

	/**
	 * Each put makes and applies its own edit, so setLoginDetail applies three separate edits
	 * rather than one.
	 */
	private void put(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	private void put(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	/**
	 * Android treats putString with a null value as a removal, so a null name or email removes the
	 * key, and its getter then returns "".
	 */
	public void setLoginDetail(LoginDetail loginDetail) {
		put(USER_ID, loginDetail.getUserId());
		put(NAME, loginDetail.getName());
		put(EMAIL, loginDetail.getEmail());
	}

	public String getUserId() {
		// The default is null, unlike the other strings, so BaseActivity.request's putOpt leaves
		// userId out of the body when no one is signed in.
		return mPreferences.getString(USER_ID, null);
	}

	public String getName() {
		return mPreferences.getString(NAME, "");
	}

	public String getEmail() {
		return mPreferences.getString(EMAIL, "");
	}

	public void setPlayedCount(String playedCount) {
		put(PLAYED_COUNT, playedCount);
	}

	public String getpauseGameUrl() {
		return mPreferences.getString(PAUSE_GAME_URL, "");
	}

	public void setpauseGameUrl(String url) {
		put(PAUSE_GAME_URL, url);
	}

	public String getTransactionId() {
		return mPreferences.getString(TRANSACTION_ID, "");
	}

	public void setTransactionId(String transactionId) {
		put(TRANSACTION_ID, transactionId);
	}

	/**
	 * The download flags default to false and, being stored in the file, keep their value after
	 * the app restarts.
	 */
	public boolean isGamesDownloading() {
		return mPreferences.getBoolean(GAMES_DOWNLOADING, false);
	}

	public void setGamesDownloading(boolean downloading) {
		put(GAMES_DOWNLOADING, downloading);
	}

	public boolean isWeeklyPuzzleDownloading() {
		return mPreferences.getBoolean(WEEKLY_PUZZLE_DOWNLOADING, false);
	}

	public void setWeeklyPuzzleDownloading(boolean downloading) {
		put(WEEKLY_PUZZLE_DOWNLOADING, downloading);
	}

	public boolean isSubscribtionGameDowloading() {
		return mPreferences.getBoolean(SUBSCRIBTION_GAME_DOWLOADING, false);
	}

	public void setSubscribtionGameDowloading(boolean downloading) {
		put(SUBSCRIBTION_GAME_DOWLOADING, downloading);
	}

	/**
	 * Removes every key in the file, not just the user's, so the paused game URL, the transaction
	 * id and the download flags are reset as well.
	 */
	public void clear() {
		mPreferences.edit().clear().apply();
	}
}
