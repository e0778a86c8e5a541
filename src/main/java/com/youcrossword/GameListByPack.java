/*
 * Lists the games of the pack named by the packId extra. The stored games are shown at once, the
 * server's list for the pack is saved over them, and then the list is drawn again from the
 * database.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.GameByPackResponse;
import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.PackGameListAsynctask;

/** The stored games of a pack, refreshed from the server; each can be played, summed up or reset. */
public class GameListByPack extends BaseActivity {

	private String mPackId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		mPackId = getIntent().getStringExtra("packId");
		// The stored games are drawn before the request goes out, so the list is filled even when
		// the server never answers.
		showGames();
		new PackGameListAsynctask(request(CrossWordConstant.PACK_GAMES, "packId", mPackId)).execute();
	}

	private void showGames() {
		showGames(database().getAllGameByPack(mPackId), gameId -> open(GameWebView.class, "gameId", gameId), "Summary",
				gameId -> open(GameSummary.class, "gameId", gameId));
	}

	public void setGetGamePackListResponse(GameByPackResponse response) {
		if (succeeded(response)) {
			// The server's games are saved first and the list is then re-read from the database,
			// so the rows shown are always the stored ones.
			database().checkAndSaveAllGamesDetails(response.getGames());
			showGames();
		}
	}

	/**
	 * A reset only shows its report; the list is not redrawn.
	 */
	public void setResetResponse(SimpleBean simpleBean) {
		reported(simpleBean);
	}
}
