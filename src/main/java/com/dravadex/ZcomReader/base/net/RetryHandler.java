package com.dravadex.ZcomReader.base.net;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Retries a failed request up to three times, except when the host is unknown or the SSL
 * handshake failed: those fail the same way again.
 */
public class RetryHandler implements HttpRequestRetryHandler {

	private static final int MAX_RETRIES = 3;

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		if (executionCount > MAX_RETRIES) {
			return false;
		}
		return !(exception instanceof UnknownHostException || exception instanceof SSLException);
	}
}
