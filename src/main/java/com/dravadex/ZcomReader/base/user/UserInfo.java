/*
 * Mutable holder for one login or registration attempt. The form fields and hash go to the server,
 * and code and message come back for checkResult to read. It is also the Gson target type for the
 * server's response, so its field names are what Gson matches JSON keys against.
 */
package com.dravadex.ZcomReader.base.user;

public final class UserInfo {

	public final String getUsername() {
		return username; // 用户名;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getPassword() {
		return password;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final String getConfirmPassword() {
		return confirmPassword;
	}

	public final void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getHash() {
		return hash;
	}

	public final void setHash(String hash) {
		this.hash = hash;
	}

	public final int getCode() {
		return code;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final String getMessage() {
		return message;
	}

	private String username;
	private String password;
	private String confirmPassword;
	private String hash;
	private String email;
	/**
	 * Zero until set; checkResult treats only values above zero as success.
	 */
	private int code;
	private String message;
}
