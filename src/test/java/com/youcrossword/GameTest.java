/*
 * Checks the game screens in a Robolectric runtime against canned replies: each test registers the
 * JSON a server path answers with, starts a screen and acts on it. It then checks the request
 * sent, the stored database and preference state, and the next screen. Covered are the home
 * screen's start-up downloads and sync, the web game's choice of page and its SUBMIT routes, the
 * payment routes, the leaderboards and the rating.
 */
package com.youcrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Bean.GameDetailAfterSubmit;
import com.CrossWordConstant.CrossWordConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen, playing a game, the web game's routes, leaderboards and rating. */
public class GameTest extends AppTest {

	/**
	 * The web game reports its state by navigating here, with either an action or a gameType query
	 * parameter appended after the question mark.
	 */
	private static final String SUBMIT = "http://crosswordsite.example/user/gamesubmit?";

	/**
	 * Every test here starts signed in and with the offline folder prepared, and the downloads
	 * below unpack games under that folder.
	 */
	@Before
	public void signedIn() {
		signIn();
		offlineFolder();
	}

	/**
	 * Makes game/detail answer with one game whose gameUrl is the zip built for gameId; as the
	 * path checks show, that zip unpacks to gameId/gameId/index.html.
	 */
	private void answerGame(String gameId, String gameType) throws Exception {
		answer("game/detail", "{'status':'success','game':{'lbGameId':'" + gameId + "','gameType':'" + gameType
				+ "','gameUrl':'" + zip(gameId) + "'}}");
	}

	@Test
	public void homeShowsTheCompetitionAndDownloadsTheWeeklyGame() throws Exception {
		answer("competition/detail", "{'status':'success','competitionId':'c1','title':'Christmas','gameId':'w1'}");
		answerGame("w1", "weekly");
		HomeScreen home = start(HomeScreen.class);
		assertEquals("weekly", sentJson("game/detail").getString("gameType"));
		assertTrue(database().getWeeklyGame().getHtmlFilePath().endsWith("w1/w1/index.html"));
		assertFalse(preference().isWeeklyPuzzleDownloading());
		assertEquals("Christmas", text(home, R.id.competition_title));
		click(home, R.id.enter);
		assertEquals("c1", next(home).getStringExtra("competitionId"));
		click(home, R.id.summary);
		assertEquals(CompetitionGameSummaryActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void homeStoresSubscriptionsAndDownloadsTheSubscribedGamesZips() throws Exception {
		answer("subscription/list", "{'status':'success','subscriptions':[{'subscriptionId':'s1','isPurchased':true},"
				+ "{'subscriptionId':'s2','isPurchased':false}]}");
		// g2 points at a file that does not exist, so its download fails while g1 and g3 still
		// succeed; g3's zip holds index.html at its root.
		answer("subscription/games", "{'status':'success','games':[{'lbGameId':'g1','gameUrl':'" + zip("g1")
				+ "'},{'lbGameId':'g2','gameUrl':'file:/missing.zip'},{'lbGameId':'g3','gameUrl':'"
				+ zip("g3", "index.html") + "'}]}");
		start(HomeScreen.class);
		assertEquals(2, database().getAllSubscribtion().size());
		assertTrue(database().getGameById("g1").getHtmlFilePath().endsWith("g1/index.html"));
		assertTrue(database().getGameById("g3").getHtmlFilePath().endsWith("youcrossword_offline/g3/index.html"));
		// A failed download leaves the game stored but without an html path.
		assertNull(database().getGameById("g2").getHtmlFilePath());
		assertFalse(preference().isGamesDownloading());
		assertFalse(preference().isSubscribtionGameDowloading());
	}

	@Test
	public void homeSendsTheUnsyncedSubmitsAndMarksThemSynced() throws Exception {
		database().saveGameSubmitDetail(new GameDetailAfterSubmit("g1"));
		answer("game/update", "{'status':'success'}");
		start(HomeScreen.class);
		// game/update carries the ids of the unsynced submits in a games array; a success reply
		// marks them synced, leaving none.
		assertEquals("g1", sentJson("game/update").getJSONArray("games").getString(0));
		assertTrue(database().getAllUnsyncedSubmitGames().isEmpty());
	}

	@Test
	public void theWeeklyGameIsPlayedFromItsUrlAndASubmitIsSyncedAfterTheLeaderboard() throws Exception {
		answer("game/weeklyurl", "{'status':'success','gameId':'w9','gameUrl':'http://127.0.0.1/play/w9.html'}");
		answer("game/update", "{'status':'success'}");
		GameWebView game = start(GameWebView.class);
		assertEquals("http://127.0.0.1/play/w9.html", loaded(game));

		// A submit opens the leaderboard with flag true, the weekly view; only when that
		// leaderboard returns RESULT_OK is w9 synced through game/update and the game screen
		// finished.
		route(game, SUBMIT + "action=submit");
		Intent leaderboard = next(game);
		assertTrue(leaderboard.getBooleanExtra("flag", false));
		shadowOf(game).receiveResult(leaderboard, Activity.RESULT_OK, null);
		idle();
		assertEquals("w9", sentJson("game/update").getJSONArray("games").getString(0));
		assertTrue(database().getAllUnsyncedSubmitGames().isEmpty());
		assertTrue(game.isFinishing());
	}

	@Test
	public void aGameByIdIsDownloadedThenPlayedFromItsHtml() throws Exception {
		// A gameId extra makes the web view download that game through game/detail and then load
		// the html path it stored for it.
		answerGame("g5", "pack");
		GameWebView game = start(GameWebView.class, intent(GameWebView.class, "gameId", "g5"));
		assertTrue(loaded(game).endsWith("g5/g5/index.html"));
		assertEquals(loaded(game), database().getGameById("g5").getHtmlFilePath());
	}

	@Test
	public void aGameWhoseHtmlSitsAtTheZipsRootIsPlayedFromIt() throws Exception {
		// zip with index.html puts the page at the zip's root, so the stored path is offline
		// folder/g6/index.html rather than g6/g6/index.html.
		answer("game/detail", "{'status':'success','game':{'lbGameId':'g6','gameUrl':'" + zip("g6", "index.html")
				+ "'}}");
		GameWebView game = start(GameWebView.class, intent(GameWebView.class, "gameId", "g6"));
		assertTrue(loaded(game).endsWith("youcrossword_offline/g6/index.html"));
	}

	@Test
	public void noAnswerShowsNetworkError() {
		start(GameWebView.class);
		assertEquals("Network error", toast());
	}

	@Test
	public void theWebGamesRoutesEndTheGameOrOpenTheirScreen() {
		GameWebView game = start(GameWebView.class, intent(GameWebView.class, "gameUrl", "file:///paused.html"));
		// A pause stores the loaded gameUrl and ends the screen with result code 40; the next
		// start without extras resumes that stored page instead of the weekly one.
		route(game, SUBMIT + "action=pause");
		assertEquals(40, shadowOf(game).getResultCode());
		assertEquals("file:///paused.html", preference().getpauseGameUrl());
		assertEquals("file:///paused.html", loaded(start(GameWebView.class)));

		// networkErr, notavailable and home also end with result code 40 and finish the screen,
		// and afterwards no paused URL is kept.
		for (String action : new String[] { "action=networkErr", "action=notavailable", "action=home" }) {
			game = start(GameWebView.class, intent(GameWebView.class, "gameUrl", "file:///a.html"));
			route(game, SUBMIT + action);
			assertEquals(40, shadowOf(game).getResultCode());
			assertTrue(game.isFinishing());
		}
		assertEquals("", preference().getpauseGameUrl());

		route(game, SUBMIT + "gameType=1");
		assertTrue(next(game).getBooleanExtra("selection", false));
		route(game, SUBMIT + "gameType=2");
		assertFalse(next(game).getBooleanExtra("selection", true));
		route(game, SUBMIT + "action=GameSummary");
		assertEquals(GameResultActivity.class.getName(), next(game).getComponent().getClassName());
	}

	@Test
	public void thePaymentPagesRoutesEndThePurchase() {
		GamePackPurchageWebView payment = start(GamePackPurchageWebView.class,
				intent(GamePackPurchageWebView.class, "packId", "p2"));
		// The payment URL is built from BASE_URL, the packId extra and the signed-in user's id, 7.
		assertEquals(CrossWordConstant.BASE_URL + "payu/purchase?packId=p2&userId=7", loaded(payment));
		route(payment, "http://crosswordsite.example/payu/payu-rpp-cancelTransaction-using-soap.php");
		assertTrue(payment.isFinishing());
		assertFalse(CrossWordConstant.PURCHASE_SUCCESS);

		payment = start(GamePackPurchageWebView.class, intent(GamePackPurchageWebView.class, "packId", "p2"));
		// The process page's id parameter, T42, is stored as the transaction id, PURCHASE_SUCCESS
		// is set and the screen returns result code 25.
		route(payment, "http://crosswordsite.example/payu/payu-rpp-processTransaction-using-soap.php?id=T42");
		assertEquals("T42", preference().getTransactionId());
		assertTrue(CrossWordConstant.PURCHASE_SUCCESS);
		assertEquals(25, shadowOf(payment).getResultCode());
		// PURCHASE_SUCCESS is a static shared by every test in the run, so it is reset here to
		// keep later tests from seeing a purchase.
		CrossWordConstant.PURCHASE_SUCCESS = false;
	}

	@Test
	public void leaderboardsListThisWeeksOrAllTimeRanksAndShowAPlayer() throws Exception {
		String users = "{'status':'success','users':[{'userId':'3','name':'Bob','score':'20','rank':'1'}]}";
		answer("leaderboard/friends", users);
		answer("leaderboard/global", users.replace("Bob", "Eve"));
		answer("leaderboard/allfriends", users.replace("Bob", "Max"));
		answer("leaderboard/allglobal", users.replace("Bob", "Sam"));
		// flag true selects the weekly boards, friends and global; without it allfriends and
		// allglobal are used. Rows read rank, name, score, e.g. 1. Bob  20.
		Leaderboard weekly = start(Leaderboard.class, new Intent(intent(Leaderboard.class, "x", "")).putExtra("flag", true));
		assertEquals("1. Bob  20", row(weekly, 0));
		click(weekly, R.id.global);
		assertEquals("1. Eve  20", row(weekly, 0));
		Leaderboard allTime = start(Leaderboard.class);
		assertEquals("1. Max  20", row(allTime, 0));
		click(allTime, R.id.global);
		assertEquals("1. Sam  20", row(allTime, 0));

		answer("user/profile", "{'status':'success','name':'Sam','score':'20','rank':'1'}");
		clickRow(allTime, 0);
		assertEquals("3", sentJson("user/profile").getString("friendId"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void aRatingIsSent() throws Exception {
		// The rating bar's value, 4, is sent as rating; the server's message is toasted and the
		// screen closes.
		answer("game/rate", "{'status':'success','message':'Thanks for rating'}");
		GameResultActivity result = start(GameResultActivity.class);
		((android.widget.RatingBar) result.findViewById(R.id.rating)).setRating(4);
		click(result, R.id.send);
		assertEquals(4, sentJson("game/rate").getDouble("rating"), 0);
		assertEquals("Thanks for rating", toast());
		assertTrue(result.isFinishing());
	}
}
