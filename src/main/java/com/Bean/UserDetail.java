/*
 * Leaderboard entry: a user id and name, with score and rank from GetScoreRank.
 */
package com.Bean;

public class UserDetail extends GetScoreRank {

	private String userId;
	private String name;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}
}
