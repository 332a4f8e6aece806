/*
 * Click handler that opens ArticleCurlPageActivity for the given magazine. It passes the
 * magazine's id under "magId" and its name under "magName" in the intent extras, and the
 * activity's context starts it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * 阅读文章单击事件
 * 
 *
 */
final class OldMagOpenArticleClickListener implements OnClickListener {
	/**
	 * 所属的Activity
	 */
	final OldMagActivity activity;

	/**
	 * 相应的杂志信息
	 */
	final MagazineVO magazine;

	/**
	 * 
	 * @param activity
	 *            所属的Activity
	 * @param magazine
	 *            相应的杂志信息
	 */
	OldMagOpenArticleClickListener(OldMagActivity activity, MagazineVO magazine) {
		this.activity = activity;
		this.magazine = magazine;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,
				ArticleCurlPageActivity.class);
		// 传递的参数
		Bundle bundle = new Bundle();
		// These key names form the contract with the opened activity. Renaming one here needs the
		// same change where it is read.
		bundle.putInt("magId", magazine.getId());
		bundle.putString("magName", magazine.getName());
		intent.putExtras(bundle);
		activity.activityContext.startActivity(intent);
	}
}
