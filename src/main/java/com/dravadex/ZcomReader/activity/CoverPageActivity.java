/*
 * Shows a cover page, first with the cover cached from an earlier run or with a default image. It
 * then starts CoverPageLoadThread and a Timer task due after ten seconds. The back key or a
 * leftward swipe cancels the timer and moves on through goToRecommend, which opens
 * RecommendAndCategoryMagazineActivity3 and finishes this activity. The cached cover name and
 * texts come from the coverpage preferences.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;
import com.dravadex.ZcomReader.vo.CoverPageVO;

import java.io.File;
import java.util.Timer;

public class CoverPageActivity extends Activity {

	ImageView coverImage;

	CoverPageVO coverPage;

	TextView descText;
	TextView fromToText;

	BitmapLoader imageLoader;
	PreferenceHelper cacheHelper;
	String coverImageName;

	Timer timer;

	Handler handler = new Handler();
	private ImageButton enterButton;

	/**
	 * Used whenever no usable cached cover exists; also clears both texts.
	 */
	private void setDefaultCover() {
		coverImage.setImageResource(R.drawable.cpverpage1);

		descText.setText("");
		fromToText.setText("");
	}
	
	/**
	 * Coordinates of the last down and up touch events; a down at 0 on either axis turns off the
	 * swipe check.
	 */
	float downX = 0, downY = 0, upX = 0, upY = 0;

	/**
	 * Uses the cached bitmap when there is one, else starts a loader thread for the image name.
	 * The texts are set right away in both cases, with the description indented by three tabs.
	 */
	static void showCoverPage(CoverPageActivity activity) {
		if (activity.imageLoader.isCached(activity.coverPage.getImgName())) {
			activity.coverImage.setImageBitmap(activity.imageLoader
					.getCached(activity.coverPage.getImgName()));
		} else {
			new CoverImageLoadThread(activity, activity.coverPage.getImgName())
					.start();
		}
		activity.fromToText.setText(activity.coverPage.getFromTo());
		activity.descText.setText("\t\t\t" + activity.coverPage.getDesc());
	}

	/**
	 * Slides the next screen in from the right and finishes this one, so back does not return
	 * here.
	 */
	public final void goToRecommend() {
		Intent recommend = new Intent();
		recommend.setClass(getApplicationContext(), RecommendAndCategoryMagazineActivity3.class);
		startActivity(recommend);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coverpage);

		imageLoader = BitmapLoader.getInstance();

		cacheHelper = new PreferenceHelper(this, "coverpage");

		coverImage = (ImageView) findViewById(R.id.cover_photo);
		fromToText = (TextView) findViewById(R.id.fromTo_text);
		descText = (TextView) findViewById(R.id.desc_text);
		enterButton = (ImageButton) findViewById(R.id.cover_but);
		
		// Name of the cover shown last time, or null when none was stored.
		coverImageName = cacheHelper
				.getString("cover_photo", null);

		if (coverImageName == null) {
			setDefaultCover();
		} else {
			// 缓存的封面图片以名称的hashCode为文件名
			String imagePath = null;
			// A blank name leaves imagePath null and falls through to the default cover. Example:
			// a name whose hashCode is 12345 maps to the file 12345 in magazineCoverDir.
			if (coverImageName.trim().length() > 0) {
				String fileName = "" + coverImageName.hashCode();
				if (fileName.length() > 0) {
					imagePath = ThemeColors.magazineCoverDir + File.separator
							+ fileName;
				}
			}
			File imageFile = imagePath != null ? new File(imagePath) : null;
			if (imageFile != null) {
				// Only an existing file is loaded; the texts come from the same preferences and
				// default to empty.
				if (imageFile.exists()) {
					new CoverImageLoadThread(this, coverImageName).start();

					descText.setText("\t\t\t"
							+ cacheHelper.getString("desc_text", ""));

					fromToText
							.setText(cacheHelper.getString("fromTo_text", ""));
				} else {
					// The name is cleared whenever the default cover is shown instead.
					coverImageName = null;

					setDefaultCover();
				}
			} else {
				coverImageName = null;
				
				setDefaultCover();
			}
		}

		// Started in every case, after the cached or default cover is on screen.
		new CoverPageLoadThread(this).start();

		timer = new Timer();
		// Runs CoverPageTimerTask once after 10000 ms unless the timer is cancelled first.
		timer.schedule(new CoverPageTimerTask(this), 10000);

		enterButton.setOnClickListener(new CoverPageCancelClickListener(this));
		
		
	}
	
	/**
	 * Back cancels the pending timer, leaves through goToRecommend and consumes the key; other
	 * keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if (timer != null) {
				timer.cancel();
			}
			
			goToRecommend();

			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * A gesture counts as a left swipe whenever the up x is smaller than the down x, by any
	 * amount; down at 300 and up at 299 already leaves the screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 获取手指按下的坐标
			downX = x;
			downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// 获取手指离开的坐标
			upX = x;
			upY = y;
			// 判断是否向左滑屏
			if (downX != 0 && downY != 0) {
				if (downX > upX) {
					// The timer is cancelled before leaving, so the scheduled task does not run
					// afterwards.
					timer.cancel();

					goToRecommend();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		
		return super.onTouchEvent(event);
	}
}
