/*
 * Row in the ORMLite table of submitted game ids. BaseActivity.syncSubmits sends the ids, and
 * markSynced sets isGameSync and updates each row only when the update answer succeeds.
 */
package com.Bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A submitted game, kept until the server has taken it. */
@DatabaseTable
public class GameDetailAfterSubmit {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String lbGameId;
	@DatabaseField
	private boolean isGameSync;

	/**
	 * No-argument constructor that ORMLite needs to build rows when it reads them.
	 */
	GameDetailAfterSubmit() {
	}

	public GameDetailAfterSubmit(String lbGameId) {
		this.lbGameId = lbGameId;
	}

	public String getLbGameId() {
		return lbGameId;
	}

	public void setGameSync(boolean isGameSync) {
		this.isGameSync = isGameSync;
	}
}
