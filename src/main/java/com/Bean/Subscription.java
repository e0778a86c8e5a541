/*
 * A subscription, filled from one item of the subscriptions list and stored as an ORMLite row
 * whose id the database generates. Its purchase flag has a setter, so the stored copy can be
 * updated on the device.
 */
package com.Bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Subscription {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String subscriptionId;
	@DatabaseField
	private String subscriptionName;
	@DatabaseField
	private boolean isPurchased;

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public String getSubscriptionName() {
		return subscriptionName;
	}

	public boolean isPurchased() {
		return isPurchased;
	}

	public void setPurchased(boolean isPurchased) {
		this.isPurchased = isPurchased;
	}
}
