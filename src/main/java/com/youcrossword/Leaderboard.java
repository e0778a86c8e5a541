/*
 * Shows a list of users from one of four endpoints, chosen by the flag extra and the friends or
 * global button: this week's friends or global ranks, or all-time friends or global ranks. All
 * four answers go through showUsers, which builds the rows and makes a click fetch that user's
 * profile. A successful profile answer opens a dialog with the user's name, score and rank.
 */
package com.youcrossword;

import android.app.AlertDialog;
import android.os.Bundle;

import com.Bean.GlobalFriendBeanResponse;
import com.Bean.UserDetail;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.AllFriendAsynctask;
import com.SoldeLia.AllGlobalListAsynctask;
import com.SoldeLia.GetUserProfileAsyncTask;
import com.SoldeLia.LeaderboardFriendsAsynctask;
import com.SoldeLia.LeaderboardGlobalAsynctask;

import java.util.ArrayList;
import java.util.List;

/** Friends' and everyone's ranks: this week's game when flag is set, else of all time. */
public class Leaderboard extends BaseActivity {

	/**
	 * Read once from the flag extra, defaulting to false, so a missing extra gives the all-time
	 * lists.
	 */
	private boolean mWeekly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard);
		mWeekly = getIntent().getBooleanExtra("flag", false);
		onClick(R.id.friends, v -> showFriends());
		onClick(R.id.global, v -> {
			if (mWeekly) {
				new LeaderboardGlobalAsynctask(request(CrossWordConstant.LEADERBOARD_GLOBAL)).execute();
			} else {
				new AllGlobalListAsynctask(request(CrossWordConstant.ALL_GLOBAL)).execute();
			}
		});
		// The friends list is the first one requested.
		showFriends();
	}

	private void showFriends() {
		if (mWeekly) {
			new LeaderboardFriendsAsynctask(request(CrossWordConstant.LEADERBOARD_FRIENDS)).execute();
		} else {
			new AllFriendAsynctask(request(CrossWordConstant.ALL_FRIENDS)).execute();
		}
	}

	/**
	 * Shared by all four list answers; a failed answer leaves the previous rows on screen.
	 */
	private void showUsers(GlobalFriendBeanResponse response) {
		if (!succeeded(response)) {
			return;
		}
		List<UserDetail> users = response.getUsers();
		List<String> rows = new ArrayList<String>();
		for (UserDetail user : users) {
			// For example, rank 1, name Kim and score 40 give the row "1. Kim  40".
			rows.add(user.getRank() + ". " + user.getName() + "  " + user.getScore());
		}
		// The click reads the users list captured with these rows, so positions match even after
		// another list replaces it; the id is sent under the key friendId.
		showList(R.id.list, rows, (parent, view, position, id) -> new GetUserProfileAsyncTask(
				request(CrossWordConstant.USER_PROFILE, "friendId", users.get(position).getUserId())).execute());
	}

	public void setFriendResponse(GlobalFriendBeanResponse response) {
		showUsers(response);
	}

	public void setGlobalResponse(GlobalFriendBeanResponse response) {
		showUsers(response);
	}

	public void setAllFriendResponse(GlobalFriendBeanResponse response) {
		showUsers(response);
	}

	public void setAllGlobalResponse(GlobalFriendBeanResponse response) {
		showUsers(response);
	}

	public void setUserProfileResponse(UserDetail userDetail) {
		if (succeeded(userDetail)) {
			// The dialog has no buttons, so it is closed with back or by touching outside it.
			new AlertDialog.Builder(this).setTitle(userDetail.getName())
					.setMessage("Score: " + userDetail.getScore() + "\nRank: " + userDetail.getRank()).show();
		}
	}
}
