/*
 * Worker thread tied to an AppInfoService that uploads the service's trace files in two passes. It
 * first moves every .log file in appInfoDir to a new name. It then lists the directory again and
 * sends each listed file as the body of its own request, deleting it only when the response header
 * result equals success. Unacknowledged files stay for a later run, and the service is stopped
 * once both passes end.
 */
package com.dravadex.ZcomReader.service;

import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.utils.HeaderMap;
import com.dravadex.ZcomReader.utils.file.FileUtils;
import com.dravadex.ZcomReader.utils.file.UploadFileUtils;
import com.dravadex.ZcomReader.utils.zip.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

final class UTraceUploadThread extends Thread {
	final AppInfoService service;

	UTraceUploadThread(AppInfoService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		{
			// 先将.log文件转存为以时间命名的文件
			String[] list = UploadFileUtils.listFilesWithSuffix(service.appInfoDir, ".log");
			// First pass moves each .log file to a file named by System.currentTimeMillis() and its
			// index in the list, so files moved within one millisecond keep apart, then deletes the
			// original.
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					try {
						long time = System.currentTimeMillis();
						// If moveFile throws, the delete below is skipped and that .log file stays
						// to be moved on the next run.
						ZipUtils.moveFile(service.appInfoDir
								+ File.separator + list[i], service.appInfoDir
								+ File.separator + time + "_" + i);
						FileUtils.deleteFile(service.appInfoDir
								+ File.separator + list[i]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			list = UploadFileUtils.listFilesWithSuffix(service.appInfoDir, "");
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					try {
						byte[] data = null;
						InputStream is = null;
						// Each file's read and upload are wrapped on their own, so one failure is
						// printed and only that file is left in place.
						try {
							File utraceLog = new File(service.appInfoDir,
									list[i]);
							is = new FileInputStream(utraceLog);
							data = UploadFileUtils.readAllBytes(is);
							is.close();
						} catch (Throwable e) {
							e.printStackTrace();
						}

						HashMap<String, String> headers = new HashMap<String, String>();

						UnEncryptionRequestParcelable requestParcelable = new UnEncryptionRequestParcelable(
								"http://pp.magazine-reader.example/record/utrace/phone");
						requestParcelable.setHeaders(headers);
						requestParcelable.setEncryptedBody(data);
						StringHttpRequest netRequest = new StringHttpRequest(
								requestParcelable);
						try {
							netRequest.execute();

							HeaderMap responseHeaders = netRequest
									.getResponseHeaders();

							// 上传成功后删除本地文件
							if (responseHeaders != null
									&& "success"
											.equals(responseHeaders
													.getValue("result"))) {
								// Deletion needs the result header to equal success; a missing
								// header map or any other value keeps the file.
								File f = new File(service.appInfoDir, list[i]);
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
		// stopSelf runs after both passes whatever happened to the uploads, ending the service
		// from this worker thread.
		service.stopSelf();
	}
}
