/*
 * Shows a ranked list of magazines with a button on each row. The button's label and click action
 * follow the magazine's download state read from a local database. onCreate opens the database,
 * wires the title bar, starts a ChartsLoader and registers a download-state receiver.
 * showChartsList, called with the activity, later swaps the list into the content area.
 * refreshButton maps the stored state to one of four button states, and showDownloadDialog offers
 * stop, cancel and close for a running download. The database and the receiver are released in
 * onDestroy.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.base.components.DownloadLauncher;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.util.ArrayList;

/**
 * 期刊排行
 *
 */
public class ChartsActivity extends BaseActivity {

	ArrayList<MagazineVO> magazines;

	ListView chartsList;

	private PopupMenuHelper menuDialog;

	LayoutInflater inflater;

	// 数据库下载连接
	private DatabaseHelper dbHelper;

	MagazineDao magazineDao;

	BitmapLoader imageLoader;

	ChartsAdapter chartsAdapter;

	protected boolean paused = false;

	Handler handler = new Handler();

	DownloadLauncher downloadLauncher;

	Context activityContext;

	DialogBuilder dialog;

	boolean running = true;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		menuDialog.show();
		return false;
	}


	// state: 1 下载, 2 阅读, 3 下载中, 4 继续下载
	private void setButtonState(Button button, int state, MagazineVO magazine) {

		// Any state outside 1 to 4 leaves the button's text and listener unchanged.
		if (state == 1) {
			button.setText(R.string.xiazai);
			button.setOnClickListener(new DownloadClickListener(this, magazine));
		} else if (state == 2) {
			button.setText(R.string.yuedu);
			button.setOnClickListener(new MagazineDetailClickListener(this,
					magazine));
		} else if (state == 3) {
			button.setText(R.string.xiazaizhong);
			button.setOnClickListener(new MagazineClickListener(this, magazine));
		} else if (state == 4) {
			button.setText(R.string.jixuxiazai);
			button.setOnClickListener(new ResumeDownloadClickListener(this,
					magazine));
		}

	}

	/**
	 * Opens the detail screen for the id only when the network is available, otherwise shows a
	 * long toast; everything goes through the stored activity context.
	 */
	static void showMagazineInfo(ChartsActivity activity, int id) {
		if (SystemInfoUtils.isNetworkAvailable(activity.activityContext)) {
			Intent detail = new Intent(activity.activityContext, MagInfoActivity.class);
			detail.putExtra("id", id);
			activity.activityContext.startActivity(detail);
		} else {
			Toast.makeText(activity.activityContext, R.string.netwrongdialogcontent,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Inflates the list layout and binds a new ChartsAdapter and scroll listener. It then replaces
	 * the content area's children with the list and starts a ChartsImageLoadThread with 500.
	 */
	static void showChartsList(ChartsActivity activity) {
		LinearLayout content = (LinearLayout) activity
				.findViewById(R.id.content);
		View listLayout = activity.inflater.inflate(R.layout.mag_charts_list,
				null);
		activity.chartsList = (ListView) listLayout
				.findViewById(R.id.magChartsList);
		// A transparent cache hint stops the list from painting a solid background colour while it
		// scrolls.
		activity.chartsList.setCacheColorHint(Color.TRANSPARENT);
		activity.chartsAdapter = new ChartsAdapter(activity);
		activity.chartsList.setAdapter(activity.chartsAdapter);
		activity.chartsList.setOnScrollListener(new ChartsScrollListener(
				activity));
		content.removeAllViews();
		content.addView(listLayout);
		new ChartsImageLoadThread(activity, 500).start();
	}

	/**
	 * Looks up the magazine by id and picks a button state. No stored row gives 1. Stored states
	 * -1 or 2 give 4, 0 or 1 give 3, 3 gives 2, and 4 or 6 give 1. Any other stored value, such as
	 * 5, leaves the button as it was. Example: a stored state of 2 shows jixuxiazai with a resume
	 * listener.
	 */
	public final void refreshButton(Button button, final MagazineVO magazine) {

		final MagazineVO saved = magazineDao.getMagazine(magazine.getId());
		if (saved != null) {
			switch (saved.getDownloadState()) {
			case -1:
			case 2:
				setButtonState(button, 4, magazine);
				break;
			case 0:
			case 1:
				setButtonState(button, 3, magazine);
				break;
			case 3:
				setButtonState(button, 2, magazine);
				break;
			case 4:
			case 6:
				setButtonState(button, 1, magazine);
				break;
			default:
				break;
			}
		} else {
			setButtonState(button, 1, magazine);
		}

	}

	/**
	 * Builds a new dialog into the field dialog, with a text view plus stop, cancel and close
	 * buttons; the stop and cancel listeners are bound to the magazine. Each call replaces the
	 * previous dialog reference.
	 */
	public final void showDownloadDialog(final MagazineVO magazine) {

		dialog = new DialogBuilder(activityContext);

		dialog.setTitle(R.string.tip_download);

		TextView textView = new TextView(activityContext);
		textView.setPadding(20, 20, 20, 20);
		textView.setTextColor(getResources().getColorStateList(R.drawable.text_color_default));
		textView.setTextSize(25);
		textView.setText(R.string.downloading);

		dialog.setPositiveButton(R.string.stopdownload,
				new StopDownloadListener(this, magazine))
				.setNeutralButton(new CancelDownloadListener(this, magazine))
				.setNegativeButton(R.string.close,
						new ChartsCloseDialogListener(this)).setContentView(textView)
				.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mag_charts_layout);

		imageLoader = BitmapLoader.getInstance();

		activityContext = this;

		menuDialog = new PopupMenuHelper(this);

		// The helper must exist before MagazineDao is built from it on the next step.
		dbHelper = new DatabaseHelper(this);

		this.magazineDao = new MagazineDao(dbHelper);

		inflater = LayoutInflater.from(this);
		((Button) this.findViewById(R.id.backbutton))
				.setOnClickListener(new ChartsToRecommendListener(this));

		((TextView) this.findViewById(R.id.mag)).setText(R.string.zazhipaihang);

		this.findViewById(R.id.button).setOnClickListener(
				new ChartsSearchClickListener(this));

		new ChartsLoader(this).start();

		downloadLauncher = new DownloadLauncher(activityContext);

		
		// Receives only broadcasts carrying this action string; onDestroy unregisters the same
		// receiver.
		activityContext.registerReceiver(downloadReceiver, new IntentFilter(
				"apk_download_state_broadcast_intent_filter"));
	}

	/**
	 * Closes the database helper and nulls it, so a repeated call skips the close. The unregister
	 * relies on onCreate having registered the receiver, since unregistering an unknown receiver
	 * throws.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		running = false;
		if (this.dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}

		activityContext.unregisterReceiver(downloadReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Both objects are created with this activity at construction, before onCreate runs;
	 * downloadReceiver is the instance registered and unregistered above.
	 */
	Handler updateHandler = new DownloadProgressHandler(this);

	public BroadcastReceiver downloadReceiver = new DownloadProgressReceiver(this);

}
