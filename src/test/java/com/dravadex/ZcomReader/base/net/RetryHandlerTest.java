/*
 * Checks the rule of RetryHandler.retryRequest. A refused connection is retried while the
 * execution count is at most three. An unknown host or a failed SSL handshake is never retried,
 * even on the first execution.
 */
package com.dravadex.ZcomReader.base.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.junit.Test;

public class RetryHandlerTest {

	@Test
	public void retriesThreeTimesButNotForUnknownHostsOrSsl() {
		RetryHandler handler = new RetryHandler();
		IOException refused = new ConnectException("refused");
		// The third argument is null, and these cases are decided without it.
		assertTrue(handler.retryRequest(refused, 1, null));
		assertTrue(handler.retryRequest(refused, 3, null));
		assertFalse(handler.retryRequest(refused, 4, null));
		assertFalse(handler.retryRequest(new UnknownHostException("x.example"), 1, null));
		assertFalse(handler.retryRequest(new SSLHandshakeException("bad"), 1, null));
	}
}
