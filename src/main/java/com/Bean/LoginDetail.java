/*
 * Sign-in answer whose userId, name and email CrossWordSharedPreference.setLoginDetail stores as
 * the signed-in user.
 */
package com.Bean;

public class LoginDetail extends SimpleBean {

	private String userId;
	private String name;
	private String email;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}
}
