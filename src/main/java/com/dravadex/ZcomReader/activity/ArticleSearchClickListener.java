/*
 * Opens SearchActivity from the article catalog screen on click, without finishing the catalog
 * activity.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class ArticleSearchClickListener implements View.OnClickListener {
	final ArticleCatalogActivity activity;

	ArticleSearchClickListener(ArticleCatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity, SearchActivity.class);
		activity.startActivity(i);
	}
}
