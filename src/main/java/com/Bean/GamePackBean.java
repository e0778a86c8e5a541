/*
 * A game pack, filled from one item of the server's packs list and stored as an ORMLite row whose
 * id the database generates. The purchase flag and status have setters, so the stored copy can
 * change after parsing. packLevel and packGameType are only filled from JSON and stored.
 */
package com.Bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class GamePackBean {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String packId;
	@DatabaseField
	private String packName;
	@DatabaseField
	private int packLevel;
	@DatabaseField
	private String packGameType;
	@DatabaseField
	private boolean isPurchaged;
	@DatabaseField
	private String purchaseStatus;

	public String getPackId() {
		return packId;
	}

	public String getPackName() {
		return packName;
	}

	public boolean isPurchaged() {
		return isPurchaged;
	}

	public void setPurchaged(boolean isPurchaged) {
		this.isPurchaged = isPurchaged;
	}

	public String getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}
}
