/*
 * Lists the magazines of one series, whose id and name come from the "scId" and "scName" extras.
 * onCreate opens the database, registers a receiver for the download-state broadcast and starts a
 * load thread; showMagazineList then replaces the content with a ListView, its adapter and scroll
 * listener, and starts a cover-loading thread. Each row's button is set by updateButtonState,
 * which maps the stored download state to a label and listener through bindButton. onDestroy
 * closes the database, clears active and unregisters the receiver.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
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
import com.dravadex.ZcomReader.base.error.ErrorInfo;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.util.ArrayList;
import java.util.HashMap;

public class MagazineListActivity extends BaseActivity {
	LinearLayout contentLayout;
	MagazineListAdapter adapter;
	MagazineVO currentMagazine;
	DialogBuilder downloadDialog;
	ArrayList<MagazineVO> magazines;
	int totalCount;
	/**
	 * Starts at 1.
	 */
	int pageIndex = 1;
	String seriesId;
	private String seriesName;
	ListView magazineList;
	MagazineDao magazineDao;
	private DatabaseHelper dbHelper;
	LayoutInflater inflater;
	Context activityContext;
	DownloadLauncher downloadLauncher;
	int pageCount;
	protected boolean loading = false;
	HashMap<String, Object> pageResult;
	private PopupMenuHelper menuHelper;
	BitmapLoader netManager;
	/**
	 * Cleared in onDestroy.
	 */
	boolean active = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maglist_layout);
		netManager = BitmapLoader.getInstance();
		activityContext = this;
		menuHelper = new PopupMenuHelper(this);
		dbHelper = new DatabaseHelper(this);
		magazineDao = new MagazineDao(dbHelper);
		inflater = LayoutInflater.from(this);
		if (magazines == null) {
			magazines = new ArrayList<MagazineVO>();
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras both values stay null, and the title below is then set to null, which
			// a TextView shows as empty.
			seriesId = bundle.getString("scId");
			seriesName = bundle.getString("scName");
		}
		Button back = (Button) findViewById(R.id.backbutton);
		back.setOnClickListener(new BackClickListener(this));
		((TextView) findViewById(R.id.mag)).setText(seriesName);
		findViewById(R.id.button).setOnClickListener(
				new MagazineListSearchClickListener(this));
		contentLayout = (LinearLayout) findViewById(R.id.content);
		downloadLauncher = new DownloadLauncher(activityContext);
		activityContext.registerReceiver(downloadReceiver, new IntentFilter(
				"apk_download_state_broadcast_intent_filter"));
		new MagazineListLoadThread(this).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		menuHelper.show();
		return false;
	}

	Handler handler = new MagazineListDownloadProgressHandler(this);

	public BroadcastReceiver downloadReceiver = new MagazineListDownloadProgressReceiver(this);

	// Shows a toast when magazines are already listed, otherwise replaces the content with the error view.
	static void showLoadError(MagazineListActivity activity, ErrorInfo error) {
		if (activity.magazines != null && activity.magazines.size() > 0) {
			Toast.makeText(activity, activity.getString(R.string.error_msg),
					Toast.LENGTH_SHORT).show();
		} else {
			LinearLayout layout = (LinearLayout) activity.findViewById(R.id.content);
			View view = activity.inflater.inflate(R.layout.error_layout, null);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			if (error != null) {
				((TextView) view.findViewById(R.id.error_message))
						.setText(error.getMessage());
			}
			// The content layout is looked up again here, and nothing is shown if it is missing.
			if (layout != null) {
				layout.removeAllViews();
				layout.addView(view);
			}
		}
	}

	/**
	 * Creates a new ListView and adapter on every call and replaces the whole content area,
	 * including any error view; the cover thread starts after the list is attached.
	 */
	static void showMagazineList(MagazineListActivity activity) {
		View view = activity.inflater.inflate(R.layout.maglist_list, null);
		activity.magazineList = (ListView) view.findViewById(R.id.magazineList);
		activity.adapter = new MagazineListAdapter(activity);
		activity.magazineList.setAdapter(activity.adapter);
		activity.magazineList.setOnScrollListener(new MagazineListScrollListener(activity));
		activity.contentLayout.removeAllViews();
		activity.contentLayout.addView(view);
		new CoverLoadThread(activity, 500).start();
	}

	// Maps the stored download state to the matching button action.
	public final void updateButtonState(Button button, MagazineVO magazine) {
		MagazineVO entity = magazineDao.getMagazine(magazine.getId());
		if (entity != null) {
			switch (entity.getDownloadState()) {
			case -1:
			case 2: {
				// Unlike the detail screen, the listeners here receive the passed list item and
				// not the stored record. Stored states outside the listed cases leave the button
				// unchanged.
				bindButton(button, 4, magazine);
				break;
			}
			case 0:
			case 1: {
				bindButton(button, 3, magazine);
				break;
			}
			case 3: {
				bindButton(button, 2, magazine);
				break;
			}
			case 4:
			case 6: {
				bindButton(button, 1, magazine);
				break;
			}
			default:
				break;
			}
		} else {
			bindButton(button, 1, magazine);
		}
	}

	/**
	 * Status 1 to 4 each pick one label and listener; other values leave the button as it was.
	 */
	private void bindButton(Button button, int status, MagazineVO magazine) {
		if (status == 1) {
			button.setText(R.string.xiazai);
			button.setOnClickListener(new StartDownloadClickListener(this, magazine));
		} else if (status == 2) {
			button.setText(R.string.yuedu);
			button.setOnClickListener(new OpenArticleClickListener(this, magazine));
		} else if (status == 3) {
			button.setText(R.string.xiazaizhong);
			button.setOnClickListener(new ItemDetailClickListener(this, magazine));
		} else if (status == 4) {
			button.setText(R.string.jixuxiazai);
			button.setOnClickListener(new MagazineListResumeDownloadClickListener(this, magazine));
		}
	}

	/**
	 * A new dialog is built on each call and kept in downloadDialog; its buttons stop the
	 * download, cancel it, or close and refresh.
	 */
	public final void showDownloadDialog(MagazineVO magazine) {
		downloadDialog = new DialogBuilder(activityContext);
		downloadDialog.setTitle(R.string.tip_download);
		View view = inflater.inflate(R.layout.dialog_textview, null);
		TextView tv = (TextView) view.findViewById(R.id.dialog_text);
		tv.setText(R.string.downloading);
		downloadDialog
				.setPositiveButton(R.string.stopdownload,
						new StopDownloadClickListener(this, magazine))
				.setNeutralButton(
						new CancelDownloadClickListener(this, magazine))
				.setNegativeButton(R.string.close2,
						new RefreshClickListener(this))
				.setContentView(view).show();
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

	@Override
	protected void onDestroy() {
		// Closes the database and clears active before releasing the receiver registered in
		// onCreate.
		super.onDestroy();
		if(dbHelper != null){
			dbHelper.close();
			dbHelper=null;
		}
		active = false;
		activityContext.unregisterReceiver(downloadReceiver);
	}

}
