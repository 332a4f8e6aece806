package com.dravadex.ZcomReader.base.net.callback;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.config.ThemeColors;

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
		cache.put("b", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		assertSame(b, cache.get("b"));
		cache.get("a");
		cache.put("c", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));

		assertNull(cache.get("b"));
		assertNotNull(cache.get("a"));
		assertNotNull(cache.get("c"));
		cache.clear();
		assertNull(cache.get("a"));
	}
}
