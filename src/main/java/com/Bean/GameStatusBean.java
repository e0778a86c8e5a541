/*
 * Score and rank answer that also carries a time string from the key time.
 */
package com.Bean;

public class GameStatusBean extends GetScoreRank {

	private String time;

	public String getTime() {
		return time;
	}
}
