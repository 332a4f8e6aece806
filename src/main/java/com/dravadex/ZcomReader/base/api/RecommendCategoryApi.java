/*
 * Fetches the recommendations for one category id in a single attempt, with no retry loop. Gson
 * parses the body into a RecommendCategoryVO. An "error" result header throws ApiException with
 * the "error-code" value, while other exceptions are printed and yield null.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.RecommendCategoryVO;

import java.lang.reflect.Type;

public final class RecommendCategoryApi {
	public static RecommendCategoryVO loadRecommendCategory(String cid) {
		UnEncryptionRequestParcelable recommendCategoryRequestParcelable = new UnEncryptionRequestParcelable("http://api.example/reader/recommend/mcategory_recommends/" + cid);
		StringHttpRequest stringHttpRequest = new StringHttpRequest(recommendCategoryRequestParcelable);
		
		// Echoes the full request URL to standard output; for example, cid "5" prints a URL ending
		// in "/mcategory_recommends/5".
		System.out.println("URL=============" + "http://api.example/reader/recommend/mcategory_recommends/" + cid);
		
		try {
			stringHttpRequest.execute();
			String responseBody = stringHttpRequest.getResponseBody();
			HeaderMap responseHeaders = stringHttpRequest.getResponseHeaders();
			String result = responseHeaders.getValue("result");
			if ("error".equals(result)) {
				String errorCode = responseHeaders.getValue("error-code");
				throw new ApiException(errorCode);			
			} else {
				if (responseBody != null) {						
					RecommendCategoryVO recommendCategoryVO = null;
					// An empty body returns null instead of calling Gson.
					if (responseBody != null && !"".equals(responseBody)) {
						Gson gson = new Gson();
						Type type = new RecommendCategoryTypeToken().getType();
						recommendCategoryVO = gson.fromJson(responseBody, type);
					}						
					return recommendCategoryVO;
				}
			}
	
		} catch (ApiException e) {
			// Rethrown so the catch-all below does not absorb server errors.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
