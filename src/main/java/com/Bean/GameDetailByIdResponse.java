/*
 * Answer that wraps one game under the JSON key game; getGameDetail returns it.
 */
package com.Bean;

public class GameDetailByIdResponse extends SimpleBean {

	private GameDetail game;

	public GameDetail getGameDetail() {
		return game;
	}
}
