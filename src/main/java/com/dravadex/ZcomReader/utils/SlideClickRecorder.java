package com.dravadex.ZcomReader.utils;

import com.dravadex.ZcomReader.base.api.SlideClickApi;
import com.dravadex.ZcomReader.base.exception.ApiException;

/**
 * Records a click on a banner slide: the constructor starts a thread that reports the slide id.
 */
public final class SlideClickRecorder implements Runnable {
	private final String slideId;

	public SlideClickRecorder(String slideId) {
		this.slideId = slideId;
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			SlideClickApi.recordSlideClick(slideId);
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
