/*
 * A click listener that sends every click to its ArticleCatalogActivity's handleBack, whatever
 * view was clicked.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class ArticleCatalogClickListener implements View.OnClickListener {
   final ArticleCatalogActivity activity;

   ArticleCatalogClickListener(ArticleCatalogActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
	   	activity.handleBack();
	
   }
}
