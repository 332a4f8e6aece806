/*
 * Click handler that opens the activity's download dialog by calling showDownloadDialog with the
 * magazine given at construction. The listener holds no other state.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * 显示下载显示的按钮单击事件
 * 
 *
 */
final class ShowMagazineClickListener implements OnClickListener {
	/**
	 * 显示的杂志信息
	 */
	final MagazineVO magazine;

	/**
	 * 所属的Activity
	 */
	final OldMagActivity activity;

	/**
	 * 
	 * @param activity
	 *            所属的Activity
	 * @param magazine
	 *            显示的杂志信息
	 */
	ShowMagazineClickListener(OldMagActivity activity, MagazineVO magazine) {
		this.activity = activity;
		this.magazine = magazine;
	}

	@Override
	public void onClick(View v) {
		this.activity.showDownloadDialog(magazine);
	}
}
