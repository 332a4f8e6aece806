/*
 * Applies what 100 download-progress messages to the magazine the activity shows. It saves
 * progress in ThemeColors.downloadProgress, maps special values to download states, and redraws
 * the download button.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dravadex.ZcomReader.config.ThemeColors;

/**
 * 接收下载进度及更新按钮状态的Handler
 * 
 *
 */
final class OldMagDownloadProgressHandler extends Handler {
	final OldMagActivity activity;
	OldMagDownloadProgressHandler(
			OldMagActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 100:
			int tid = bundle.getInt("id");
			int progress = bundle.getInt("progress");
			try {
				// Progress of another magazine's download leaves the shown one unchanged.
				if (tid != activity.magazine.getId()) {
					break;
				}
				// Progress 100 stores 100 and sets state 3. -1 sets state 4, and -2 sets state 2.
				// Any other value, such as 42, only stores 42 under the id's string key. The
				// button redraws in every case.
				if (progress == 100) {
					ThemeColors.downloadProgress.put(String.valueOf(tid),progress);
					activity.magazine.setDownloadState(3);
				} else if (progress == -1) {
					// 下载失败
					activity.magazine.setDownloadState(4);
				} else if (progress == -2) {
					activity.magazine.setDownloadState(2);
				} else {
					ThemeColors.downloadProgress.put(String.valueOf(tid),progress);
				}
				activity.updateDownloadButton(activity.downloadButton,activity.magazine);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}
}
