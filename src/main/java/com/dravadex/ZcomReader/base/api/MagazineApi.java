/*
 * Fetches one page of a magazine list, making up to three attempts with the same request
 * description. Paging totals come from the "total-count" and "page-num" headers and the items from
 * the JSON body, and all are packed into a map under "pi", "top" and "list". A server error result
 * or an unparsable paging header throws ApiException at once, with no further attempts. Other
 * exceptions are printed and the next attempt runs, and null is returned after three failures.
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

public final class MagazineApi {

	public static HashMap<String, Object> loadMagazines(String id, int pageNo) {
		// With id "12" and pageNo 2 the path ends in "/magazines/12/2", since File.separator is
		// "/" on Android.
		UnEncryptionRequestParcelable unEncryptionRequestParcelable = new UnEncryptionRequestParcelable("http://api.example/reader/magazine2/magazines/" + id + File.separator + pageNo);
		
		for (int i = 0; i < 3; i++) {
			// A fresh request object is built for each attempt; only the parcelable is reused.
			StringHttpRequest stringHttpRequest = new StringHttpRequest(unEncryptionRequestParcelable);
			try {
				stringHttpRequest.execute();
				String responseBody = stringHttpRequest.getResponseBody();
				HeaderMap responseHeaders = stringHttpRequest.getResponseHeaders();
				String result = responseHeaders.getValue("result");
				if ("error".equals(result)) {
					String errorCode = responseHeaders.getValue("error-code");
					throw new ApiException(errorCode);			
				} else {
					// A null body ends this attempt without returning, so the loop tries again.
					if (responseBody != null) {
						PageInfo<MagazineVO> pageInfo = new PageInfo<MagazineVO>();
						String totalCount = responseHeaders.getValue("total-count");
			  			String pageNum = responseHeaders.getValue("page-num");
			  			int total = 0;
			  			int page = 0;
			  			try {
			  				total = Integer.parseInt(totalCount);
			  				page = Integer.parseInt(pageNum);
							pageInfo.setTotalCount(total);
							pageInfo.setPageNum(page);
						} catch (Exception e) {
							// A non-numeric paging header, for example "abc", maps to error code
							// 901.
							throw new ApiException("901");
						}
			  			MagazineListVO magazineListVO = null;
						if (responseBody != null && !"".equals(responseBody)) {
							Gson gson = new Gson();
							Type type = new MagazineListTypeToken().getType();
							magazineListVO = gson.fromJson(responseBody, type);
						}
	
						HashMap<String, Object> dataMap = new HashMap<String, Object>();
						dataMap.put("pi", pageInfo);
						dataMap.put("top", magazineListVO.getTop());
						dataMap.put("list", magazineListVO.getList());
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
