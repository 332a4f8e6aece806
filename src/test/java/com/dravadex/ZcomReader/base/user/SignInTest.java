package com.dravadex.ZcomReader.base.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.ZcomReader.base.api.QuickSoapApi;
import com.dravadex.ZcomReader.utils.XmlListParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Register and log in through the SOAP quick service and through UserHelper (sign-in stand-in). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/** The state the app reads: the text of the second element closed in the reply. */
	private static String quick(String cid, String data) {
		String reply = QuickSoapApi.callQuickService("<?xml version=\"1.0\" encoding=\"UTF-8\"?><req><cid>" + cid
				+ "</cid><data>" + data + "</data></req>");
		return XmlListParser.parse(reply).get(1);
	}

	@Test
	public void registersAndLogsInThroughTheQuickService() {
		assertEquals("true", quick("170", "<un>quickuser</un><el>q@mail.example</el><pw>secret</pw>"));
		assertEquals("true", quick("100", "<un>quickuser</un><pw>secret</pw>"));
		assertEquals("false", quick("100", "<un>quickuser</un><pw>guess</pw>"));
	}

	@Test
	public void registersThenLogsInThroughUserHelper() {
		UserInfo user = new UserInfo();
		user.setUsername("helperuser");
		user.setPassword("secret");
		user.setConfirmPassword("secret");
		user.setEmail("h@mail.example");
		user.setHash(UserHelper.hashPassword("helperuser", "secret"));
		assertTrue(UserHelper.register(user).getCode() > 0);

		UserInfo login = new UserInfo();
		login.setUsername("helperuser");
		login.setPassword("secret");
		login.setHash(user.getHash());
		assertTrue(UserHelper.login(login).getCode() > 0);

		login.setCode(0);
		login.setPassword("guess");
		assertEquals(0, UserHelper.login(login).getCode());
	}
}
