/*
 * Posted by MagazineLoaderThread when the fetch returns null. If a magazine is already on the
 * activity, it shows a short toast. Otherwise it replaces the contents of the categoryListview
 * layout with an inflated full-size error view.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

/**
 * 显示错误信息（杂志加载出错）的Runnable
 * 
 *
 */
final class ShowLoadErrorRunnable implements Runnable {
	/**
	 * 所属的线程
	 */
	final MagazineLoaderThread loader;

	/**
	 * 
	 * @param loader
	 *            所属的线程
	 */
	ShowLoadErrorRunnable(MagazineLoaderThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// 数据加载出错时为用户显示提示信息
		if (loader.activity.magazine != null) {
			Toast.makeText(loader.activity,
					loader.activity.getString(R.string.error_msg),
					Toast.LENGTH_SHORT).show();
		} else {
			LinearLayout container = (LinearLayout) loader.activity
					.findViewById(R.id.categoryListview);
			View errorView = loader.activity.inflater.inflate(
					R.layout.error_layout, null);
			errorView.setLayoutParams(new LayoutParams(
			// 宽度
					LayoutParams.FILL_PARENT,
					// 高度
					LayoutParams.FILL_PARENT));
			// 直接新加一个视图，显示错误信息
			if (container != null) {
				// findViewById returns null when the current layout has no categoryListview. In
				// that case the inflated error view is simply not shown.
				container.removeAllViews();
				container.addView(errorView);
			}
		}
	}
}
