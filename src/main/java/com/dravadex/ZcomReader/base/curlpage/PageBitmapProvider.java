package com.dravadex.ZcomReader.base.curlpage;

import android.graphics.Bitmap;

/**
 * The pages a CurlView shows: how many there are, and the bitmap of each, 0 being the first.
 */
public interface PageBitmapProvider {

	int getPageCount();

	Bitmap getPageBitmap(int index);
}
