package com.dravadex.ZcomReader.utils;

import com.dravadex.ZcomReader.base.api.AdClickApi;

/**
 * Records one advertisement click: the constructor starts a thread that reports the ad id to the
 * server. A failure is only logged.
 */
public final class AdClickRecorder implements Runnable {
	private final String aid;

	public AdClickRecorder(String aid) {
		this.aid = aid;
		new Thread(this).start();
	}

	@Override
	public final void run() {
		try {
			AdClickApi.recordAdClick(aid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
