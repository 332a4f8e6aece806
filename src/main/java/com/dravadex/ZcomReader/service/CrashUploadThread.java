/*
 * Worker thread tied to a CrashReportService. It sends each .log file in that service's crash log
 * directory as the body of its own request, with no extra headers. A file is deleted only when the
 * response header result equals success, so unacknowledged files stay for a later run. Once the
 * loop ends, however the uploads went, it calls stopSelf on the service.
 */
package com.dravadex.ZcomReader.service;

import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.utils.file.UploadFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

final class CrashUploadThread extends Thread {
	final CrashReportService service;

	CrashUploadThread(CrashReportService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		{
			// 上传文本日志
			String[] list = UploadFileUtils.listFilesWithSuffix(service.crashLogDir, ".log");
			// A null or empty listing skips straight to stopSelf.
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					try {
						byte[] data = null;
						InputStream is = null;
						// Each file has its own try blocks, so a read or network failure on one
						// file is printed and the loop moves on to the next.
						try {
							File crashLog = new File(service.crashLogDir,
									list[i]);
							is = new FileInputStream(crashLog);
							data = UploadFileUtils.readAllBytes(is);
							is.close();
						} catch (Throwable e) {
							e.printStackTrace();
						}

						HashMap<String, String> headers = new HashMap<String, String>();

						UnEncryptionRequestParcelable requestParcelable = new UnEncryptionRequestParcelable(
								"http://pp.magazine-reader.example/exception/once_record/reader");
						requestParcelable.setHeaders(headers);
						requestParcelable.setEncryptedBody(data);
						StringHttpRequest netRequest = new StringHttpRequest(
								requestParcelable);
						try {
							netRequest.execute();

							HeaderMap responseHeaders = netRequest
									.getResponseHeaders();

							// 上传成功后删除本地日志
							if (responseHeaders != null
									&& "success"
											.equals(responseHeaders
													.getValue("result"))) {
								File f = new File(service.crashLogDir, list[i]);
								if (f.isFile() && f.exists()) {
									f.delete();
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		service.stopSelf();
	}
}
