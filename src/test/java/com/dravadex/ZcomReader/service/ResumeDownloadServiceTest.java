package com.dravadex.ZcomReader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.dravadex.ZcomReader.Screens;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.api.MagazineService;
import com.dravadex.ZcomReader.base.components.DownloadLauncher;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.receiver.NetWorkStateDetectiveReceiver;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ResumeDownloadServiceTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	final List<String> reports = new ArrayList<String>();
	Application app;
	ResumeDownloadService service;
	MagazineDao dao;

	@Test
	public void downloadsStopsResumesCancelsAndFailsAgainstTheServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				reports.add(intent.getIntExtra("id", 0) + ":" + intent.getIntExtra("progress", 0));
			}
		}, new IntentFilter("apk_download_state_broadcast_intent_filter"));
		service = Robolectric.buildService(ResumeDownloadService.class).create().get();
		dao = new MagazineDao(new DatabaseHelper(app));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		File root = new File(ZcomReaderApplication.getInstance().getRootDir());
		DownloadLauncher launcher = new DownloadLauncher(app);

		// a start as the screens send it: fetched, unzipped, state 3, reported and recorded
		start(2102);
		assertTrue(Screens.waitFor(() -> state(2102) == 3 && reports.contains("2102:100"), 30000));
		assertTrue(new File(root, "2102/articlelist/2102.xml").isFile());
		assertFalse(new File(root, "tmp/2102.tmp").exists());
		assertNotNull(shadowOf(notifications).getNotification(-999999));
		assertTrue(Screens.waitFor(() -> ReplacementServer.received("magazine_download").contains("2102"), 5000));

		// stop: a running download (held at its first progress report) ends in state 2
		synchronized (ThemeColors.downloadProgress) {
			start(1105);
			assertTrue(Screens.waitFor(() -> shadowOf(notifications).getNotification(1105) != null, 5000));
			launcher.stopDownload(1105);
			deliver();
			assertEquals(2, state(1105));
			assertTrue(Screens.waitFor(() -> reports.contains("1105:-2"), 2000));
		}
		// the held task, let go, ends too (stopped, or failed where its interrupted lookups fail)
		assertTrue(Screens.waitFor(() -> ends(1105) >= 2, 30000));

		// continue: from the byte count a stopped download saved
		byte[] zip = new URL("http://pkg.dl.reader.example/zip/1105.zip").openStream().readAllBytes();
		int half = zip.length / 2;
		Files.write(new File(root, "tmp/1105.tmp").toPath(), Arrays.copyOf(zip, half));
		DataOutputStream info = new DataOutputStream(new FileOutputStream(new File(root, "tmp/1105.info")));
		info.writeLong(half);
		info.writeLong(zip.length);
		info.close();
		reports.clear();
		launcher.resumeDownload(1105);
		deliver();
		assertTrue(Screens.waitFor(() -> state(1105) == 3, 30000));
		assertEquals("1105:" + 100 * half / zip.length, reports.get(0));
		assertEquals(new String(Files.readAllBytes(new File("stubs/data/packages/1105/articlelist/1105.xml").toPath())),
				new String(Files.readAllBytes(new File(root, "1105/articlelist/1105.xml").toPath())));

		// cancel: a running download's row, temp files and folder go
		synchronized (ThemeColors.downloadProgress) {
			reports.clear();
			start(2102);
			assertTrue(Screens.waitFor(() -> shadowOf(notifications).getNotification(2102) != null, 5000));
			launcher.cancelDownload(2102, dao);
			deliver();
			assertNull(dao.getMagazine(2102));
			assertFalse(new File(root, "2102").exists());
			assertFalse(new File(root, "tmp/2102.tmp").exists());
		}
		assertTrue(Screens.waitFor(() -> ends(2102) >= 1, 30000));

		// a magazine without a package fails; a download cut off by the network fails too, and both
		// are tried again when the network returns
		start(1104);
		assertTrue(Screens.waitFor(() -> state(1104) == 4 && reports.contains("1104:-1"), 30000));
		MagazineVO february = MagazineService.fetchMagazine(2102);
		ReplacementServer.stop();
		try {
			start(february);
			// failed, and its task gone from the service (a task still listed is not tried again)
			assertTrue(Screens.waitFor(() -> state(2102) == 4 && service.futures.isEmpty(), 30000));
		} finally {
			ReplacementServer.start();
		}
		reports.clear();
		new NetWorkStateDetectiveReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(app).getNextStartedService();
		deliver();
		assertTrue(Screens.waitFor(() -> state(2102) == 3 && reports.contains("1104:-1"), 30000));
	}

	private void start(int id) throws Exception {
		start(MagazineService.fetchMagazine(id));
	}

	/** A start as the screens send it: the server's magazine with its download_url, ops 0. */
	private void start(MagazineVO magazine) {
		magazine.setDownloadUrl(magazine.getDownload_url());
		Intent intent = new Intent(app, ResumeDownloadService.class).setAction("apk_download_action");
		Bundle bundle = new Bundle();
		bundle.putInt("ops", 0);
		bundle.putParcelable("TaskVO", magazine);
		intent.putExtras(bundle);
		service.onStart(intent, 1);
	}

	/** Hands the service the next intent the app started for it. */
	private void deliver() {
		service.onStart(shadowOf(app).getNextStartedService(), 1);
	}

	/** The reports of a download that ended stopped (-2) or failed (-1). */
	private long ends(int id) {
		return reports.stream().filter(r -> r.equals(id + ":-1") || r.equals(id + ":-2")).count();
	}

	private int state(int id) {
		MagazineVO magazine = dao.getMagazine(id);
		return magazine == null ? -9 : magazine.getDownloadState();
	}
}
