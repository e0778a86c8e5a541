/*
 * Fetches the summary of the game named by the gameId extra and fills the score, time and rank
 * views from a successful answer. The reset button passes the same id to reset, and
 * setResetResponse closes the screen once reported accepts the reset.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.GameStatusBean;
import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.SummaryAsyncTask;

/** A played game's score, time and rank, and a reset. */
public class GameSummary extends BaseActivity {

	/**
	 * Read once in onCreate and shared by the reset click and the summary request.
	 */
	private String mGameId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_summary);
		mGameId = getIntent().getStringExtra("gameId");
		// The reset's answer comes back through setResetResponse, not through this click.
		onClick(R.id.reset, v -> reset(mGameId));
		new SummaryAsyncTask(request(CrossWordConstant.SUMMARY, "gameId", mGameId)).execute();
	}

	public void setSummaryResponse(GameStatusBean bean) {
		// On failure the three views keep whatever the layout shows.
		if (succeeded(bean)) {
			setText(R.id.score, "Score: " + bean.getScore());
			setText(R.id.time, "Time: " + bean.getTime());
			setText(R.id.rank, "Rank: " + bean.getRank());
		}
	}

	public void setResetResponse(SimpleBean simpleBean) {
		if (reported(simpleBean)) {
			finish();
		}
	}
}
