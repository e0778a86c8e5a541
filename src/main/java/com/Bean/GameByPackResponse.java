package com.Bean;

import java.util.List;

/** A list of games; the month and subscription answers have the same shape. */
public class GameByPackResponse extends SimpleBean {

	private List<GameDetail> games;

	public List<GameDetail> getGames() {
		return games;
	}
}
