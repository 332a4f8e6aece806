/*
 * Runs the startup screen. onCreate sends user info when the last send is more than 24 hours old,
 * and on first run broadcasts a request to add a home-screen shortcut. Each onResume starts
 * SplashThread and starts upload services for any pending app-info or crash logs. openCover moves
 * on to CoverPageActivity only while the activity is resumed, and Back is ignored on this screen.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.service.AppInfoService;
import com.dravadex.ZcomReader.service.CrashReportService;
import com.dravadex.ZcomReader.utils.file.UploadFileUtils;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;

public class MainActivity extends BaseActivity {
	PreferenceHelper preferences;
	MainHandler startupTask;
	/**
	 * Set false in onPause and true in onResume, so openCover does nothing while the screen is not
	 * in front.
	 */
	private Boolean resumed = true;
	private BitmapLoader netManager;
	long startTime = 0;
	private int retryCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		netManager = BitmapLoader.getInstance();
		preferences = new PreferenceHelper(this);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		startupTask = new MainHandler(this);
		// Send user info at most once every 24 hours.
		if (preferences.getLong("userinfosendtime", 0L) == 0 ||
				(System.currentTimeMillis() 
				- preferences.getLong("userinfosendtime", 0L)) / 1000
				/ 60 / 60 > 24) {
			// Reached when nothing was sent yet (stored time 0) or when the whole hours elapsed
			// exceed 24. Because of integer division, 24 hours 59 minutes counts as 24 and waits,
			// while 30 hours elapsed gives 30 and sends.
			new UserInfoSendThread(this).start();
		}
		// The "isfrist" flag defaults to true, so the shortcut request is broadcast once and then
		// suppressed by the write below.
		if (preferences.getBoolean("isfrist", true)) {
			Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			// 不允许重建
			intent.putExtra("duplicate", false);
			// 设置名字
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
			// 设置图标
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon));
			// 设置intent
			Intent launchIntent = new Intent(getApplicationContext(), MainActivity.class);
			// The shortcut launches this activity with the same action and category a launcher
			// entry uses.
			launchIntent.setAction("android.intent.action.MAIN");
			launchIntent.addCategory("android.intent.category.LAUNCHER");
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
			// 发送广播
			sendBroadcast(intent);
			preferences.putBoolean("isfrist", false);
		}

	}

	/**
	 * finish removes the startup screen from the back stack, so Back from the cover does not
	 * return here.
	 */
	public final void openCover() {
		if (resumed) {
			startActivity(new Intent(MainActivity.this, CoverPageActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared bitmap loader's cache when this activity is destroyed.
		if (netManager != null) {
			netManager.clearCache();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed while the startup screen is shown.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// A new SplashThread is started on every resume, including a return after a pause.
		new SplashThread(this).start();
		resumed = true;
		// Pending log files are handed to the services that upload them.
		String[] logFiles = UploadFileUtils.listFilesWithSuffix(
				((ZcomReaderApplication) this.getApplication())	.getAppInfoDir(), ".log");
		// An app-info service start is requested only when at least one ".log" file is waiting in
		// the app-info directory.
		if (logFiles != null && logFiles.length > 0) {
			Intent intent = new Intent(this, AppInfoService.class);
			intent.setAction("app_info_action");
			startService(intent);
		}

		logFiles = UploadFileUtils.listFilesWithSuffix(((ZcomReaderApplication) this
				.getApplication()).getCrashLogDir(), ".log");
		// Crash logs are checked separately and go to their own service with their own action.
		if (logFiles != null && logFiles.length > 0) {
			Intent intent = new Intent(this, CrashReportService.class);
			intent.setAction("crash_report_action");
			startService(intent);
		}
	}
}
