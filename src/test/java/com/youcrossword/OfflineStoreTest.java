/*
 * Pins the storage rules of the app's database that the screens rely on. It feeds the database
 * games and packs parsed by the app's own parser from JSON strings. Duplicate games are kept once,
 * a pack update takes the new purchase fields but keeps the stored name, and only unsynced submits
 * are returned.
 */
package com.youcrossword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Bean.GameDetail;
import com.Bean.GameDetailAfterSubmit;
import com.Bean.GamePackBean;
import com.Parser.CrosswordParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules of AppDatabase's queries that the screens rest on. */
public class OfflineStoreTest extends AppTest {

	/**
	 * Single quotes are swapped for double ones so the test JSON is valid for the parser.
	 */
	private List<GameDetail> games(String json) {
		return CrosswordParser.getInstance(RuntimeEnvironment.getApplication()).getGameByPack(json.replace('\'', '"'))
				.getGames();
	}

	private List<GamePackBean> packs(String json) {
		return CrosswordParser.getInstance(RuntimeEnvironment.getApplication())
				.parseGamePackBean(json.replace('\'', '"')).getPacks();
	}

	@Test
	public void gamesAreKeptOncePerIdAndTheWeeklyGameIsTheLatestStored() {
		database().checkAndSaveAllGamesDetails(games("{'games':[{'lbGameId':'w1','gameType':'weekly'},"
				+ "{'lbGameId':'w2','gameType':'weekly'},{'lbGameId':'w1','gameType':'weekly'},"
				+ "{'lbGameId':'g1','gamePackId':'p1'}]}"));
		// w1 is sent twice but kept once: w1, w2 and g1 give three rows, and w2, the latest weekly
		// stored, is the weekly game.
		assertEquals(3, database().getAllGamesZipDetail().size());
		assertEquals("w2", database().getWeeklyGame().getLbGameId());
		assertEquals("g1", database().getAllGameByPack("p1").get(0).getLbGameId());
	}

	@Test
	public void aPackUpdateTakesTheNewPurchaseFieldsIntoTheOneRow() {
		database().checkAndSaveAllPacksDetails(packs("{'packs':[{'packId':'p1','packName':'A','packLevel':1,"
				+ "'packGameType':'1','isPurchaged':false,'purchaseStatus':'paid'},{'packId':'p2','packLevel':2,"
				+ "'packGameType':'1'},{'packId':'p3','packLevel':1,'packGameType':'2'}]}"));
		database().checkAndSaveAllPacksDetails(packs("{'packs':[{'packId':'p1','packName':'B','packLevel':1,"
				+ "'packGameType':'1','isPurchaged':true,'purchaseStatus':'free'}]}"));
		// Level 1 and type 1 match only p1, since p2 is level 2 and p3 type 2; the second save
		// updated that row's purchase fields, yet its name stays A.
		List<GamePackBean> levelOneTypeOne = database().getGamesPackDetailByLevelAndType(1, "1");
		assertEquals(1, levelOneTypeOne.size());
		assertTrue(levelOneTypeOne.get(0).isPurchaged());
		assertEquals("free", levelOneTypeOne.get(0).getPurchaseStatus());
		assertEquals("A", levelOneTypeOne.get(0).getPackName());
	}

	@Test
	public void onlyUnsyncedSubmitsAreSentAgain() {
		GameDetailAfterSubmit synced = new GameDetailAfterSubmit("g1");
		database().saveGameSubmitDetail(synced);
		database().saveGameSubmitDetail(new GameDetailAfterSubmit("g2"));
		database().saveGameSubmitDetail(new GameDetailAfterSubmit("g3"));
		synced.setGameSync(true);
		database().updateGameDetailAfterSubmit(synced);
		List<GameDetailAfterSubmit> unsynced = database().getAllUnsyncedSubmitGames();
		// g1 was marked synced, so g2 and g3 remain in save order, and the lookup by id also
		// returns null for the synced g1.
		assertEquals(2, unsynced.size());
		assertEquals("g2", unsynced.get(0).getLbGameId());
		assertEquals("g3", database().getGameSubmitDataById("g3").getLbGameId());
		assertNull(database().getGameSubmitDataById("g1"));
	}
}
