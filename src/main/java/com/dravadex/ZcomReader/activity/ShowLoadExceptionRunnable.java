/*
 * Posted by MagazineLoaderThread when MagazineService throws ApiException. If the activity already
 * holds a magazine, it shows a generic error toast. Otherwise it fills the content layout with a
 * full-size error view carrying the exception's error message.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.exception.ApiException;

/**
 * 显示错误信息（杂志加载出现异常）的Runnable
 * 
 *
 */
final class ShowLoadExceptionRunnable implements Runnable {
	final MagazineLoaderThread loader;

	final ApiException error;

	ShowLoadExceptionRunnable(MagazineLoaderThread loader, ApiException error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public void run() {
		// 数据加载出错时为用户显示提示信息
		if (loader.activity.magazine != null) {
			Toast.makeText(loader.activity,
					loader.activity.getString(R.string.error_msg),
					Toast.LENGTH_SHORT).show();
		} else {
			// R.id.content must exist here and be a LinearLayout, since the container is used
			// without a null check.
			LinearLayout container = (LinearLayout) loader.activity
					.findViewById(R.id.content);
			View errorView = loader.activity.inflater.inflate(
					R.layout.error_layout, null);
			errorView.setLayoutParams(new LayoutParams(
			// 宽度
					LayoutParams.FILL_PARENT,
					// 高度
					LayoutParams.FILL_PARENT));
			((TextView) errorView.findViewById(R.id.error_message)).setText(error
					.getErrorMessage());
			// 直接新加一个视图，显示错误信息
			container.removeAllViews();
			container.addView(errorView);
		}
	}
}
