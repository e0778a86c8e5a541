package com.youcrossword;

/** The competition game's summary: the same screen as a game's. */
public class CompetitionGameSummaryActivity extends GameSummary {
}
