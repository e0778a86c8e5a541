/*
 * Answer with a game id and the URL that CalendarActivity opens in GameWebView to play online.
 */
package com.Bean;

public class GetGameUrlResponse extends SimpleBean {

	private String gameId;
	private String gameUrl;

	public String getGameId() {
		return gameId;
	}

	public String getGameUrl() {
		return gameUrl;
	}
}
