/*
 * Fetches push messages when started with get_pushmessage_action. Each start records the hour and
 * draws a random delay. For that action it launches a PushFetchThread that sleeps the delay, calls
 * the push API and posts any result back through handler, which was created with the service.
 * Other actions do nothing.
 */
package com.dravadex.ZcomReader.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;
import com.dravadex.ZcomReader.vo.PushVO;

import java.util.Calendar;
import java.util.List;

/**
 * 
 *         推送线程服务
 */
public class PushService extends Service {
	Handler handler = new Handler();

	public List<PushVO> pushMessages;
	PreferenceHelper prefs;
	private int hour = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	int randomDelay = 0;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		prefs = new PreferenceHelper(getApplicationContext());
		String action = "";
		if (intent != null && intent.getAction() != null) {
			action = intent.getAction();
		}

		// The hour of day (0-23) is passed to the fetch thread and stored under
		// mHour.
		hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

		// 产生一个随机延时
		randomDelay = (int) (Math.random() * 600000);

		// Math.random() lies in [0, 1), so randomDelay is 0 to 599,999 ms, just under ten minutes,
		// read by the thread before it fetches.
		if ("get_pushmessage_action".equals(action)) {
			new PushFetchThread(this, hour).start();

			prefs.putInt("mHour", hour);
		}
	}

}
