/*
 * Logs in with the device IMEI and channel, adding the current static ThemeColors.sessionId to the
 * request URL. A "result" header of "error" throws ApiException with the server's "error-code" at
 * once. Any other exception, or a missing header map, leads to another attempt, up to three, and
 * then null is returned.
 */
package com.dravadex.ZcomReader.base.api;

import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.utils.HeaderMap;

import java.util.HashMap;
import java.util.Map;

public final class LoginApi {
	public static String login(String imei, String channel) throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example/account/login/reader/imei?phpsessid="
						+ ThemeColors.sessionId);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imei", imei);
		params.put("channel", channel);
		request.setParams(params);
		for (int i = 0; i < 3; i++) {
			StringHttpRequest httpRequest = new StringHttpRequest(request);
			try {
				httpRequest.execute();
				HeaderMap result = httpRequest.getResponseHeaders();
				if (result != null) {
					if ("error".equals(result.getValue("result"))) {
						throw new ApiException(
								result.getValue("error-code"));
					} else {
						// The session id from the "phpsessid" header replaces the static value
						// before returning, so later requests use it. The method then returns the
						// "result" header itself.
						ThemeColors.sessionId = result
								.getValue("phpsessid");
						return result.getValue("result");
					}
				}
			} catch (ApiException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
