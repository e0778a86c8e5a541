/*
 * Competition answer: CrosswordParser fills competitionId, title and gameId from JSON keys of the
 * same names, next to the inherited status and message.
 */
package com.Bean;

public class CompetitionBean extends SimpleBean {

	private String competitionId;
	private String title;
	private String gameId;

	public String getCompetitionId() {
		return competitionId;
	}

	public String getTitle() {
		return title;
	}

	public String getGameId() {
		return gameId;
	}
}
