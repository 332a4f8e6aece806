/*
 * Opens the reader activity for a charts magazine, passing its id, its name and the whole
 * parcelled MagazineVO. Unlike the article list path, it sends no article id, index or flag, and
 * it starts the activity through the activity's context.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagazineDetailClickListener implements android.view.View.OnClickListener {
	
	final MagazineVO vo;
	final ChartsActivity activity;
	
	MagazineDetailClickListener(ChartsActivity activity,MagazineVO vo){
		this.activity=activity;
		this.vo=vo;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,ArticleCurlPageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("magId", vo.getId());
		bundle.putString("magName", vo.getName());
		bundle.putParcelable("MagVO", vo);
		intent.putExtras(bundle);
		activity.activityContext.startActivity(intent);
	}
	
}
