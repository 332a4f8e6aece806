/*
 * Hands a magazine to ResumeDownloadService from a worker thread. It first copies the magazine's
 * download_url value into its download URL field. It then starts the service with action
 * apk_download_action and a bundle holding ops 0 and the magazine as the parcelable TaskVO.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.ZcomReader.service.ResumeDownloadService;

final class MagInfoStartDownloadRunnable implements Runnable {
	
	MagInfoStartDownloadRunnable(MagInfoAddDownloadClickListener magInfoAddDownloadClickListener){
		addDownloadClickListener = magInfoAddDownloadClickListener;
	}
	final MagInfoAddDownloadClickListener addDownloadClickListener;
	
	@Override
	public final void run() {
		Intent intent = new Intent(addDownloadClickListener.activity.activityContext, ResumeDownloadService.class);
		intent.setAction("apk_download_action");
		addDownloadClickListener.magazine.setDownloadUrl(addDownloadClickListener.magazine.getDownload_url());
		Bundle bundle = new Bundle();
		bundle.putInt("ops", 0);
		bundle.putParcelable("TaskVO", addDownloadClickListener.magazine);
		intent.putExtras(bundle);
		// startService returns at once, and the download itself runs in the service.
		addDownloadClickListener.activity.activityContext.startService(intent);
	}
}
