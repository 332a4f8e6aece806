/*
 * Runs a request and keeps the response as a String body and a HeaderMap of headers, both read
 * through getters after execute returns. Before that, or when no success response was read, they
 * stay null.
 */
package com.dravadex.ZcomReader.base.net;

import com.dravadex.ZcomReader.utils.HeaderMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpResponse;

public final class StringHttpRequest extends AbstractHttpRequest {

	private String responseBody;
	private HeaderMap responseHeaders;

	public StringHttpRequest(UnEncryptionRequestParcelable requestParcelable) {
		super(requestParcelable);
	}

	@Override
	protected final void readContent(InputStream instream, long contentLength) throws IOException {
		// The reader uses the platform default charset, and readLine drops line breaks, so a,
		// newline, b is stored as "ab"; contentLength is ignored.
		InputStreamReader inputStreamReader = new InputStreamReader(instream);
		BufferedReader br = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		while((line = br.readLine()) != null) {
			sb.append(line);
		}
		responseBody = sb.toString();
	}

	@Override
	protected final void readHeaders(HttpResponse response) {
		HeaderMap headers = new HeaderMap();
		HeaderIterator headerIt = response.headerIterator();
		while (headerIt.hasNext()) {
			Header header = headerIt.nextHeader();
			String name = header.getName();
			String value = header.getValue();
			String gbValue = null;
			try {
				// Turns each value back into its raw bytes through ISO-8859-1 and decodes those
				// bytes as GB2312 text.
				gbValue = new String(value.getBytes("ISO-8859-1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				throw sneakyThrow(e);
			}
			headers.putValue(name, gbValue);
		}
		responseHeaders = headers;
	}

	/**
	 * @return the headers
	 */
	public final HeaderMap getResponseHeaders() {
		return responseHeaders;
	}

	/**
	 * @return the body
	 */
	public final String getResponseBody() {
		return responseBody;
	}

	// 不经包装地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
