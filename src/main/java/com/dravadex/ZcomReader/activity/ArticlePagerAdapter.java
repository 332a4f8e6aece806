/*
 * Pages a ViewPager over the activity's prebuilt pageViews, one per article or favorite.
 * instantiateItem attaches the view stored for a position and returns it as the page key, which
 * isViewFromObject compares by identity. destroyItem undoes this.
 */
package com.dravadex.ZcomReader.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ArticlePagerAdapter extends PagerAdapter {

    final ArticleContentViewPageActivity activity;

    ArticlePagerAdapter(ArticleContentViewPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        int count = 0;
        // Flag 303 pages over articles and every other flag over favorites. An empty
        // list gives 0 pages.
        if(this.activity.flag == 303) {
            if(this.activity.articles.size() > 0) {
                count = this.activity.articles.size();
            }
        } else if(this.activity.favorites.size() > 0) {
            count = this.activity.favorites.size();
        }
        return count;
    }

    @Override
    public final int getItemPosition(Object object) {
        // PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps pages
        // already created instead of rebuilding them.
        return super.getItemPosition(object);
    }

    @Override
    public final Object instantiateItem(View parentView, int position) {
        ((ViewPager)parentView).addView(this.activity.pageViews[position]);
        return this.activity.pageViews[position];
    }

    @Override
    public final void destroyItem(View parentView, int position, Object childView) {
        // The position's adapter leaves contentAdapters before its view is detached.
        this.activity.contentAdapters.remove(Integer.valueOf(position));
        ((ViewPager)parentView).removeView((View)childView);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
