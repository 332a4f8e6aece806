/*
 * Sends the product, childversion, qudao, versioncode, imei and petname values to the server and
 * returns its "updateurl" response header. A "result" header of "error" throws ApiException with
 * the server's error code. A missing header map or another exception leads to another attempt, up
 * to three, and then null.
 */
package com.dravadex.ZcomReader.base.api;

import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;

import java.util.HashMap;
import java.util.Map;

public final class UpdateApi {
	
	public static String getUpdateUrl(String product, String childVersion, String qudao, String versionCode, String imei, String petname) throws ApiException {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example/record/access/aphone");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("product", product);
		params.put("childversion", childVersion);
		params.put("qudao", qudao);
		params.put("versioncode", versionCode);
		params.put("imei", imei);
		params.put("petname", petname);
		request.setParams(params);
		for (int i = 0; i < 3; i++) {
			StringHttpRequest httpRequest = new StringHttpRequest(request);
			try {
				httpRequest.execute();
				HeaderMap result = httpRequest.getResponseHeaders();
				if (result != null) {
					if ("error".equals(result.getValue("result"))) {
						throw new ApiException(
								result.getValue("error-code"));
					}
					// Any response with headers that is not an error ends the loop here, whatever
					// the "updateurl" value is.
					return result.getValue("updateurl");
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
