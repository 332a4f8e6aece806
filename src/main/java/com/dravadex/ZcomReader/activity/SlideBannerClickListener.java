/*
 * Handles a tap on a banner slide. It records the click, then, by the slide's type, opens a web
 * view, the magazine info screen or an APK download.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.utils.SlideClickRecorder;
import com.dravadex.ZcomReader.vo.SlideVO;

final class SlideBannerClickListener implements View.OnClickListener {
    private final SlideBannerAdapter adapter;
    private final SlideVO slide;

    SlideBannerClickListener(SlideBannerAdapter bannerAdapter, SlideVO vo) {
        adapter = bannerAdapter;
        slide = vo;
    }

    public final void onClick(View v) {
        new SlideClickRecorder(slide.getSlide_id());
        String type = slide.getType();
        // A type other than these three only records the click.
        if (type.equals("advertise")) {
            adapter.activity.openWebView(slide.getLink());
        } else if (type.equals("magazine")) {
            // The slide id is a string, and a non-numeric one makes parseInt throw.
            adapter.activity.openMagInfo(Integer.parseInt(slide.getId()));
        } else if (type.equals("download")) {
            adapter.activity.startApkDownload(slide.getLink());
        }
    }
}
