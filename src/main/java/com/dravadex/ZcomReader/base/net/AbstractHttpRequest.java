/*
 * Sends one HTTP request described by a RequestParcelable and hands the response to subclasses.
 * The constructor builds a per-instance HttpClient with its own pooled connection manager. execute
 * picks POST or GET from the parcelable, stores the result in the request field, and runs
 * executeWithRetry. On status 200 or 206, readHeaders is called before readContent; subclasses
 * implement both and keep whatever they extract. Failures either go to the installed retry handler
 * or are rethrown unchecked.
 */
package com.dravadex.ZcomReader.base.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public abstract class AbstractHttpRequest {

	/**
	 * Passed only to the retry handler's retryRequest; httpClient.execute itself is called without
	 * a context.
	 */
	private HttpContext httpContext;
	private DefaultHttpClient httpClient;
	/**
	 * Set by execute just before executeWithRetry runs, and aborted there when an unexpected
	 * exception escapes.
	 */
	HttpUriRequest request;
	protected RequestParcelable requestParcelable;

	/**
	 * Counts failed attempts for the retry handler; it is never reset, so repeated execute calls
	 * on one instance keep adding to it.
	 */
	private int retryCount;

	protected AbstractHttpRequest(RequestParcelable requestParcelable) {
		this(true);
		this.requestParcelable = requestParcelable;
	}

	protected AbstractHttpRequest(Boolean retryFlag) {
		// One 10,000 ms value serves as the wait for a pooled connection, the connect timeout and
		// the socket read timeout.
		int timeout = 10000;
		BasicHttpParams httpParams = new BasicHttpParams();
		ConnManagerParams.setTimeout(httpParams, timeout);

		// Up to 15 connections per route and 15 in total, pooled per instance because each object
		// builds its own manager.
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(15);

		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRoute);

		ConnManagerParams.setMaxTotalConnections(httpParams, 15);

		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);

		HttpConnectionParams.setTcpNoDelay(httpParams, true);

		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);

		httpContext = new SyncBasicHttpContext(new BasicHttpContext());

		httpClient = new DefaultHttpClient(manager, httpParams);
		// Without the handler, an IOException in executeWithRetry leaves retry false, so the loop
		// ends quietly and no content is read.
		if (retryFlag) {
			httpClient.setHttpRequestRetryHandler(new RetryHandler());
		}
	}

	/**
	 * 将参数拼接到url中构建出完整的Get请求
	 */
	private HttpGet buildGetRequest(String urlIn) {
		HttpGet request = null;
		String url;
		HashMap<String, String> params = requestParcelable.getParams();
		// Each pair becomes key=value& with no encoding, in the map's iteration order, and the
		// trailing & is cut; nothing inserts a '?', so with {a=1} the URL becomes urlIn + "a=1".
		if (params != null && params.size() > 0) {
			StringBuffer strBuf = new StringBuffer("");
			Set<String> keySet = params.keySet();
			for (String key : keySet) {
				String value = params.get(key);
				strBuf.append(key + "=" + value + "&");
			}
			String paramStr = strBuf.substring(0, strBuf.length() - 1);
			url = urlIn + paramStr;
		} else {
			url = urlIn;
		}
		request = new HttpGet(url);

		HashMap<String, String> headers = requestParcelable.getHeaders();
		if (headers != null && headers.size() > 0) {
			Set<String> headerKeySet = headers.keySet();
			for (String key : headerKeySet) {
				request.setHeader(key, headers.get(key));
			}
		}
		return request;
	}

	private void executeWithRetry() {
		boolean retry = false;

		do {// 即使只执行一次，也要注意execute
			// get的异常处理才能送到retryRequest中
			try {
				HttpResponse response = httpClient.execute(request);
				// Only 200 and 206 count as success; any other status throws HttpStatusException,
				// which the generic catch below aborts and rethrows.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK
						|| response.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT) {
					readHeaders(response);
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						// An IOException thrown by readContent lands in the IOException branch
						// below and may cause the whole request, headers included, to be sent
						// again.
						InputStream instream = entity.getContent();
						readContent(instream, entity.getContentLength());
						if (instream != null) {
							instream.close();
						}
					}
					break;
				} else {
					throw new HttpStatusException(response.getStatusLine()
							.getStatusCode());
				}
			} catch (IOException e) {
				HttpRequestRetryHandler retryHandler = httpClient
						.getHttpRequestRetryHandler();
				// Only a RetryHandler decides; with any other handler or none, the failure is
				// dropped without reaching the caller.
				if (retryHandler != null
						&& retryHandler instanceof RetryHandler) {
					retryCount++;
					retry = retryHandler.retryRequest(e, retryCount, httpContext);
				}
			} catch (NullPointerException e) {
				// HttpClient内部抛出的NPE按IOException交给重试处理
				IOException ioe = new IOException("NPE in HttpClient"
						+ e.getMessage());
				HttpRequestRetryHandler retryHandler = httpClient
						.getHttpRequestRetryHandler();
				if (retryHandler != null
						&& retryHandler instanceof RetryHandler) {
					retryCount++;
					retry = retryHandler.retryRequest(ioe, retryCount,
							httpContext);
				}
			} catch (Exception e) {
				// Anything else, including exceptions from readContent, reaches the caller of
				// execute unwrapped, its connection released.
				e.printStackTrace();
				request.abort();
				throw sneakyThrow(e);
			}
		} while (retry);
	}

	/**
	 * 执行请求：根据请求对象判断是get还是post并准备request，
	 * 然后调用executeWithRetry发送请求并处理返回的response。
	 */
	public final void execute() {
		String url;
		if (requestParcelable.getUrl() != null
				&& (requestParcelable.getUrl().endsWith(".png")
						|| requestParcelable.getUrl().endsWith(".jpg")
						|| requestParcelable.getUrl().endsWith(".jpeg")
						|| requestParcelable.getUrl().endsWith(".gif") || requestParcelable
						.getUrl().endsWith(".apk"))) {
			url = requestParcelable.getUrl();
		} else {
			url = requestParcelable.getUrl();
		}
		// POST is chosen when the body is non-empty or params is non-null, even an empty map; GET
		// runs only when both are absent, so from here buildGetRequest receives null params and
		// uses url unchanged.
		if ((requestParcelable.getBody() != null && requestParcelable.getBody().length > 0)
				|| requestParcelable.getParams() != null) {
			HttpPost postMethod = new HttpPost(url);
			HashMap<String, String> params = requestParcelable.getParams();
			if (params != null && params.size() > 0) {
				Set<String> paramSet = params.keySet();
				Iterator<String> iter = paramSet.iterator();
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				while (iter.hasNext()) {
					String paramname = iter.next();
					String paramvalue = params.get(paramname);
					nvps.add(new BasicNameValuePair(paramname, paramvalue));
				}
				try {
					// Form values are URL-encoded with the parcelable's encoding; an unsupported
					// encoding name escapes as an unchecked UnsupportedEncodingException.
					postMethod.setEntity(new UrlEncodedFormEntity(nvps,
							requestParcelable.getEncoding()));
				} catch (UnsupportedEncodingException e) {
					throw sneakyThrow(e);
				}
			}

			HashMap<String, String> headers = requestParcelable.getHeaders();
			if (headers != null && headers.size() > 0) {
				Set<String> headerKeySet = headers.keySet();
				for (String key : headerKeySet) {
					postMethod.setHeader(key, headers.get(key));
				}
			}

			byte[] body = requestParcelable.getBody();
			if (body != null && body.length > 0) {
				ByteArrayInputStream bais = new ByteArrayInputStream(body);
				InputStreamEntity requestEntity = new InputStreamEntity(bais,
						body.length);
				// Setting the body entity last replaces any form entity, so with both params and
				// body only the raw body bytes are sent.
				postMethod.setEntity(requestEntity);
			}
			request = postMethod;
		} else {
			request = buildGetRequest(url);
		}
		executeWithRetry();
	}

	/**
	 * Receives the open entity stream, which executeWithRetry closes after a normal return;
	 * contentLength is the entity's declared length, negative when unknown.
	 */
	protected abstract void readContent(InputStream instream, long contentLength)
			throws Exception;

	/**
	 * Called before readContent, only for a 200 or 206 response.
	 */
	protected abstract void readHeaders(HttpResponse response);

	// 不经包装地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets T be inferred as RuntimeException at call sites, so checked
		// exceptions pass through undeclared; the return type only lets callers write throw
		// sneakyThrow(e).
		throw (T) thrown;
	}
}
