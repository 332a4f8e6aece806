/*
 * Fetches the pushed items for a numeric code in a single attempt and parses them into a PageInfo
 * of PushVO. Unlike the other calls here, no response headers are read. Only an exception or a
 * null body produces a null result.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.PushVO;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class TodayPushApi {
	
	public static PageInfo<PushVO> fetchTodayPush(int d1code) throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://notification.pp.reader-host.example/reader/today/" + d1code + ".js");
		StringHttpRequest httpRequest = new StringHttpRequest(request);
		try {
			httpRequest.execute();
			String responseBody = httpRequest.getResponseBody();
			if (responseBody != null) {
				PageInfo<PushVO> pi = new PageInfo<PushVO>();
				// the response holds bare objects; wrap them into a JSON array
				String fullResponseBody = "[" + responseBody + "]";
				ArrayList<PushVO> list = null;
				// The wrapped string is never empty. An empty body becomes "[]" and parses to an
				// empty list, while two objects "{..},{..}" become a two-element list.
				if (fullResponseBody != null
						&& !"".equals(fullResponseBody)) {
					Gson gson = new Gson();
					// The anonymous subclass keeps the generic element type so that Gson can build
					// PushVO elements.
					Type type = new TypeToken<ArrayList<PushVO>>() {
					}.getType();
					list = gson.fromJson(fullResponseBody, type);
				}
				pi.setList(list);
				return pi;
			}
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
