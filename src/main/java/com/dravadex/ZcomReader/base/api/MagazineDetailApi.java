/*
 * Fetches one page of a magazine's detail listing for a code and page number. Paging counts come
 * from the "total-count" and "page-num" headers, and the magazine data from the JSON body parsed
 * through MagazineListVoType. The result map holds "pi" (the PageInfo) and "top" and "list" (the
 * two parts of the parsed MagazineListVO). An ApiException ends the attempts at once. A null body
 * or any other exception leads to another attempt, up to three.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.MagazineListVO;
import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

public final class MagazineDetailApi {

	public static HashMap<String, Object> fetchMagazineDetail(String code,
			int pageNo) throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example/reader/magazine2/d1code/" + code + File.separator + pageNo);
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
						String totalCountStr = result
								.getValue("total-count");
						String pageNumStr = result
								.getValue("page-num");
						try {
							int totalCount = Integer
									.parseInt(totalCountStr);
							int pageNum = Integer.parseInt(pageNumStr);
							pi.setTotalCount(totalCount);
							pi.setPageNum(pageNum);
						} catch (Exception e) {
							throw new ApiException("901");
						}

						MagazineListVO list = null;
						if (responseBody != null
								&& !"".equals(responseBody)) {
							Gson gson = new Gson();
							Type type = new MagazineListVoType().getType();
							list = gson.fromJson(responseBody, type);
						}
						HashMap<String, Object> dataMap = new HashMap<String, Object>();
						dataMap.put("pi", pi);
						dataMap.put("top", list.getTop());
						dataMap.put("list", list.getList());

						return dataMap;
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
