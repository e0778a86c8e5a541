package com.Bean;

/** The Google profile: its answer has no status. */
public class GooglePlusBean extends SimpleBean {

	private String id;
	private String name;
	private String email;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}
}
