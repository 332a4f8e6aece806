package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.RecommendListVo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class RecommendListApi {
	
	/**
	 * Fetches the recommendation list and returns the JSON body parsed through RecommendListType
	 * as a plain ArrayList, not wrapped in a PageInfo. A "result" header of "error" throws
	 * ApiException at once. Other exceptions or a null body lead to another attempt, up to three,
	 * and then null.
	 */
	public static ArrayList<RecommendListVo> fetchRecommends() throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example/reader/recommend/index_27recommends");
		for (int i = 0; i < 3; i++) {
			StringHttpRequest httpRequest = new StringHttpRequest(request);
			try {
				httpRequest.execute();
				String responseBody = httpRequest.getResponseBody();
				HeaderMap result = httpRequest.getResponseHeaders();
				if ("error"
						.equals(result.getValue("result"))) {
					throw new ApiException(
							result.getValue("error-code"));
				} else {
					if (responseBody != null) {
						ArrayList<RecommendListVo> list = null;
						// An empty body returns null here, just as three failed attempts do.
						if (responseBody != null
								&& !"".equals(responseBody)) {
							Gson gson = new Gson();
							Type type = new RecommendListType().getType();
							list = gson.fromJson(responseBody, type);
						}
						return list;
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
