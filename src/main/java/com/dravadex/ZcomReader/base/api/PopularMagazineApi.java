/*
 * Fetches the popular magazines and returns them inside a PageInfo. Its list is the JSON body
 * parsed as an ArrayList of MagazineVO through MagazineListType, and no paging counts are filled
 * in. A "result" header of "error" throws ApiException at once. Other exceptions or a null body
 * lead to another attempt, up to three, and then null.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class PopularMagazineApi {
	
	public static PageInfo<MagazineVO> fetchPopularMagazines() throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example/reader/magazine2/popular");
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
						PageInfo<MagazineVO> pi = new PageInfo<MagazineVO>();
						ArrayList<MagazineVO> list = null;
						// An empty body leaves the list null instead of empty, and the PageInfo is
						// still returned.
						if (responseBody != null
								&& !"".equals(responseBody)) {
							Gson gson = new Gson();
							Type type = new MagazineListType().getType();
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
