/*
 * Fetches the cover-page record from the server and parses its JSON body into a CoverPageVO.
 * Success or failure is read from the "result" response header, not from the body. Up to three
 * attempts are made. A "result" of "error", a missing header map, a null body or any exception
 * other than ApiException moves on to the next attempt.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.CoverPageVO;

public final class CoverPageApi {

	public static CoverPageVO fetchCoverPage() throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example/reader/recommend/cover_img");
		// Each attempt wraps the same request object in a fresh StringHttpRequest. If all three
		// attempts fail, the loop ends and null is returned.
		for (int i = 0; i < 3; i++) {
			StringHttpRequest httpRequest = new StringHttpRequest(request);
			try {
				httpRequest.execute();
				String responseBody = httpRequest.getResponseBody();
				HeaderMap result = httpRequest.getResponseHeaders();
				if (result != null) {
					if ("error".equals(result
							.getValue("result"))) {
						String errorCode = result
								.getValue("error-code");
						if ("404-1".equals(errorCode)) {
							// a missing cover is retried like any other error
						}
					} else {
						if (responseBody != null) {
							CoverPageVO coverPageVO = null;
							// An empty body skips parsing, so the method returns a null
							// CoverPageVO rather than retrying.
							if (responseBody != null
									&& !"".equals(responseBody)) {
								Gson gson = new Gson();
								coverPageVO = gson.fromJson(responseBody,
										CoverPageVO.class);
							}
							return coverPageVO;
						}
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
