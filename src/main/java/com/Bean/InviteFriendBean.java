/*
 * Invite answer that adds the invited friend's name to status and message.
 */
package com.Bean;

public class InviteFriendBean extends SimpleBean {

	private String friendName;

	public String getFriendName() {
		return friendName;
	}
}
