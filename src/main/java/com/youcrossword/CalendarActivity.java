/*
 * Requests the calendar's months and shows them in a spinner; choosing a month requests that
 * month's games, which showGames lists. Play asks for the game's web URL and opens GameWebView
 * with it. Download asks for the full game detail, which the parser also stores, then opens
 * GameWebView with the game's id. Reset shows the server's message.
 */
package com.youcrossword;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.Bean.CalendarBeanResponse;
import com.Bean.GameDetailByIdResponse;
import com.Bean.GetGameUrlResponse;
import com.Bean.GetMonthResponse;
import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.CalenderListAsynchtask;
import com.SoldeLia.GetGameDetailByIdAsynctask;
import com.SoldeLia.GetMonthDetailAsynctask;
import com.SoldeLia.GetWeeklyGameUrlAsyntask;

/** Past games by month: each can be played online, downloaded to play, or reset. */
public class CalendarActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_with_spinner);
		new CalenderListAsynchtask(request(CrossWordConstant.CALENDAR)).execute();
	}

	public void setCalenderResponse(CalendarBeanResponse response) {
		if (!succeeded(response)) {
			return;
		}
		Spinner months = findViewById(R.id.spinner);
		months.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, response.getMonths()));
		// A Spinner reports its first selection once it is filled, so the first month's games are
		// requested without a tap.
		months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Reads from the response captured when the adapter was set, so position indexes
				// the same list that the spinner shows.
				new GetMonthDetailAsynctask(request(CrossWordConstant.MONTH, "month",
						response.getMonths().get(position))).execute();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void setMonthResponse(GetMonthResponse response) {
		if (!succeeded(response)) {
			return;
		}
		// Only GetWeeklyGameUrlAsyntask is also handed this activity directly, besides the one
		// held in its request.
		showGames(response.getGames(), gameId -> new GetWeeklyGameUrlAsyntask(request(CrossWordConstant.WEEKLY_URL,
				"gameId", gameId), this).execute(), "Download", gameId -> new GetGameDetailByIdAsynctask(
						request(CrossWordConstant.GAME_DETAIL, "gameId", gameId)).execute());
	}

	public void setGameResponse(GetGameUrlResponse response) {
		if (succeeded(response)) {
			open(GameWebView.class, "gameUrl", response.getGameUrl());
		}
	}

	public void setDownloadGameResponse(GameDetailByIdResponse response) {
		if (succeeded(response)) {
			// Passes the extra gameId rather than gameUrl, unlike setGameResponse, so GameWebView
			// receives the id of the game that was just stored.
			open(GameWebView.class, "gameId", response.getGameDetail().getLbGameId());
		}
	}

	public void setResetResponse(SimpleBean simpleBean) {
		reported(simpleBean);
	}
}
