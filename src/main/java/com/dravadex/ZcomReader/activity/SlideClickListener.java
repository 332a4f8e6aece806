/*
 * Handles a tap on a carousel slide according to its type. For magazine it opens the magazine's
 * info by its numeric id. For advertise it opens the slide's link, and for download it starts a
 * download of that link. Any other type only creates the click recorder.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.utils.SlideClickRecorder;
import com.dravadex.ZcomReader.vo.SlideVO;

final class SlideClickListener implements android.view.View.OnClickListener {
	
	final SlideAdapter adapter;
	final SlideVO slide;
	SlideClickListener(SlideAdapter adapter,SlideVO slide){
		this.adapter=adapter;
		this.slide = slide;
	}
	
	@Override
	public final void onClick(View v) {
		SlideClickRecorder taskStarter = new SlideClickRecorder(slide.getSlide_id());
		String type = slide.getType();
		if(type.equals("magazine")){
			// The slide id is a string, and a non-numeric value throws NumberFormatException here.
			int magId = Integer.parseInt(slide.getId());
			CategoryMagazineAndRecommendActivity2.showMagazineInfo(adapter.activity, magId);
		} else if (type.equals("advertise")){
			String link = slide.getLink();
			CategoryMagazineAndRecommendActivity2.openLink(adapter.activity, link);
		} else if (type.equals("download")){
			String link = slide.getLink();
			CategoryMagazineAndRecommendActivity2.startDownload(adapter.activity, link);
		}
	}
}
