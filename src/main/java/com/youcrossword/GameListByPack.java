package com.youcrossword;

import android.os.Bundle;

import com.Bean.GameByPackResponse;
import com.Bean.GameDetail;
import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.PackGameListAsynctask;

import java.util.ArrayList;
import java.util.List;

/** The stored games of a pack, refreshed from the server; each can be played, summed up or reset. */
public class GameListByPack extends BaseActivity {

	private String mPackId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		mPackId = getIntent().getStringExtra("packId");
		showGames();
		new PackGameListAsynctask(request(CrossWordConstant.PACK_GAMES, "packId", mPackId)).execute();
	}

	private void showGames() {
		List<GameDetail> games = database().getAllGameByPack(mPackId);
		List<String> rows = new ArrayList<String>();
		for (GameDetail game : games) {
			rows.add(game.getGameName());
		}
		showList(R.id.list, rows, (parent, view, position, id) -> {
			String gameId = games.get(position).getLbGameId();
			choose(rows.get(position), new String[] { "Play", "Summary", "Reset" }, (dialog, which) -> {
				if (which == 0) {
					open(GameWebView.class, "gameId", gameId);
				} else if (which == 1) {
					open(GameSummary.class, "gameId", gameId);
				} else {
					reset(gameId);
				}
			});
		});
	}

	public void setGetGamePackListResponse(GameByPackResponse response) {
		if (succeeded(response)) {
			database().checkAndSaveAllGamesDetails(response.getGames());
			showGames();
		}
	}

	public void setResetResponse(SimpleBean simpleBean) {
		reported(simpleBean);
	}
}
