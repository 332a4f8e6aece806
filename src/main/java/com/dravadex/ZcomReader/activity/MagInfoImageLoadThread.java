/*
 * Background thread that gets the current magazine's cover (type 0) and detail (type 1) images
 * through netManager. Each ready bitmap is posted to the activity's handler as a
 * BitmapApplyRunnable. Cover is handled before detail.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;

public final class MagInfoImageLoadThread extends Thread implements LoadCallback {

    final MagInfoActivity activity;
    private int delay = 0;

    public MagInfoImageLoadThread(MagInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(int imageType, String imageUrl) {
        // Only cached images are applied; for an uncached URL nothing is posted.
        if (activity.netManager.isCached(imageUrl)) {
            Bitmap bitmap = activity.netManager.getCached(imageUrl);
            activity.handler.post(new BitmapApplyRunnable(this, bitmap, imageType, imageUrl));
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
            String imgCover = activity.magazine.getImage_cover();
            String imgDetail = activity.magazine.getImage_detail();
            // A non-empty URL that netManager reports missing is loaded asynchronously with this
            // thread as callback. Any other URL goes straight to onLoaded, which shows it only if
            // it is already cached.
            if (!StringUtils.isNullOrEmpty(imgCover) && activity.netManager.isMissing(imgCover)) {
                activity.netManager.loadAsync(activity, 0, imgCover, this);
            } else {
                onLoaded(0, imgCover);
            }
            if (!StringUtils.isNullOrEmpty(imgDetail) && activity.netManager.isMissing(imgDetail)) {
                activity.netManager.loadAsync(activity, 1, imgDetail, this);
            } else {
                onLoaded(1, imgDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
