package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the umeng share SDK (no registry here serves it): openShare shows a plain dialog
 * with the share text and image it was given. Nothing is sent; no network is used.
 */
public class UMSocialService {

	private final Config config = new Config();
	private String shareContent;
	private UMImage shareMedia;

	public Config getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage image) {
		shareMedia = image;
	}

	public void openShare(Activity activity, boolean forceShowPanel) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		text.setText(shareContent);
		layout.addView(text);
		Bitmap bitmap = shareMedia == null ? null : shareMedia.toBitmap();
		if (bitmap != null) {
			ImageView image = new ImageView(activity);
			image.setAdjustViewBounds(true);
			image.setImageBitmap(bitmap);
			layout.addView(image);
		}
		new AlertDialog.Builder(activity).setView(layout)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * The share settings. Sign-in is not rebuilt: no sign-in screen is started, so no handler
	 * answers a request code.
	 */
	public static class Config {

		public void setSsoHandler(UMSsoHandler handler) {
		}

		public UMSsoHandler getSsoHandler(int requestCode) {
			return null;
		}

		/** The WeChat platforms need the WeChat app; the stand-in offers no platform. */
		public void supportWXPlatform(Context context, String appId, String url) {
		}

		public void supportWXCirclePlatform(Context context, String appId, String url) {
		}
	}
}
