/*
 * Records an advertisement click by sending one request whose URL ends in the ad id, then reads
 * only the response headers. A "result" header of "error" becomes an ApiException carrying the
 * "error-code" header. Any other result value is returned, and absent headers or other exceptions
 * yield null.
 */
package com.dravadex.ZcomReader.base.api;

import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;

import java.io.File;

public final class AdClickApi {
	public static String recordAdClick(String id) {
		UnEncryptionRequestParcelable unEncryptionRequestParcelable = new UnEncryptionRequestParcelable("http://api.example/reader/record/advertise_click/android" + File.separator + id);
		StringHttpRequest request = new StringHttpRequest(unEncryptionRequestParcelable);
		try {
			request.execute();
			HeaderMap responseHeaders = request.getResponseHeaders();
			if (responseHeaders != null) {
				String result = responseHeaders.getValue("result");
				if ("error".equals(result)) {
					String errorCode = responseHeaders.getValue("error-code");
					throw new ApiException(errorCode);			
				} else {
					return responseHeaders.getValue("result");
				}
			}		    					
		} catch (ApiException e) {
			// Rethrown so the broad catch below does not swallow server errors.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;		
	}
}
