package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.SlideVO;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class SlideApi {
	
	/**
	 * Fetches the index slides and returns them inside a PageInfo. Its list is the JSON body
	 * parsed through SlideListType, and no paging counts are set. A "result" header of "error"
	 * throws ApiException at once. Other exceptions or a null body lead to another attempt, up to
	 * three, and then null.
	 */
	public static PageInfo<SlideVO> fetchSlides() throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example/reader/recommend/index_slide/android");
		for (int i = 0; i < 3; i++) {
			StringHttpRequest httpRequest = new StringHttpRequest(request);
			try {
				httpRequest.execute();
				String responseBody = httpRequest.getResponseBody();
				HeaderMap result = httpRequest.getResponseHeaders();
				if ("error".equals(result.getValue("result"))) {
					throw new ApiException(
							result.getValue("error-code"));
				} else {
					if (responseBody != null) {
						PageInfo<SlideVO> pi = new PageInfo<SlideVO>();
						ArrayList<SlideVO> list = null;
						// An empty body skips parsing, so the PageInfo comes back with a null
						// list.
						if (responseBody != null
								&& !"".equals(responseBody)) {
							Gson gson = new Gson();
							Type type = new SlideListType().getType();
							list = gson.fromJson(responseBody, type);
						}
						pi.setList(list);
						return pi;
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
