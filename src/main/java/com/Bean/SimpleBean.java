package com.Bean;

/**
 * Every answer of the server: status is "success" or "failure", message tells the user why.
 */
public class SimpleBean {

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
