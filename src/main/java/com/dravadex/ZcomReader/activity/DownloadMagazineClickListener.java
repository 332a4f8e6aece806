/*
 * Click handler that queues a magazine download. With a network connection and more than 50 MB
 * free, it shows a toast saying the download is added and starts ResumeDownloadService with the
 * magazine in the intent. Otherwise it only shows a toast explaining why.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.service.ResumeDownloadService;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * 下载按钮单击事件
 * 
 *
 */
final class DownloadMagazineClickListener implements OnClickListener {
	/**
	 * 所属的Activity
	 */
	final OldMagActivity activity;

	/**
	 * 要下载的杂志信息
	 */
	final MagazineVO magazine;

	/**
	 * 
	 * @param activity
	 *            所属的Activity
	 * @param magazine
	 *            要下载的杂志信息
	 */
	DownloadMagazineClickListener(OldMagActivity activity, MagazineVO magazine) {
		this.activity = activity;
		this.magazine = magazine;
	}

	@Override
	public void onClick(View v) {
		if (SystemInfoUtils.isNetworkAvailable(activity.activityContext)) {
			//判断可用空间是否大于50M

			if (SystemInfoUtils.getAvailableStorageMb() <= 50) {
				// The test is <= 50, so exactly 50 MB free still refuses the download and 51 MB
				// proceeds.
				Toast.makeText(activity.activityContext,R.string.no_enough_available_storage_space, Toast.LENGTH_SHORT).show();
			} else {
				// 有网络时
				Toast.makeText(activity.activityContext, R.string.adddownloading,
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity.activityContext,
						ResumeDownloadService.class);
				intent.setAction("apk_download_action");
				// Copies download_url into the downloadUrl field before the object is parcelled,
				// so the parcelled copy carries the link in that field too.
				magazine.setDownloadUrl(magazine.getDownload_url());
				Bundle bundle = new Bundle();
				// The extras travel under the keys "ops" (0 here) and "TaskVO", with the action
				// string set above. The service side has to use the same keys and action.
				bundle.putInt("ops", 0);
				bundle.putParcelable("TaskVO", this.magazine);
				intent.putExtras(bundle);
				activity.activityContext.startService(intent);
			}
		} else {
			Toast.makeText(activity.activityContext, R.string.wangluolianjieshibai,
					Toast.LENGTH_SHORT).show();
		}
	}
}
