/*
 * Common base for the reader's activities. onCreate sets up the layout inflater, the context field
 * and the textViews list. onResume logs every visit through TraceLogger with the "magId" and "aId"
 * extras, or 0 for each when there are no extras, and the short class name. The search key opens
 * SearchActivity from any subclass that falls back to this onKeyDown. The dialog helpers use
 * context and layoutInflater, so subclasses must call super.onCreate before they use them.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.base.render.MagazineRenderer;
import com.dravadex.ZcomReader.utils.TraceLogger;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.util.ArrayList;

/**
 * @类名：BaseActivity
 * @包名：com.dravadex.ZcomReader.activity
 * @描述：基类活动
 */
public class BaseActivity extends Activity {
	DialogBuilder dialogBuilder;

	LayoutInflater layoutInflater;		// 布局解析器
	Context context;					// 上下文环境

	protected ProgressDialog progressDialog;	// 升级对话框
	public ArrayList<TextView> textViews;

	TraceLogger tracker = new TraceLogger();
	private PreferenceHelper readRecorder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutInflater = LayoutInflater.from(this);
		context = this;
		textViews = new ArrayList<TextView>();
	}

	/**
	 * Removes every child of the given LinearLayout and fills it with one centred 25sp text. The
	 * id must name a LinearLayout in the current content view.
	 */
	protected final void showMessageInLayout(String message, int LayoutId) {
		LinearLayout mLinearLayout = (LinearLayout) findViewById(LayoutId);
		mLinearLayout.removeAllViews();
		TextView tv = new TextView(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		tv.setLayoutParams(layoutParams);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(25);
		tv.setText(message);
		mLinearLayout.addView(tv);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			// Subclasses get this only by passing unhandled keys to super.onKeyDown.
			Intent intent = new Intent(BaseActivity.this, SearchActivity.class);
			startActivity(intent);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		readRecorder = new PreferenceHelper(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			int magId = bundle.getInt("magId");
			// Keys missing from the bundle read as 0.
			int aid = bundle.getInt("aId");
			// The class name loses its package prefix, so ArticleCurlPageActivity is logged as
			// "ArticleCurlPageActivity".
			tracker.log(this, magId, aid, this.getClass().getName().replace("com.dravadex.ZcomReader.activity.", ""));
		} else {
			tracker.log(this, 0, 0, this.getClass().getName().replace("com.dravadex.ZcomReader.activity.", ""));
		}
	}

	protected final void showNetErrorDialog() {
		// 弹出网络错误提示对话框
		dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle(R.string.prompt);

		TextView tv = new TextView(context);
		tv.setPadding(20, 20, 20, 20);
		tv.setTextColor(getResources().getColorStateList(R.drawable.text_color_default));
		tv.setTextSize(25);
		tv.setText(R.string.tip_net_error_info);

		dialogBuilder.setPositiveButton(R.string.ok, new NetErrorConfirmListener(this))
		.setNegativeButton(R.string.cancel, new NetErrorCancelListener(this))
		.setContentView(tv).show();
	}

	protected final void setupMagazineView(MagazineVO magVO) {
		// 当且仅当API LEVEL为14及以上时该方法才有效
		final int apiLevel = Integer.parseInt(android.os.Build.VERSION.SDK);
		if (apiLevel >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			magazineRenderer = new MagazineRenderer(this, magVO);
		}
	}

	MagazineRenderer magazineRenderer;

	/**
	 * The dialog cannot be cancelled by the user, so code holding progressDialog must dismiss it.
	 */
	protected final void showUpdateProgress() {/** 升级对话框进度条  */
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(getResources().getString(R.string.prompt));
		progressDialog.setMessage(getResources().getString(R.string.updating));
		progressDialog.setIcon(R.drawable.icon);
		progressDialog.setProgress(100);
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(false);
		progressDialog.incrementProgressBy(0);
		progressDialog.show();
	}

	protected final void showQuitDialog() {
		// 提示是否退出应用程序的对话框
		dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle(R.string.is_quit);

		// The quit_clear view's checkbox goes to ConfirmClickListener, so the confirm action can
		// see its state.
		View view = layoutInflater.inflate(R.layout.quit_clear, null);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);

		dialogBuilder.setPositiveButton(R.string.quit2, new ConfirmClickListener(this, checkBox))
		.setNegativeButton(R.string.cancel2, new BaseActionClickListener(this));
		dialogBuilder.setContentView(view);
		dialogBuilder.show();
	}
}
