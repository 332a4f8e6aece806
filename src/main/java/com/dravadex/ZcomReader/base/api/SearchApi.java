/*
 * Offers two search calls against the reader service. loadSearchTags fetches the tag list with up
 * to three attempts and never throws. Error results, null bodies and exceptions all lead to the
 * next attempt, and null comes back after the third. searchMagazines makes a single attempt with a
 * keyword and page and returns the parsed results plus paging totals. It reports server errors and
 * bad paging headers as ApiException.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.SubCategoryVO;
import com.dravadex.ZcomReader.vo.TagVO;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class SearchApi {
	public static PageInfo<TagVO> loadSearchTags() {
		UnEncryptionRequestParcelable tagRequestParcelable = new UnEncryptionRequestParcelable("http://api.example/reader/magazine2/search_tags");
		for (int i = 0; i < 3; i++) {
			StringHttpRequest tagHttpRequest = new StringHttpRequest(tagRequestParcelable);
			try {
				tagHttpRequest.execute();
				String responseBody = tagHttpRequest.getResponseBody();
				HeaderMap responseHeaders = tagHttpRequest.getResponseHeaders();
			
				// Null headers end the attempt quietly, and the loop tries again.
				if (responseHeaders != null) {
					String result = responseHeaders.getValue("result");
					if ("error".equals(result)) {
						String errorCode = responseHeaders.getValue("error-code");
						if ("404".equals(errorCode)) {}
					} else {
						if (responseBody != null) {
							ArrayList<TagVO> tags = null;
							// An empty body yields a PageInfo whose list is null.
							if (responseBody != null && !"".equals(responseBody)) {
								Gson gson = new Gson();
								Type type = new TagListTypeToken().getType();
								tags = gson.fromJson(responseBody, type);
							}
							PageInfo<TagVO> pageInfo = new PageInfo<TagVO>();
							pageInfo.setList(tags);
						    return pageInfo;
						}
					}
				}
			} catch (Exception e) {}
		}
		
		return null;
	}
	
	public static PageInfo<SubCategoryVO> searchMagazines(String keyword, int pageNo) {
		// URLEncoder turns spaces into "+" and reserved characters into escapes, so the keyword
		// "art & design" is sent as "art+%26+design".
		UnEncryptionRequestParcelable searchRequestParcelable = new UnEncryptionRequestParcelable("http://api.example/reader/magazine2/search?kw=" + URLEncoder.encode(keyword) + "&page=" + pageNo);
		StringHttpRequest searchHttpRequest = new StringHttpRequest(searchRequestParcelable);
		try {
			searchHttpRequest.execute();
			String responseBody = searchHttpRequest.getResponseBody();
			
			HeaderMap responseHeaders = searchHttpRequest.getResponseHeaders();
			String result = responseHeaders.getValue("result");
			if ("error".equals(result)) {
				String errorCode = responseHeaders.getValue("error-code");
				throw new ApiException(errorCode);
			} else {					
				if (responseBody != null) {
					PageInfo<SubCategoryVO> pageInfo = new PageInfo<SubCategoryVO>();
					// pageNo echoes the requested page, while pageNum below holds the value the
					// server reports.
					pageInfo.setPageNo(pageNo);
					ArrayList<SubCategoryVO> infoVOs = null;
					if (responseBody != null && !"".equals(responseBody)) {
						Gson gson = new Gson();
						Type type = new SubCategoryListTypeToken().getType();
						infoVOs = gson.fromJson(responseBody, type);
					}
					
					String totalCount = responseHeaders.getValue("total-count");
					String pageNum = responseHeaders.getValue("page-num");
					// Each paging header is parsed in its own try, and both map a bad value such
					// as "x" to code 901.
					try {
						pageInfo.setTotalCount(Integer.parseInt(totalCount));
					} catch (Exception e) {
						throw new ApiException("901");
					}
					
					try {
						pageInfo.setPageNum(Integer.parseInt(pageNum));
					} catch (Exception e) {
						throw new ApiException("901");
					}
					
					pageInfo.setList(infoVOs);
					return pageInfo;
				}
			}
		} catch (ApiException e) {
			// Server errors propagate; other exceptions are printed and null is returned.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;	
	}
}
