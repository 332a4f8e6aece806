/*
 * Checked exception raised for a response other than 200 or 206, carrying the status code in its
 * message.
 */
package com.dravadex.ZcomReader.base.net;

public final class HttpStatusException extends Exception {

	private int statusCode;
	
	public HttpStatusException(int statusCode) {
		super("response code is not 200!current response status code is "
				+ statusCode);
		this.statusCode = statusCode;
	}

}
