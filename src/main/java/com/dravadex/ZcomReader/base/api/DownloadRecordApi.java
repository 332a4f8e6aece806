/*
 * Reports a download to the server by sending the given code as the "id" parameter in one request.
 * The response is never read.
 */
package com.dravadex.ZcomReader.base.api;

import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;

import java.util.HashMap;
import java.util.Map;

public final class DownloadRecordApi {
	
	public static void recordDownload(String d1code) {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://pp.reader-host.example//software/download_record");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", d1code);
		request.setParams(params);
		StringHttpRequest httpRequest = new StringHttpRequest(request);
		// A failure is only printed, so the caller gets no sign that the record was not sent.
		try {
			httpRequest.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
