package com.dravadex.ZcomReader.service;

import com.dravadex.ZcomReader.base.api.TodayPushApi;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.PushVO;

final class PushFetchThread extends Thread {
	final PushService service;

	int hour = 0;

	PushFetchThread(PushService service, int hour) {
		this.service = service;
		this.hour = hour;
	}

	@Override
	public final void run() {

		try {
			// Sleeps the service's random delay first. An interrupt only ends the sleep early; the
			// fetch still runs.
			Thread.sleep(service.randomDelay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			PageInfo<PushVO> pageInfo = TodayPushApi.fetchTodayPush(hour);
			if (pageInfo != null && pageInfo.getList() != null
					&& pageInfo.getList().size() > 0) {
				// PushResultTask sets a fresh list and fills it on the service handler, so two
				// fetches finishing together each show their own result. Null or empty results post
				// nothing.
				service.handler.post(new PushResultTask(this, pageInfo));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
