/*
 * Game record that CrosswordParser fills from the server's JSON and that ORMLite also stores as a
 * table row. parseGameDetailById saves it through AppDatabase right after parsing. The three path
 * and flag setters change the stored copy on this device; the server-side fields have only
 * getters. ORMLite generates id on insert.
 */
package com.Bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A game as the server sends it, with where its download was unpacked on this device. */
@DatabaseTable
public class GameDetail {

	/**
	 * The parser also fills this field if the JSON has an id key, because it writes any non-static
	 * field whose name matches a key.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String lbGameId;
	@DatabaseField
	private String gameName;
	@DatabaseField
	private String gameUrl;
	@DatabaseField
	private String gameType;
	@DatabaseField
	private String gamePackId;
	@DatabaseField
	private boolean isDownloadPuzzleStatus;
	@DatabaseField
	private String htmlFilePath;
	@DatabaseField
	private String htmlFileParentPath;
	@DatabaseField
	private boolean isPuzzleSycStatus;

	public String getLbGameId() {
		return lbGameId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getGameUrl() {
		return gameUrl;
	}

	public void setIsDownloadPuzzleStatus(boolean isDownloadPuzzleStatus) {
		this.isDownloadPuzzleStatus = isDownloadPuzzleStatus;
	}

	public String getHtmlFilePath() {
		return htmlFilePath;
	}

	public void setHtmlFilePath(String htmlFilePath) {
		this.htmlFilePath = htmlFilePath;
	}

	public String getHtmlFileParentPath() {
		return htmlFileParentPath;
	}

	public void setHtmlFileParentPath(String htmlFileParentPath) {
		this.htmlFileParentPath = htmlFileParentPath;
	}
}
