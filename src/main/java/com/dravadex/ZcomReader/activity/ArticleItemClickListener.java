/*
 * Opens the reader activity for a tapped row of the article catalog. It first refreshes the
 * activity's magazine download state. It then sends the magazine id and name, plus either the
 * row's article id (when multiCover is set) or the row number, with a fixed flag of 400.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleCatalogActivity activity;
	ArticleItemClickListener(ArticleCatalogActivity activity){this.activity=activity;}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, View view, final int position,final long id) {
		activity.refreshMagazineDownloadState();
		MagazineVO magVo = new MagazineVO();
		magVo.setId(activity.magId);
		Intent i = new Intent(activity,ArticleCurlPageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("magId", activity.magId);
		bundle.putString("magName", activity.magName);
		if(activity.multiCover){
			bundle.putInt("aid", activity.articles.get(position).getaId());
		} else{
			// position is zero-based, so the first row is sent as index 1.
			bundle.putInt("index", position+1);
		}
		bundle.putInt("flag", 400);
		i.putExtras(bundle);
		i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT); 
		activity.startActivity(i);
	}
}
