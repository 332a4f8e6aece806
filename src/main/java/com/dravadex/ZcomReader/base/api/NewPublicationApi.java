/*
 * Loads the list of newly published magazines, trying the request up to three times. The JSON body
 * is read as an array into a PageInfo list, and no paging totals are set. An "error" result header
 * throws ApiException immediately. Other exceptions or a null body move on to the next attempt,
 * and null comes back after three misses.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.TheLatestMagazineVO;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class NewPublicationApi {
	public static PageInfo<TheLatestMagazineVO> loadNewPublications() {
		UnEncryptionRequestParcelable newPublicationsRequestParcelable = new UnEncryptionRequestParcelable("http://api.example/reader/magazine2/new_pubs");
		for (int i = 0; i < 3; i++) {
			StringHttpRequest stringHttpRequest = new StringHttpRequest(newPublicationsRequestParcelable);
			try {
				stringHttpRequest.execute();
				String responseBody = stringHttpRequest.getResponseBody();
				HeaderMap responseHeaders = stringHttpRequest.getResponseHeaders();
				String result = responseHeaders.getValue("result");
				if ("error".equals(result)) {
					String errorCode = responseHeaders.getValue("error-code");
					throw new ApiException(errorCode);			
				} else {
					// A null body returns nothing here, so the loop retries.
					if (responseBody != null) {
						PageInfo<TheLatestMagazineVO> pageInfo = new PageInfo<TheLatestMagazineVO>();
					  	ArrayList<TheLatestMagazineVO> lastPublicationVOs = null;
					  	
					  	
						// An empty body skips Gson and leaves the list null in the returned
						// PageInfo.
						if (responseBody != null && !"".equals(responseBody)) {
							Gson gson = new Gson();
							Type type = new LatestMagazineListTypeToken().getType();
							lastPublicationVOs = gson.fromJson(responseBody, type);
						}
						
						pageInfo.setList(lastPublicationVOs);
						return pageInfo;
					}
				}
			} catch (ApiException e) {
				// Rethrown so the generic catch does not turn a server error into a retry.
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
}
