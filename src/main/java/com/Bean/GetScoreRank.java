/*
 * Score and rank kept as strings; UserDetail and GameStatusBean extend this class.
 */
package com.Bean;

public class GetScoreRank extends SimpleBean {

	private String score;
	private String rank;

	public String getScore() {
		return score;
	}

	public String getRank() {
		return rank;
	}
}
