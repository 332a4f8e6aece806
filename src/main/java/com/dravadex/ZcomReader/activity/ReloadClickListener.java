/*
 * Click handler for the refresh button in the download dialog. It only asks the activity's
 * downloadDialog to refresh, so that dialog must exist before a click.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 下载管仪表盘中刷新按钮的单击事件
 * 
 *
 */
final class ReloadClickListener implements OnClickListener {
	/**
	 * 所属的Activity
	 */
	final OldMagActivity activity;

	/**
	 * 
	 * @param activity
	 *            所属的Activity
	 */
	ReloadClickListener(OldMagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 重新加载仪表盘
		activity.downloadDialog.refresh();
	}
}
