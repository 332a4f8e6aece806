/*
 * Fetches one banner slide's image off the UI thread for a given ImageView. If netClient still
 * reports the image missing, loadAsync starts with this thread as the callback; otherwise onLoaded
 * runs at once. onLoaded posts a SlideImageUpdater only when netClient holds the bitmap, and the
 * updater sets it on imageView.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.SlideVO;

public final class SlideImageLoaderThread extends Thread implements LoadCallback {
    final RecommendAndCategoryMagazineActivity3 activity;
    /**
     * Set by SlideBannerAdapter and read by SlideImageUpdater on the UI thread.
     */
    ImageView imageView;
    private int position;

    public SlideImageLoaderThread(RecommendAndCategoryMagazineActivity3 activity, int position, ImageView imageView) {
        this.activity = activity;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public final void onLoaded(int position, String url) {
        if (activity.netClient.isCached(url)) {
            activity.handler.post(new SlideImageUpdater(this, activity.netClient.getCached(url)));
        }
    }

    public final void run() {
        try {
            String imageUrl = null;
            if (activity.slides != null && activity.slides.size() > 0) {
                // position comes from SlideBannerAdapter already wrapped to the slide count.
                SlideVO slide = activity.slides.get(this.position);
                if (slide != null) {
                    imageUrl = slide.getImage();
                }
            }
            if (!isInterrupted()) {
                if (StringUtils.isNullOrEmpty(imageUrl) || !activity.netClient.isMissing(imageUrl)) {
                    onLoaded(this.position, imageUrl);
                } else {
                    activity.netClient.loadAsync(activity.context, this.position, imageUrl, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
