/*
 * Shows one recommended app's details from the AppVO stored under "vo" in the intent's "bundle"
 * extra. It fills the name, developer and both intros and shows the app's icon. If the AppVO has
 * no bitmap yet, a default icon is shown and a DialogIconFetcher thread is started. The download
 * and cancel buttons each get their own listener, and handler is available to those helpers.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.AppVO;

/**
 * @类名：BoutiqueDialogActivity
 * @包名：com.dravadex.ZcomReader.activity
 * @描述：精品推荐详情界面
 */
public class BoutiqueDialogActivity extends Activity {
	Handler handler = new Handler();

	private Button downloadButton;
	private Button cancelButton;

	private TextView shortIntroView;
	private TextView longIntroView;
	private TextView developerView;
	private TextView nameView;

	ImageView iconView;
	AppVO app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boutique_particular);

		Intent intent = getIntent();//获取传递过来的AppVO对象。
		// The launching intent is expected to carry this bundle with the AppVO under "vo"; both
		// are read here without a null check.
		Bundle bundle = intent.getBundleExtra("bundle");
		app = bundle.getParcelable("vo");

		shortIntroView = (TextView) findViewById(R.id.boutique_particular_s_intro);
		longIntroView = (TextView) findViewById(R.id.boutique_particular_l_intro);
		developerView = (TextView) findViewById(R.id.boutique_particular_developer);
		nameView = (TextView) findViewById(R.id.boutique_particular_name);
		iconView = (ImageView) findViewById(R.id.boutique_particular_icon);
		downloadButton = (Button) findViewById(R.id.boutique_particular_downloadBtn);
		cancelButton = (Button) findViewById(R.id.boutique_particular_cancelBtn);

		// A bitmap already held by the AppVO is shown directly; otherwise the placeholder stays
		// until the background fetch supplies one.
		if (app.getBitmap() != null) {
			iconView.setImageBitmap(app.getBitmap());
		} else {
			iconView.setImageResource(R.drawable.category_list_default_icon);
			new Thread(new DialogIconFetcher(this)).start();//新建线程,获取APPIcon
		}

		shortIntroView.setText(app.getS_intro());
		longIntroView.setText(app.getL_intro());
		// The developer and name lines start with string-resource labels followed by the values
		// from the AppVO.
		developerView.setText(getResources().getString(R.string.kaifa) + app.getDeveloper());
		nameView.setText(getResources().getString(R.string.mingcheng) + app.getName());

		downloadButton.setOnClickListener(new DialogDownloadClickListener(this));//监听下载按钮
		cancelButton.setOnClickListener(new DialogCloseClickListener(this));//监听取消按钮
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
