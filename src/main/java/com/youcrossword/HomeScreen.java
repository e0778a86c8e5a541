/*
 * Builds the menu and, in onCreate, starts three fetches: the competition, the weekly game when no
 * html is stored, and the subscriptions. When a subscription is held, the subscribed games follow.
 * A flag in preferences marks each download while it runs. The subscribed games' zips are counted
 * in mDownloads, and the progress dialog is dismissed when the last one ends. onResume resends
 * every submit that the database still lists as unsynced, with the answers passing through
 * markSynced.
 */
package com.youcrossword;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.Bean.CompetitionBean;
import com.Bean.GameDetail;
import com.Bean.GameDetailAfterSubmit;
import com.Bean.GetSubscriptionGameResponse;
import com.Bean.GetSubscriptionResponse;
import com.Bean.Subscription;
import com.Bean.UpdateGameResponse;
import com.CrossWordConstant.CrossWordConstant;
import com.Helper.CustomProgressDialog;
import com.SoldeLia.CompetitonAsynctask;
import com.SoldeLia.DownLoadZipAsynctask;
import com.SoldeLia.GetAvaliableSubscriptionAsynctask;
import com.SoldeLia.GetGameDetailByIdAsynctask;
import com.SoldeLia.GetSubscriptionGameAsynctask;

import java.io.File;
import java.util.List;

/**
 * The menu. On create it fetches the competition, the weekly game and the subscribed games, so
 * that they can be played offline; on resume it sends the submits that the server has not taken.
 */
public class HomeScreen extends BaseActivity {

	/**
	 * The number of zip downloads not yet finished; it goes up as each starts and down in each
	 * onPostExecute, and is touched only from these callbacks.
	 */
	private int mDownloads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		// Makes the offline folder on external storage; mkdirs simply returns false when it
		// already exists.
		new File(Environment.getExternalStorageDirectory(), "youcrossword_offline").mkdirs();
		// No extras are passed, so GameWebView takes its weekly-game path.
		onClick(R.id.weekly_game, v -> startActivity(new Intent(this, GameWebView.class)));
		onClick(R.id.calendar, v -> startActivity(new Intent(this, CalendarActivity.class)));
		// selection true makes GamePacks use pack type "1".
		onClick(R.id.game_packs, v -> startActivity(new Intent(this, GamePacks.class).putExtra("selection", true)));
		// flag false opens the all-time leaderboard instead of this week's.
		onClick(R.id.leaderboard, v -> startActivity(new Intent(this, Leaderboard.class).putExtra("flag", false)));
		onClick(R.id.profile, v -> startActivity(new Intent(this, UserProfile.class)));
		onClick(R.id.invite, v -> startActivity(new Intent(this, InviteFriends.class)));
		onClick(R.id.subscriptions, v -> startActivity(new Intent(this, ManageSubscriptionActivity.class)));
		onClick(R.id.settings, v -> startActivity(new Intent(this, AppSettings.class)));
		onClick(R.id.contact, v -> startActivity(new Intent(this, ContactUs.class)));

		new CompetitonAsynctask(request(CrossWordConstant.COMPETITION)).execute();
		GameDetail weeklyGame = database().getWeeklyGame();
		// The weekly game is fetched only when none is stored or the stored one has no html path.
		if (weeklyGame == null || weeklyGame.getHtmlFilePath() == null) {
			preference().setWeeklyPuzzleDownloading(true);
			// This request names the game by gameType "weekly" instead of a gameId.
			new GetGameDetailByIdAsynctask(request(CrossWordConstant.GAME_DETAIL, "gameType", "weekly")).execute();
		}
		new GetAvaliableSubscriptionAsynctask(request(CrossWordConstant.SUBSCRIPTIONS)).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return to the menu, so submits left unsynced by a game
		// screen are retried here.
		List<GameDetailAfterSubmit> unsynced = database().getAllUnsyncedSubmitGames();
		if (!unsynced.isEmpty()) {
			syncSubmits(unsynced);
		}
	}

	public void setCompetitionResponse(CompetitionBean bean) {
		if (succeeded(bean)) {
			// The competition section appears only on success; otherwise it keeps the layout's
			// visibility.
			findViewById(R.id.competition).setVisibility(View.VISIBLE);
			setText(R.id.competition_title, bean.getTitle());
			// Both clicks capture this bean, so a later answer that also succeeds replaces them
			// with its own ids.
			onClick(R.id.enter, v -> open(CompetitionEntryFormActivity.class, "competitionId", bean.getCompetitionId()));
			onClick(R.id.summary, v -> open(CompetitionGameSummaryActivity.class, "gameId", bean.getGameId()));
		}
	}

	/**
	 * Takes no answer, so the flag is cleared and the dialog dismissed whether or not the download
	 * worked.
	 */
	public void setDownloadGameResponse() {
		preference().setWeeklyPuzzleDownloading(false);
		CustomProgressDialog.getInstance(this).dissmissProgressDialog();
	}

	public void setGetSubscriptionResponse(GetSubscriptionResponse response) {
		if (succeeded(response)) {
			database().checkAndSaveAllSubscription(response.getSubscriptions());
			List<Subscription> subscribed = database().getAllSubscribedSubscribtion();
			// Subscribed games are asked for only when at least one stored subscription is
			// subscribed, read after the new ones are saved.
			if (subscribed != null && !subscribed.isEmpty()) {
				preference().setSubscribtionGameDowloading(true);
				new GetSubscriptionGameAsynctask(request(CrossWordConstant.SUBSCRIPTION_GAMES)).execute();
			}
		}
	}

	/** Stores the subscribed games and downloads each one that has no html yet. */
	public void setGetSubscriptionGameResponse(GetSubscriptionGameResponse response) {
		// The flag is cleared before the success check, so a failed answer clears it too.
		preference().setSubscribtionGameDowloading(false);
		if (!succeeded(response)) {
			return;
		}
		database().checkAndSaveAllGamesDetails(response.getGames());
		for (GameDetail game : response.getGames()) {
			// The stored copy read after the save decides whether a download is needed, not the
			// game as the response sends it.
			if (database().getGameById(game.getLbGameId()).getHtmlFilePath() == null) {
				// For example, three games without html raise the count to 3; the third
				// onPostExecute brings it to 0 and clears the flag.
				mDownloads++;
				preference().setGamesDownloading(true);
				new DownLoadZipAsynctask(this) {
					@Override
					protected void onPostExecute(String[] result) {
						// The decrement and test are one step, so the flag and dialog change only
						// when the last pending download ends.
						if (--mDownloads == 0) {
							preference().setGamesDownloading(false);
							CustomProgressDialog.getInstance(HomeScreen.this).dissmissProgressDialog();
						}
					}
				}.execute(game.getGameUrl(), game.getLbGameId());
			}
		}
	}

	public void setUpdateGameResponse(UpdateGameResponse response) {
		// Nothing is shown; only markSynced acts on the answer.
		markSynced(response);
	}
}
