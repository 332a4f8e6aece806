/*
 * Loads one page of magazines in a sub-category, trying the same request up to three times. Paging
 * totals come from the "total-count" and "page-num" headers and the items from the JSON array
 * body, and both go into one PageInfo. A server error or an unparsable paging header throws
 * ApiException at once. Other exceptions or a null body lead to another attempt, and null follows
 * the third.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class SubCategoryApi {
	public static PageInfo<SubCategoryVO> loadSubCategory(String id, int pageNo) {
		// For id "7" and pageNo 1 the path ends in "/sub_category/7/1", with File.separator
		// serving as the slash.
		UnEncryptionRequestParcelable unEncryptionRequestParcelable = new UnEncryptionRequestParcelable("http://api.example/reader/magazine2/sub_category/" + id + File.separator + pageNo);
		
		for (int i = 0; i < 3; i++) {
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
					if (responseBody != null) {
						PageInfo<SubCategoryVO> pageInfo = new PageInfo<SubCategoryVO>();
						String totalCount = responseHeaders.getValue("total-count");
						String pageNum = responseHeaders.getValue("page-num");
						int total = 0;
						int page = 0;
						// Both headers must parse before either is stored. Values "20" and "1"
						// give a total of 20 and page 1, while a bad value yields code 901.
						try {
							total = Integer.parseInt(totalCount);
							page = Integer.parseInt(pageNum);
							pageInfo.setTotalCount(total);
							pageInfo.setPageNum(page);
						} catch (Exception e) {
							throw new ApiException("901");
						}
			  			
			  			ArrayList<SubCategoryVO> categoryVOs = null;						
						if (responseBody != null && !"".equals(responseBody)) {
							Gson gson = new Gson();
							Type type = new SubCategoryPageTypeToken().getType();
							categoryVOs = gson.fromJson(responseBody, type);
						}
						
						pageInfo.setList(categoryVOs);
						return pageInfo;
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
