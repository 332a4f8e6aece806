/*
 * Main-thread step posted by SubCategoryLoadThread with a fetched page. It appends the page's
 * items, adjusts totalCount, builds or refreshes the list, updates the total-count text, and
 * clears the loading flag so SubCategoryAdapter can request the next page.
 */
package com.dravadex.ZcomReader.activity;

import android.app.SearchManager;
import android.content.Intent;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.PageInfo;

final class ResultListUpdateRunnable implements Runnable {
    final PageInfo info;

    final SubCategoryLoadThread loader;

    ResultListUpdateRunnable(final SubCategoryLoadThread loader, final PageInfo info) {
        this.loader = loader;
        this.info = info;
    }

    @Override
    public final void run() {
        loader.activity.subCategories.addAll(info.getList());
        // A page of any size other than 4, while fewer than totalCount items are held, is taken as
        // the end: totalCount shrinks to the held count and the footer disappears. For example, 10
        // held with a total of 20 after a page of 2 sets the total to 10.
        if (loader.activity.subCategories.size() < loader.activity.totalCount && info.getList().size() != 4) {
            loader.activity.totalCount = loader.activity.subCategories.size();
        } else if (loader.activity.subCategories.size() > loader.activity.totalCount) {
            loader.activity.totalCount = loader.activity.subCategories.size();
        }

        // The list view is built only on the first page; later pages just notify the adapter.
        if (loader.activity.subCategoryList == null) {
            SearchResultListActivity.showResultList(loader.activity);
        } else {
            loader.activity.categoryAdapter.notifyDataSetChanged();
        }
        final Intent intent = loader.activity.getIntent();
        loader.activity.query = intent.getStringExtra(SearchManager.QUERY);
        final String action = intent.getAction();
        loader.activity.totalCountView.setText(loader.activity.getResources()
            .getString(R.string.searchtotalcount, loader.activity.totalCount + "", loader.activity.query));
        // Only a query that arrived as ACTION_SEARCH is saved as a recent query.
        if (Intent.ACTION_SEARCH.equals(action)) {
            loader.activity.saveRecentQuery();
        }
        // The flag is cleared last, so the footer cannot start another load before this page is in
        // place.
        loader.activity.loading = false;
    }
}
