package com.dravadex.ZcomReader.base.render;

import android.app.Activity;

import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * Stand-in. BaseActivity.setupMagazineView creates one for the magazine on screen (API 14 and
 * up) and nothing else reads it; it only lets that code run. The magazine may be null.
 */
public class MagazineRenderer {

	public MagazineRenderer(Activity activity, MagazineVO magazine) {
	}
}
