/*
 * Fetches one magazine by id from the API over HTTP and parses the JSON body with Gson into a
 * MagazineVO. fetchMagazine makes up to three attempts. An "error" result header ends them at once
 * with an ApiException that carries the error-code header. Any other exception is printed and the
 * call is retried, and an empty body also counts as a failed attempt. After three failures it
 * returns null.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * One magazine with its series, by id.
 */
public final class MagazineService {

	public static MagazineVO fetchMagazine(int id) throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://api.example/reader/magazine2/magazine/" + id);
		for (int i = 0; i < 3; i++) {
			StringHttpRequest httpRequest = new StringHttpRequest(request);
			try {
				httpRequest.execute();
				String responseBody = httpRequest.getResponseBody();
				HeaderMap result = httpRequest.getResponseHeaders();
				if ("error".equals(result.getValue("result"))) {
					throw new ApiException(result.getValue("error-code"));
				} else if (responseBody != null && !"".equals(responseBody)) {
					return new Gson().fromJson(responseBody, new MagazineTypeToken().getType());
				}
			} catch (ApiException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static MagazineVO getMagazine(int id) throws ApiException {
		return fetchMagazine(id);
	}
}
