/*
 * Checks the calls that report to the server: the app list with a download record, device login
 * and the update check, ad and slide clicks, a suggestion, and the hourly push. Recording calls
 * are verified through ReplacementServer.received, which lists what the server got under each
 * endpoint name. The login call also sets the shared ThemeColors.sessionId.
 */
package com.dravadex.ZcomReader.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.vo.AppVO;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.PushVO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Apps, device login, update check, records, suggestion and push against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RecordApiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void listsAppsAndRecordsADownload() {
		PageInfo<AppVO> apps = RecommendPageApi.fetchRecommendPage(0);
		// The second app's id is recorded, and the server must have received "2".
		DownloadRecordApi.recordDownload(String.valueOf(apps.getList().get(1).getId()));

		assertEquals(11, apps.getTotalCount());
		assertEquals("Note Keeper", apps.getList().get(0).getName());
		assertTrue(ReplacementServer.received("download_record").contains("2"));
	}

	@Test
	public void logsTheDeviceInAndChecksForAnUpdate() {
		// With no newer version offered in this class, the update check returns an empty URL.
		String updateUrl = UpdateApi.getUpdateUrl("zcomreader", "main", "market", "1", "358240051111110", "Pixel");
		String result = LoginApi.login("358240051111110", "market");

		assertEquals("", updateUrl);
		assertEquals("success", result);
		// Login stores a 32-character session id in shared static state.
		assertEquals(32, ThemeColors.sessionId.length());
		assertTrue(ReplacementServer.received("device_login").contains("358240051111110"));
	}

	@Test
	public void recordsAdAndSlideClicks() {
		assertEquals("success", AdClickApi.recordAdClick("3"));
		assertEquals("success", SlideClickApi.recordSlideClick("5"));
		assertTrue(ReplacementServer.received("advertise_click").contains("3"));
		assertTrue(ReplacementServer.received("slide_click").contains("5"));
	}

	@Test
	public void sendsASuggestion() {
		assertEquals("success", SuggestionApi.sendSuggestion("More travel issues, please", "reader@mail.example"));
		// The server records the email, a space, then the suggestion text.
		assertTrue(ReplacementServer.received("suggestion").contains("reader@mail.example More travel issues, please"));
	}

	@Test
	public void fetchesTodaysPushForAnHour() {
		// The push is requested for hour 12.
		PushVO push = TodayPushApi.fetchTodayPush(12).getList().get(0);

		assertEquals(2102, push.getId());
		assertEquals(2, push.getCategoryid());
		assertEquals("Byte Monthly: inside a phone.", push.getContent());
	}
}
