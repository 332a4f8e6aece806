package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * 下载管仪表盘中取消下载的单击事件
 * 
 *
 */
final class OldMagCancelDownloadClickListener implements OnClickListener {
	/**
	 * 所属的Activity
	 */
	final OldMagActivity activity;

	/**
	 * 需要取消下载的杂志信息
	 */
	final MagazineVO magazine;

	/**
	 * 
	 * @param activity
	 *            所属的Activity
	 * @param magazine
	 *            需要取消下载的杂志信息
	 */
	OldMagCancelDownloadClickListener(OldMagActivity activity, MagazineVO magazine) {
		this.activity = activity;
		this.magazine = magazine;
	}

	@Override
	public void onClick(View v) {
		// State 6 is set before the download launcher cancels by id, with the magazine DAO. The dialog
		// refreshes last so it redraws with the new state.
		magazine.setDownloadState(6);
		activity.downloadLauncher.cancelDownload(magazine.getId(),activity.magazineDao);
		Toast.makeText(activity.activityContext, R.string.alreadycancel,
				Toast.LENGTH_SHORT).show();
		// 重新加载下载管仪表盘
		activity.downloadDialog.refresh();
	}
}
