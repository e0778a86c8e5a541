/*
 * Lists every stored subscription with its purchase state, and redraws it after a successful
 * server answer is saved. The games button fetches the subscription games and stores their
 * details, then toasts how many there were. Unlike HomeScreen, it downloads no zips.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.GetSubscriptionGameResponse;
import com.Bean.GetSubscriptionResponse;
import com.Bean.Subscription;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.GetAvaliableSubscriptionAsynctask;
import com.SoldeLia.GetSubscriptionGameAsynctask;

import java.util.ArrayList;
import java.util.List;

public class ManageSubscriptionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_subscription);
		// Stored rows are shown before the server answers.
		showSubscriptions();
		onClick(R.id.games, v -> new GetSubscriptionGameAsynctask(request(CrossWordConstant.SUBSCRIPTION_GAMES))
				.execute());
		new GetAvaliableSubscriptionAsynctask(request(CrossWordConstant.SUBSCRIPTIONS)).execute();
	}

	private void showSubscriptions() {
		List<String> rows = new ArrayList<String>();
		for (Subscription subscription : database().getAllSubscribtion()) {
			// For example, a purchased subscription named Daily gives the row "Daily: purchased".
			rows.add(subscription.getSubscriptionName() + (subscription.isPurchased() ? ": purchased" : ": not purchased"));
		}
		// No click action is given for the rows.
		showList(R.id.list, rows, null);
	}

	public void setGetSubscriptionResponse(GetSubscriptionResponse response) {
		if (succeeded(response)) {
			// Saved first, then redrawn from the database, so the rows show the stored state.
			database().checkAndSaveAllSubscription(response.getSubscriptions());
			showSubscriptions();
		}
	}

	public void setGetSubscriptionGameResponse(GetSubscriptionGameResponse response) {
		if (succeeded(response)) {
			database().checkAndSaveAllGamesDetails(response.getGames());
			// The count is the number of games in the answer, for example "4 games stored",
			// whatever the save did with each one.
			toast(response.getGames().size() + " games stored");
		}
	}
}
