/*
 * Leaderboard answer with a users list; four parser methods all produce this one type.
 */
package com.Bean;

import java.util.List;

public class GlobalFriendBeanResponse extends SimpleBean {

	private List<UserDetail> users;

	public List<UserDetail> getUsers() {
		return users;
	}
}
