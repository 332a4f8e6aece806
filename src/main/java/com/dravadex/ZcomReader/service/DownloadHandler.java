/*
 * Handler that ResumeDownloadService posts its toast and stop tasks to; it holds that service.
 */
package com.dravadex.ZcomReader.service;

import android.os.Handler;

/** 通知用的 */
final class DownloadHandler extends Handler {
	final ResumeDownloadService service;

	DownloadHandler(ResumeDownloadService service) {
		this.service = service;
	}

}
