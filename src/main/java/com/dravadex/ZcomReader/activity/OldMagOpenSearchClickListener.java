/*
 * Click listener that starts SearchActivity from OldMagActivity without finishing it, so back
 * returns here.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

/**
 * 旧期杂志列表打开搜索监听
 */
final class OldMagOpenSearchClickListener implements View.OnClickListener {
	final OldMagActivity activity;

	OldMagOpenSearchClickListener(OldMagActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view){
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
