/*
 * Background thread that fills in cover logos for the search result rows currently on screen. run
 * can sleep first, then walks the visible positions. A logo the image loader reports missing is
 * requested asynchronously with this object as the callback, and any other logo goes straight to
 * onLoaded. onLoaded posts an ImageSetRunnable to the main handler, so the bitmap is set on the UI
 * thread. The walk stops once the activity's hasMore flag is cleared, which ResultScrollListener
 * does during a fling.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

public final class ImageLoadThread extends Thread implements LoadCallback {
    final SearchResultListActivity activity;

    /**
     * Milliseconds to sleep before scanning; zero or a negative value skips the sleep.
     */
    private int delay;

    public ImageLoadThread(final SearchResultListActivity activity,
                           final int delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void onLoaded(final int position, final String url) {
        // Only a bitmap the loader already holds is posted; otherwise nothing happens for this
        // position.
        if (activity.imageLoader.isCached(url)) {
            final Bitmap bitmap = activity.imageLoader.getCached(url);
            activity.mainHandler.post(new ImageSetRunnable(this, position, url, bitmap));
        }
    }

    @Override
    public final void run() {
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (activity.subCategories != null
                && activity.subCategories.size() > 0
                && activity.subCategoryList != null) {
                final int start = activity.subCategoryList
                    .getFirstVisiblePosition();
                final int end = activity.subCategoryList
                    .getLastVisiblePosition();
                // The loop is bounded by the visible range, the list size, hasMore and
                // interruption. For example, with rows 3 to 7 visible and 5 items loaded, it
                // handles indexes 3 and 4 only.
                for (int i = start; i <= end && activity.hasMore
                    && i < activity.subCategories.size()
                    && !this.isInterrupted(); i++) {
                    SubCategoryVO subCategory = activity.subCategories.get(i);
                    if (subCategory != null
                        && !StringUtils.isNullOrEmpty(subCategory.getLogo())
                        && activity.imageLoader.isMissing(subCategory.getLogo())) {
                        activity.imageLoader.loadAsync(
                            activity, i,
                            subCategory.getLogo(), this);
                    } else {
                        // onLoaded checks the cache again, so a row whose logo the loader does not
                        // hold posts nothing.
                        onLoaded(i, subCategory.getLogo());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
