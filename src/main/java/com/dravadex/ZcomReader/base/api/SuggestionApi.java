/*
 * Submits user feedback by sending the suggestion text and email as request headers, making up to
 * three attempts. The "result" response header is returned on success. An "error" result throws
 * ApiException at once, and null follows three attempts that end in exceptions or missing headers.
 */
package com.dravadex.ZcomReader.base.api;

import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;

import java.net.URLEncoder;
import java.util.HashMap;

public final class SuggestionApi {
	public static String sendSuggestion(String suggestion, String email) {
		UnEncryptionRequestParcelable unEncryptionRequestParcelable = new UnEncryptionRequestParcelable("http://api.example/phone_suggestion/send");
		HashMap<String, String> headers = new HashMap<String,String>();
		// Values are URL-encoded so spaces and non-ASCII text fit in a header; for example, "hi
		// there" becomes "hi+there".
		headers.put("suggestion", URLEncoder.encode(suggestion));
		headers.put("sugemail", URLEncoder.encode(email));
		unEncryptionRequestParcelable.setHeaders(headers);

		for (int i = 0; i < 3; i++) {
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
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;		
	}
}
