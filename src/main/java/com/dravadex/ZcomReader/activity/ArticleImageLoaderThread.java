/*
 * Loads images for the rows currently visible in the article list, on a background thread. After
 * an optional delay, run walks from the first to the last visible position. For each image row, it
 * either asks bitmapLoader to fetch a missing file with this object as callback, or calls onLoaded
 * directly. onLoaded posts an ArticleImageSetRunnable to the activity's handler only if the bitmap
 * is cached, so the view is updated through that handler and not from this thread.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.ArticleContentBindVO;

public final class ArticleImageLoaderThread extends Thread implements LoadCallback {

    final ArticleContentViewPageActivity activity;
    /**
     * Milliseconds to wait before loading; 0 or less skips the wait.
     */
    private int delay;

    public ArticleImageLoaderThread(ArticleContentViewPageActivity activity, int delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void onLoaded(int position, String imageUrl) {
        if(this.activity.bitmapLoader.isCached(imageUrl)) {
            Bitmap bitmap = this.activity.bitmapLoader.getCached(imageUrl);
            this.activity.handler.post(new ArticleImageSetRunnable(this, position, imageUrl, bitmap));
        }
    }

    public final void run() {
        if(this.delay > 0) {
            try {
                // An interrupt during this sleep clears the thread's interrupted status, so it is
                // set again for the check in the loop below.
                Thread.sleep(this.delay);
            } catch (Exception e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        try {
            if(this.activity.contentBinds != null && this.activity.contentBinds.size() > 0 && this.activity.contentListView != null) {
                int position = this.activity.contentListView.getFirstVisiblePosition();

                // Load images only for the rows currently on screen
                for(int lastPosition = this.activity.contentListView.getLastVisiblePosition(); position <= lastPosition && this.activity.enabled && position < this.activity.contentBinds.size(); ++position) {
                    if(this.isInterrupted()) {
                        break;
                    }

                    ArticleContentBindVO item = this.activity.contentBinds.get(position);
                    if(item != null && item.getType() == 0) {
                        if(!StringUtils.isNullOrEmpty(item.getImageUrl()) && this.activity.bitmapLoader.isMissing(item.getImageUrl())) {
                            this.activity.bitmapLoader.loadFile(position, item.getImageUrl(), this);
                        } else {
                            // Also reached for an empty URL; onLoaded then posts nothing unless
                            // the loader reports that key as cached.
                            this.onLoaded(position, item.getImageUrl());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the walk; it is printed, not rethrown.
            e.printStackTrace();
        }

    }
}
