/*
 * Personal center screen for changing the avatar, where tapping the head icon opens a dialog
 * offering gallery or camera. Those pickers return to onActivityResult: codes 100 and 1 yield a
 * Uri that is posted to the handler as an ImageUriRunnable. Code 3 takes a bitmap from the extras
 * and starts AvatarLoadRunnable, which makes AvatarHandler show it. Fields are package-visible so
 * these helper classes can share them.
 */
package com.dravadex.ZcomReader.base.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.exception.NetworkException;
import com.dravadex.ZcomReader.base.net.BitmapLoader;

import java.io.File;

/**
 * 个人中心页面
 * 
 */
public class PersonCentered extends Activity {
	ImageView headIcon; // 头像框
	Bitmap avatarBitmap;
	BitmapLoader netClient = BitmapLoader.getInstance();
	/**
	 * Replaced on each showUploadDialog call; CameraClickListener dismisses it after launching the
	 * camera.
	 */
	AlertDialog uploadDialog = null;
	/**
	 * Created with the activity on the main thread, so messages sent from background threads are
	 * handled there.
	 */
	Handler handler = new AvatarHandler(this);
	File photoFile;
	/**
	 * Set in onCreate, and stays null if getProfileDir throws NetworkException.
	 */
	String photoDir;

	private void loadImageFromUri(Uri uri) {
		handler.post(new ImageUriRunnable(this, uri));
	}

	public final void showUploadDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.user_upload_photo, null);

		LinearLayout gallery = (LinearLayout) view.findViewById(R.id.gallery);
		LinearLayout camera = (LinearLayout) view.findViewById(R.id.camera);
		gallery
				.setOnClickListener(new GalleryClickListener(this));
		camera.setOnClickListener(new CameraClickListener(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.shangchuangerentouxiang); // 上传个人头像
		builder.setView(view);
		uploadDialog = builder.create();
		uploadDialog.show();
	}

	// 选择照片回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 100: // 本地照片
			Uri uri = data.getData();
			loadImageFromUri(uri);
			break;
		case 1: // 拍照
			// Rebuilds the same file path CameraClickListener gave the camera as its output.
			photoFile = new File(photoDir, "camera_temp.jpg");
			uri = Uri.fromFile(photoFile);
			loadImageFromUri(uri);
			break;
		case 3:
			Bundle extras = data.getExtras();
			if (extras != null) {
				avatarBitmap = extras.getParcelable("data");
				if (avatarBitmap != null) {
					new Thread(
							new AvatarLoadRunnable(
									this)).start();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_centered);
		try {
			photoDir = ZcomReaderApplication.getInstance().getProfileDir();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.mag)).setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		findViewById(R.id.button).setVisibility(View.GONE);
		headIcon = (ImageView) findViewById(R.id.headIcon);
		headIcon.setOnClickListener(new AvatarClickListener(this));
	}

}
