/*
 * Exercises the pack screens against canned server replies. GamePacks lists stored packs by level
 * and type and sends a click to a pack's games or to payment. GameListByPack and CalendarActivity
 * offer play, summary or reset for each game through a choice dialog. The summary and competition
 * entry screens show or send what the server returns. A purchase counts only with result code 25,
 * the static PURCHASE_SUCCESS flag and a stored transaction id together.
 */
package com.youcrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.CrossWordConstant.CrossWordConstant;

import org.junit.Before;
import org.junit.Test;

/** Game packs and their purchase, a pack's games, summaries, resets, the calendar and the competition entry. */
public class PackTest extends AppTest {

	/**
	 * p1 and p2 are level 1 of type 1, p3 is level 2 of type 1 and p4 is type 2; p2 is paid and
	 * marked not purchased.
	 */
	private static final String PACKS = "{'status':'success','packs':["
			+ "{'packId':'p1','packName':'Starter','packLevel':1,'packGameType':'1','purchaseStatus':'free'},"
			+ "{'packId':'p2','packName':'Expert','packLevel':1,'packGameType':'1','purchaseStatus':'paid','isPurchaged':false},"
			+ "{'packId':'p3','packName':'Harder','packLevel':2,'packGameType':'1','purchaseStatus':'paid'},"
			+ "{'packId':'p4','packName':'Themed','packLevel':1,'packGameType':'2','purchaseStatus':'paid'}]}";

	@Before
	public void signedIn() {
		signIn();
		offlineFolder();
	}

	private String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void packsAreStoredAndListedByLevelAndType() {
		answer("game/packs", PACKS);
		GamePacks packs = start(GamePacks.class);
		assertEquals("Starter", row(packs, 0));
		assertEquals("Expert", row(packs, 1));
		((Spinner) packs.findViewById(R.id.spinner)).setSelection(1);
		idle();
		assertEquals("Harder", row(packs, 0));

		// selection false switches to type 2 packs, leaving Themed.
		packs = start(GamePacks.class, new Intent(intent(GamePacks.class, "x", "")).putExtra("selection", false));
		assertEquals("Themed", row(packs, 0));
	}

	@Test
	public void aPaidPackOpensThePaymentAndOnlyTheServersAnswerMarksItPurchased() throws Exception {
		answer("game/packs", PACKS);
		GamePacks packs = start(GamePacks.class);
		// The free pack opens its game list with its packId; the paid, unpurchased p2 opens the
		// payment page for a result instead.
		clickRow(packs, 0);
		assertEquals("p1", next(packs).getStringExtra("packId"));
		clickRow(packs, 1);
		Intent payment = shadowOf(packs).getNextStartedActivityForResult().intent;
		assertEquals(GamePackPurchageWebView.class.getName(), screen(payment));

		// Result code 25 alone, with PURCHASE_SUCCESS false, puts no transactionId into the packs
		// request.
		shadowOf(packs).receiveResult(payment, 25, null);
		assertNull(sentJson("game/packs").opt("transactionId"));

		// With the flag set and T42 stored, the refresh sends T42 and the screen clears the flag;
		// p2, now purchased by the server's answer, opens its games.
		preference().setTransactionId("T42");
		CrossWordConstant.PURCHASE_SUCCESS = true;
		answer("game/packs", PACKS.replace("'isPurchaged':false", "'isPurchaged':true"));
		shadowOf(packs).receiveResult(payment, 25, null);
		idle();
		assertEquals("T42", sentJson("game/packs").getString("transactionId"));
		assertFalse(CrossWordConstant.PURCHASE_SUCCESS);
		clickRow(packs, 1);
		assertEquals(GameListByPack.class.getName(), screen(next(packs)));
	}

	@Test
	public void aPacksGamesArePlayedSummedUpAndReset() throws Exception {
		answer("game/packgames", "{'status':'success','games':[{'lbGameId':'g1','gameName':'One','gamePackId':'p1'}]}");
		answer("game/reset", "{'status':'success','message':'Game reset'}");
		// The packId extra is sent to game/packgames; each row click opens a dialog whose choices
		// 0, 1 and 2 play the game, open its summary or reset it.
		GameListByPack list = start(GameListByPack.class, intent(GameListByPack.class, "packId", "p1"));
		assertEquals("p1", sentJson("game/packgames").getString("packId"));
		assertEquals("One", row(list, 0));
		clickRow(list, 0);
		choose(0);
		assertEquals("g1", next(list).getStringExtra("gameId"));
		clickRow(list, 0);
		choose(1);
		assertEquals(GameSummary.class.getName(), screen(next(list)));
		clickRow(list, 0);
		choose(2);
		assertEquals("g1", sentJson("game/reset").getString("gameId"));
		assertEquals("Game reset", toast());
	}

	@Test
	public void bothSummaryScreensShowTheScoreAndReset() {
		// One game/summary reply feeds both summary screens: time is shown as Time: 05:00 and rank
		// as Rank: 2.
		answer("game/summary", "{'status':'success','score':'30','time':'05:00','rank':'2'}");
		answer("game/reset", "{'status':'success','message':'Game reset'}");
		GameSummary summary = start(GameSummary.class, intent(GameSummary.class, "gameId", "g1"));
		assertEquals("Time: 05:00", text(summary, R.id.time));
		// A successful reset closes the summary.
		click(summary, R.id.reset);
		assertTrue(summary.isFinishing());

		summary = start(CompetitionGameSummaryActivity.class, intent(CompetitionGameSummaryActivity.class, "gameId", "w1"));
		assertEquals("Rank: 2", text(summary, R.id.rank));
	}

	@Test
	public void theCalendarListsAMonthsGamesToPlayDownloadOrReset() throws Exception {
		// The first month in the calendar reply is the one requested from game/month.
		answer("game/calendar", "{'status':'success','months':['2026-11','2026-12']}");
		answer("game/month", "{'status':'success','games':[{'lbGameId':'g7','gameName':'Seven'}]}");
		answer("game/weeklyurl", "{'status':'success','gameId':'g7','gameUrl':'http://127.0.0.1/play/g7.html'}");
		answer("game/detail", "{'status':'success','game':{'lbGameId':'g7','gameUrl':'" + zip("g7") + "'}}");
		answer("game/reset", "{'status':'failure','message':'Not played yet'}");
		CalendarActivity calendar = start(CalendarActivity.class);
		assertEquals("2026-11", sentJson("game/month").getString("month"));
		assertEquals("Seven", row(calendar, 0));
		clickRow(calendar, 0);
		// Play asks game/weeklyurl for the game's page and passes it as gameUrl; download goes
		// through game/detail, stores the unzipped html path and opens the game by id.
		choose(0);
		assertEquals("http://127.0.0.1/play/g7.html", next(calendar).getStringExtra("gameUrl"));
		clickRow(calendar, 0);
		choose(1);
		assertEquals("g7", next(calendar).getStringExtra("gameId"));
		assertTrue(database().getGameById("g7").getHtmlFilePath().endsWith("index.html"));
		clickRow(calendar, 0);
		// A failed reset shows the server's message.
		choose(2);
		assertEquals("Not played yet", toast());
	}

	@Test
	public void aCompetitionEntryIsSentAndAFailureShown() throws Exception {
		// A failure reply is toasted and the form stays open.
		answer("competition/entry", "{'status':'failure','message':'Entries are closed'}");
		CompetitionEntryFormActivity form = start(CompetitionEntryFormActivity.class,
				intent(CompetitionEntryFormActivity.class, "competitionId", "c1"));
		type(form, R.id.phone, "555");
		click(form, R.id.send);
		assertEquals("c1", sentJson("competition/entry").getString("competitionId"));
		assertEquals("555", sentJson("competition/entry").getString("phone"));
		assertEquals("Entries are closed", toast());
		assertFalse(form.isFinishing());
	}
}
