/*
 * Tests the memory cache's least-recently-used eviction under a byte budget, and the disk cache's
 * handling of a broken download. The budget comes from the static ThemeColors.maxCacheBytes, which
 * is set before the cache is built. The download test serves a cut-off reply from a local socket.
 */
package com.dravadex.ZcomReader.base.net.callback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.config.ThemeColors;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

	@Test
	public void evictsTheLeastRecentlyUsedWhenTheBytesRunOut() {
		// Each 10x10 ARGB_8888 bitmap takes 400 bytes; the budget holds two.
		ThemeColors.maxCacheBytes = 1000;
		MemoryCache cache = new MemoryCache();
		Bitmap a = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		cache.put("a", a);
		cache.put("b", b);
		// A put under a key already held keeps the first bitmap, as the next assert shows.
		cache.put("b", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		assertSame(b, cache.get("b"));
		// Reading a refreshes it, so b becomes the least recently used; b is the one evicted when
		// c's 400 bytes would raise the total to 1200.
		cache.get("a");
		cache.put("c", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));

		assertNull(cache.get("b"));
		assertNotNull(cache.get("a"));
		assertNotNull(cache.get("c"));
		cache.clear();
		assertNull(cache.get("a"));
	}

	@Test
	public void aDownloadCutShortLeavesNoFileInTheDiskCache() throws Exception {
		ThemeColors.magazineCoverDir = Files.createTempDirectory("covers").toString();
		// Port 0 lets the system pick a free port. The thread reads the request once, then sends a
		// chunked reply that promises a 0x400-byte (1024) chunk, writes only seven bytes and
		// closes the socket.
		try (ServerSocket server = new ServerSocket(0)) {
			new Thread(() -> {
				try (Socket client = server.accept()) {
					client.getInputStream().read(new byte[4096]);
					client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\npartial"
							.getBytes(StandardCharsets.US_ASCII));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			String url = "http://127.0.0.1:" + server.getLocalPort() + "/cover/7.jpg";
			assertNull(new DownloadingBitmapLoader().downloadToFile(url));
			// Besides returning null, the cut-off download leaves no file at the URL's cache path.
			assertFalse(new File(BitmapLoader.getCachePath(url)).exists());
		}
	}
}
