/*
 * Answer with subscriptions under the key subscriptions, each parsed into a Subscription.
 */
package com.Bean;

import java.util.List;

public class GetSubscriptionResponse extends SimpleBean {

	private List<Subscription> subscriptions;

	public List<Subscription> getSubscriptions() {
		return subscriptions;
	}
}
