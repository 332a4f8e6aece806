/*
 * Checks the app's background work end to end against a stub server. It covers the crash handler,
 * the log files and their upload services, the daily device-info upload, and the receivers that
 * schedule and run the push fetch. The framework does not start services here. The tests find the
 * start intents the app asked for in the shadow application and run them by hand. They then wait
 * until the service has emptied its folder and the server has received the matching upload.
 */
package com.dravadex.ZcomReader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.activity.CrashReportActivity;
import com.dravadex.ZcomReader.activity.MagInfoActivity;
import com.dravadex.ZcomReader.activity.MainActivity;
import com.dravadex.ZcomReader.receiver.NormalAlarmReceiver;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	private static ZcomReaderApplication app() {
		return (ZcomReaderApplication) RuntimeEnvironment.getApplication();
	}

	/** The last start of the given service that the app asked for, or null. */
	private static Intent started(Class<?> service) {
		List<Intent> all = shadowOf(app()).getAllStartedServices();
		for (int i = all.size() - 1; i >= 0; i--) {
			if (all.get(i).getComponent().getClassName().equals(service.getName())) return all.get(i);
		}
		return null;
	}

	/** Runs the service as Android would for that start. */
	private static void run(Class<? extends android.app.Service> service, Intent start) {
		// startCommand with flags 0 and start id 1 delivers the intent as a first start.
		Robolectric.buildService(service, start).create().startCommand(0, 1);
	}

	private static boolean empty(String dir) {
		// Only entries directly inside the folder are counted, and the folder must exist.
		return new File(dir).list().length == 0;
	}

	private static boolean uploaded(String kind, String part) {
		// A kind names the bodies the stub server received for one upload type, and any body
		// containing the text counts.
		return ReplacementServer.received(kind).stream().anyMatch(body -> body.contains(part));
	}

	@Test
	public void aCrashIsLoggedAndReportedAndItsLogUploadedOnTheNextStart() throws Exception {
		// The exception goes uncaught on its own thread; one crash log results, and the report
		// screen is started.
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("crash for the report");
		});
		crashing.start();
		crashing.join();
		File[] logs = new File(app().getCrashLogDir()).listFiles();
		assertEquals(1, logs.length);
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: crash for the report"));

		Intent report = shadowOf(app()).getNextStartedActivity();
		CrashReportActivity crashReport = Robolectric.buildActivity(CrashReportActivity.class, report).setup().get();
		// Sending shows the fasongchenggong string as a toast and moves on to MainActivity.
		crashReport.findViewById(R.id.crash_report_send).performClick();
		assertEquals(app().getString(R.string.fasongchenggong), ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.follow(crashReport, 1000) instanceof MainActivity);

		// The next start of CrashReportService uploads the log and empties the crash folder.
		run(CrashReportService.class, started(CrashReportService.class));
		assertTrue(Screens.waitFor(() -> empty(app().getCrashLogDir()), 10000));
		assertTrue(uploaded("crash", "crash for the report"));
	}

	@Test
	public void tracesAndDeviceInfoAreUploadedAndTheDeviceInfoWaitsADay() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Starting MainActivity writes a line containing ",0,0,MainActivity" to trace.log, starts
		// UserInfoService and records the send time.
		assertTrue(new String(Files.readAllBytes(new File(app().getAppInfoDir(), "trace.log").toPath()))
				.contains(",0,0,MainActivity"));
		assertTrue(Screens.waitFor(() -> started(UserInfoService.class) != null, 5000));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getLong("userinfosendtime", 0) > 0);

		run(AppInfoService.class, started(AppInfoService.class));
		run(UserInfoService.class, started(UserInfoService.class));
		// Both services empty their folders once their uploads are done.
		assertTrue(Screens.waitFor(() -> empty(app().getAppInfoDir()) && empty(app().getUserDir()), 10000));
		assertTrue(uploaded("utrace", ",0,0,MainActivity"));
		assertTrue(uploaded("uinfo", "version=1.0"));

		shadowOf(app()).clearStartedServices();
		Robolectric.buildActivity(MainActivity.class).setup();
		Screens.waitFor(() -> false, 1000);
		// The send time from the first start is less than a day old, so a second MainActivity
		// start asks for no UserInfoService within the second waited.
		assertNull(started(UserInfoService.class));
	}

	@Test
	public void everyTraceLogIsUploaded() throws Exception {
		for (String name : new String[] { "a", "b", "c" }) {
			Files.write(new File(app().getAppInfoDir(), name + ".log").toPath(), ("trace " + name).getBytes());
		}
		// Three separate log files, not only trace.log, must all be uploaded by one run of the
		// service.
		run(AppInfoService.class, new Intent(app(), AppInfoService.class).setAction("app_info_action"));
		assertTrue(Screens.waitFor(() -> empty(app().getAppInfoDir()), 10000));
		assertTrue(uploaded("utrace", "trace a") && uploaded("utrace", "trace b") && uploaded("utrace", "trace c"));
	}

	@Test
	public void bootAndNetworkScheduleTheFetchAndANewPushIsNotifiedOnce() throws Exception {
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowAlarmManager.ScheduledAlarm alarm =
				shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The boot receiver sets an alarm repeating every 39 minutes (2,340,000 ms) whose pending
		// intent carries the push fetch action, and it also starts PushService at once.
		assertEquals(39 * 60 * 1000, alarm.getIntervalMs());
		Intent fetch = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("get_pushmessage_action", fetch.getAction());
		assertEquals("get_pushmessage_action", started(PushService.class).getAction());

		shadowOf(app()).clearStartedServices();
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// A connectivity change starts ResumeDownloadService with ops 4, and also a push fetch.
		assertEquals(4, started(ResumeDownloadService.class).getIntExtra("ops", 0));
		assertEquals("get_pushmessage_action", started(PushService.class).getAction());
		shadowOf(app()).clearStartedServices();
		// The alarm's own receiver, named by its class, starts the push fetch.
		broadcast(new Intent(app(), NormalAlarmReceiver.class));
		assertEquals("get_pushmessage_action", started(PushService.class).getAction());

		// the data set has a push at 8 o'clock: run the fetch at 8:30 local time
		TimeZone zone = TimeZone.getDefault();
		// minuteOfDay is the UTC minute of the day, so shifting the default zone by 8:30 minus
		// that puts local time at 8:30. For example, at 14:00 UTC the minute is 840 and the offset
		// is 510 − 840 = −330 minutes.
		int minuteOfDay = (int) (System.currentTimeMillis() / 60000 % 1440);
		TimeZone.setDefault(new SimpleTimeZone((8 * 60 + 30 - minuteOfDay) * 60000, "push time"));
		try {
			NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
			fetchPush(fetch);
			// The first fetch posts notification id 1, whose content intent opens MagInfoActivity
			// for magazine 1105.
			assertTrue(Screens.waitFor(() -> shadowOf(notifications).getNotification(1) != null, 5000));
			Notification push = shadowOf(notifications).getNotification(1);
			assertEquals("Style Weekly issue 5 is out.", push.tickerText.toString());
			Intent open = shadowOf(push.contentIntent).getSavedIntent();
			assertEquals(MagInfoActivity.class.getName(), open.getComponent().getClassName());
			assertEquals(1105, open.getIntExtra("id", 0));

			notifications.cancelAll();
			// Fetching the same push again after clearing posts nothing, so each push is notified
			// only once.
			fetchPush(fetch);
			Screens.waitFor(() -> true, 0);
			assertFalse(shadowOf(notifications).getAllNotifications().size() > 0);
		} finally {
			// Restores the zone so later tests see the real local time.
			TimeZone.setDefault(zone);
		}
	}

	/** Delivers the broadcast to the receivers the manifest names for it, as the system does. */
	private static void broadcast(Intent intent) throws Exception {
		List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(intent, 0);
		// Exactly one receiver in the manifest must match; it is built with its no-argument
		// constructor and called on this thread.
		assertEquals(1, receivers.size());
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
				.onReceive(app(), intent);
	}

	/** Runs the push service for the fetch and ends its random delay, then waits for the fetch. */
	private static void fetchPush(Intent fetch) throws Exception {
		run(PushService.class, fetch);
		// The fetch runs on a PushFetchThread found among all live threads. The join waits up to
		// 10 seconds and must see it finish.
		Thread fetchThread = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t instanceof PushFetchThread).findFirst().get();
		fetchThread.interrupt();
		fetchThread.join(10000);
		assertFalse(fetchThread.isAlive());
	}
}
