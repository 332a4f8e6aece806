/*
 * Feeds the recommend banner's pager with one ImageView per page, cycling through activity.slides.
 * A cached slide image shows at once. Otherwise a placeholder shows, and a SlideImageLoaderThread
 * fills the same ImageView later. Each page opens its slide's target through
 * SlideBannerClickListener.
 */
package com.dravadex.ZcomReader.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.MyViewPager;
import com.dravadex.ZcomReader.vo.SlideVO;

final class SlideBannerAdapter extends PagerAdapter {
    final RecommendAndCategoryMagazineActivity3 activity;

    SlideBannerAdapter(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    // Practically endless; positions wrap around the slide list.
    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ImageView iv = new ImageView(activity.context);
        // The tag keeps the raw pager position, before it is wrapped below.
        iv.setTag(Integer.valueOf(position));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        SlideVO slide = null;
        if (activity.slides != null && activity.slides.size() > 0) {
            // With 5 slides, pager position 12 maps to slide 12 % 5 = 2, and the loader thread
            // gets this wrapped index.
            position %= activity.slides.size();
            slide = activity.slides.get(position);
            if (slide != null) {
                String url = slide.getImage();
                if (activity.netClient.isCached(url)) {
                    iv.setImageBitmap(activity.netClient.getCached(url));
                } else {
                    iv.setImageResource(R.drawable.lunbo_bg);
                    new SlideImageLoaderThread(activity, position, iv).start();
                }
                iv.setOnClickListener(new SlideBannerClickListener(this, slide));
            }
        }
        ((MyViewPager) container).addView(iv);
        // The ImageView is its own key object, which isViewFromObject compares by identity and
        // destroyItem removes.
        return iv;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((MyViewPager) container).removeView((View) object);
    }
}
