/*
 * Fetches one page of recommended apps with a page size of ten. It returns a PageInfo holding the
 * requested page number, the "total-count" header and the AppVO list parsed through AppVoListType.
 * Unlike most calls in this package, only one attempt is made. An "error" result throws
 * ApiException, while other exceptions or a null body return null.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.AppVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RecommendPageApi {

	public static PageInfo<AppVO> fetchRecommendPage(int pageNo) throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example/software/recommend_for/aphone");
		HashMap<String, String> params = new HashMap<String, String>();
		// The page number is sent as text, so page 3 becomes "3".
		params.put("page-no", pageNo + "");
		params.put("page-size", "10");
		request.setParams(params);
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
					PageInfo<AppVO> pi = new PageInfo<AppVO>();
					pi.setPageNo(pageNo);
					String totalCountStr = result
							.getValue("total-count");
					// A missing or non-numeric "total-count" header is raised as ApiException
					// "901" and rethrown by the outer handler.
					try {
						int totalCount = Integer.parseInt(totalCountStr);
						pi.setTotalCount(totalCount);
					} catch (Exception e) {
						throw new ApiException("901");
					}
					ArrayList<AppVO> list = null;
					// An empty body leaves the list null, but the page number and total count are
					// still set.
					if (responseBody != null && !"".equals(responseBody)) {
						Gson gson = new Gson();
						Type type = new AppVoListType().getType();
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
		return null;
	}

}
