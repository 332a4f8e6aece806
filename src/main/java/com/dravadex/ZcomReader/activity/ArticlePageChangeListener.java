/*
 * Reacts to swiping between articles: it shows a first or last toast at the ends, then starts the
 * page thread for the new position and refreshes the bookmark button.
 */
package com.dravadex.ZcomReader.activity;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {

    final ArticleContentViewPageActivity activity;

    ArticlePageChangeListener(ArticleContentViewPageActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageSelected(int selectPosition) {
        if(selectPosition <= 0) {
            Toast.makeText(this.activity, R.string.frist_article, Toast.LENGTH_SHORT).show();
        } else if(this.activity.flag == 303 && selectPosition >= this.activity.articles.size() - 1) {
            Toast.makeText(this.activity, R.string.last_article, Toast.LENGTH_SHORT).show();
        } else if(this.activity.flag == 100 && selectPosition >= this.activity.favorites.size() - 1) {
            Toast.makeText(this.activity, R.string.last_article, Toast.LENGTH_SHORT).show();
        }

        this.activity.startPageThread(selectPosition);
        this.activity.setupBookmarkButton();
    }
}
