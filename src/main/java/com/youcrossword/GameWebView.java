/*
 * Chooses what to show in one CustomWebView, in this order: a gameUrl extra, the stored html of a
 * gameId extra, the paused weekly URL, the stored weekly game's html, or a server request. Server
 * answers arrive in setDownloadGameResponse and setGameResponse and are loaded the same way.
 * mGameId tracks the game being played, so that when the leaderboard opened with request code 700
 * returns, a submit for that id is stored and then sent. setUpdateGameResponse finishes the screen
 * once markSynced accepts the sync.
 */
package com.youcrossword;

import android.content.Intent;
import android.os.Bundle;

import com.Bean.GameDetail;
import com.Bean.GameDetailAfterSubmit;
import com.Bean.GameDetailByIdResponse;
import com.Bean.GetGameUrlResponse;
import com.Bean.UpdateGameResponse;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.GetGameDetailByIdAsynctask;
import com.SoldeLia.GetWeeklyGameUrlAsyntask;
import com.obtevo.CustomWebView;

import java.util.Collections;

/**
 * Plays a game: the URL given, the stored game of the id given (downloaded first when needed), or
 * else the weekly game, resuming a paused one.
 */
public class GameWebView extends BaseActivity {

	private CustomWebView mWebView;
	/**
	 * The id stored with a submit; it stays null when only a gameUrl is given or a paused URL is
	 * resumed.
	 */
	private String mGameId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWebView = new CustomWebView(this);
		setContentView(mWebView);
		String gameUrl = getIntent().getStringExtra("gameUrl");
		mGameId = getIntent().getStringExtra("gameId");
		// An explicit URL wins over every other source, even if a gameId extra is also present.
		if (gameUrl != null) {
			load(gameUrl);
		} else if (mGameId != null) {
			GameDetail game = database().getGameById(mGameId);
			// A stored game without an html path counts as not downloaded, so its detail is
			// requested instead.
			if (game != null && game.getHtmlFilePath() != null) {
				load(game.getHtmlFilePath());
			} else {
				new GetGameDetailByIdAsynctask(request(CrossWordConstant.GAME_DETAIL, "gameId", mGameId)).execute();
			}
		} else {
			GameDetail weeklyGame = database().getWeeklyGame();
			// A paused URL takes precedence over the stored weekly game, and loading it leaves
			// mGameId unset.
			if (!preference().getpauseGameUrl().isEmpty()) {
				load(preference().getpauseGameUrl());
			} else if (weeklyGame != null && weeklyGame.getHtmlFilePath() != null) {
				mGameId = weeklyGame.getLbGameId();
				load(weeklyGame.getHtmlFilePath());
			} else {
				// This task, unlike the others, is also handed the activity itself.
				new GetWeeklyGameUrlAsyntask(request(CrossWordConstant.WEEKLY_URL), this).execute();
			}
		}
	}

	private void load(String url) {
		// Every load goes through here, so the CustomWebView's URL always matches the page last
		// loaded.
		mWebView.setUrl(url);
		mWebView.loadUrl(url);
	}

	public void setDownloadGameResponse(GameDetailByIdResponse response) {
		if (succeeded(response)) {
			// Loads the html path from the server's answer, not from the database.
			load(response.getGameDetail().getHtmlFilePath());
		}
	}

	public void setGameResponse(GetGameUrlResponse response) {
		if (succeeded(response)) {
			// The id is taken from the answer before loading, so a later submit is stored under
			// the weekly game's id.
			mGameId = response.getGameId();
			load(response.getGameUrl());
		}
	}

	/** Back from the leaderboard that a submit opened: the submit is stored, then sent. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code is checked; any result code, including a cancel, stores a submit.
		if (requestCode == 700) {
			GameDetailAfterSubmit submit = new GameDetailAfterSubmit(mGameId);
			// The submit is saved before it is sent, so it stays in the database for HomeScreen to
			// resend if the sync fails.
			database().saveGameSubmitDetail(submit);
			syncSubmits(Collections.singletonList(submit));
		}
	}

	public void setUpdateGameResponse(UpdateGameResponse response) {
		// The screen stays open when markSynced returns false.
		if (markSynced(response)) {
			finish();
		}
	}
}
