/*
 * Shows one magazine's details (cover, preview image, name, period, intro, a download button and a
 * grid of back issues four per row) and lets the user step between issues. onCreate reads the "id"
 * extra, records it in idHistory and starts a load thread; showDetail builds the detail view once,
 * fills it from the magazine field and starts an image load thread. Opening a back issue pushes
 * its id onto idHistory, and Back pops it and reloads from magazineCache or through a new load
 * thread. The button's label and listener come from the download state stored through magazineDao.
 * A receiver for the download-state broadcast is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.base.components.DownloadLauncher;
import com.dravadex.ZcomReader.base.components.MarqueeTextView;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;
import com.dravadex.ZcomReader.base.error.ErrorInfo;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.SeriesVO;

import java.util.ArrayList;
import java.util.HashMap;

public class MagInfoActivity extends BaseActivity {
	LinearLayout contentLayout;
	private View downloadView;
	LayoutInflater inflater;
	View waitView;
	Button downloadButton;
	/**
	 * Reset to false by fillViews each time the two-row collapsed grid is shown.
	 */
	boolean expanded = false;
	private MarqueeTextView magNameView;
	private TextView introView;
	private TextView periodView;
	ImageView coverView;
	ImageView imgView;
	MagazineVO magazine;
	LinearLayout seriesLayout;
	ImageView expandToggle;
	/**
	 * Ids in viewing order; the first is the launching id and the last is the one most recently
	 * requested, which showLoadError and the Back key both rely on.
	 */
	ArrayList<Integer> idHistory;
	int currentId;
	/**
	 * Number of back-issue rows, the series size divided by four and rounded up; 0 when there is
	 * no series.
	 */
	int pageCount = 0;
	/**
	 * Issues in the last, partly filled row (series size mod 4); 0 means the last row is full.
	 */
	private int remainder = 0;
	/**
	 * Keyed by magazine id; loadMagazine checks it before starting a network load.
	 */
	HashMap<Integer, MagazineVO> magazineCache = new HashMap<Integer, MagazineVO>();
	private PopupMenuHelper menuHelper;
	BitmapLoader netManager;
	Context activityContext;
	private DatabaseHelper dbHelper;
	MagazineDao magazineDao;
	DownloadLauncher downloadLauncher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mag_info_layout);
		netManager = BitmapLoader.getInstance();
		activityContext = this;
		menuHelper = new PopupMenuHelper(this);
		inflater = LayoutInflater.from(activityContext);
		idHistory = new ArrayList<Integer>();
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		waitView = inflater.inflate(R.layout.wait_layout, null);
		dbHelper = new DatabaseHelper(activityContext);
		magazineDao = new MagazineDao(dbHelper);
		// Defaults to 0 when the launching intent has no "id" extra; that value still becomes the
		// first history entry.
		currentId = getIntent().getIntExtra("id", 0);
		idHistory.add(currentId);
		findViewById(R.id.backbutton).setOnClickListener(
				new MagInfoBackClickListener(this));
		((TextView) findViewById(R.id.mag)).setText(R.string.mag);
		findViewById(R.id.button).setOnClickListener(
				new MagInfoSearchClickListener(this));
		new MagInfoLoadThread(this).start();
		downloadLauncher = new DownloadLauncher(activityContext);
		// Paired with unregisterReceiver in onDestroy; both use this same receiver instance.
		activityContext.registerReceiver(downloadReceiver, new IntentFilter(
				"apk_download_state_broadcast_intent_filter"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single placeholder item lets the menu key open a menu at all; onMenuOpened then shows
		// the custom popup instead.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		menuHelper.show();
		// Returning false keeps the system options menu from being displayed over the popup.
		return false;
	}

	/**
	 * Inflates the detail layout only on the first call and keeps references to its child views;
	 * later calls reuse them, so fillViews must reset every view it touches.
	 */
	final void showDetail() {
		if (downloadView == null) {
			downloadView = inflater.inflate(R.layout.download, null);
			View v = downloadView;
			magNameView = (MarqueeTextView) v.findViewById(R.id.downloadmagName);
			periodView = (TextView) v.findViewById(R.id.period);
			downloadButton = (Button) v.findViewById(R.id.downloadButton);
			coverView = (ImageView) v.findViewById(R.id.downloadMagCover);
			// The cover takes one third of the screen width, the preview image two thirds.
			Rect r = SystemInfoUtils.getScreenRect(this);
			// The 21 pixels are the three 7-pixel horizontal margins set below: the cover's left
			// margin and the preview's left and right margins. For a 741-pixel-wide screen this
			// gives 240 for the cover, 480 for the preview and a height of 313 for both.
			int width = (r.right - 21) / 3;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 1.305f));
			params.leftMargin = 7;
			params.topMargin = 7;
			params.bottomMargin = 7;
			coverView.setLayoutParams(params);
			imgView = (ImageView) v.findViewById(R.id.downloadMagImg);
			params = new LinearLayout.LayoutParams(width * 2, (int) (width * 1.305f));
			params.leftMargin = 7;
			params.rightMargin = 7;
			params.topMargin = 7;
			params.bottomMargin = 7;
			imgView.setLayoutParams(params);
			introView = (TextView) v.findViewById(R.id.introduceContent);
			seriesLayout = (LinearLayout) v.findViewById(R.id.myTableLayout);
			expandToggle = (ImageView) v.findViewById(R.id.zhankai1);

		}
		// Views are filled before being swapped in, replacing whatever wait or error view was
		// shown.
		fillViews();
		contentLayout.removeAllViews();
		contentLayout.setGravity(Gravity.TOP);
		contentLayout.addView(downloadView);
		// Images are requested only after the reused views have been reset and attached.
		new MagInfoImageLoadThread(this).start();
	}

	/**
	 * A cache hit shows the issue immediately on the calling thread; otherwise a load thread is
	 * started.
	 */
	private void loadMagazine(int id) {
		if (magazineCache.containsKey(id)) {
			magazine = magazineCache.get(id);
			showDetail();
		} else {
			new MagInfoLoadThread(this).start();
		}
	}

	/**
	 * Status 1 to 4 each pick one label resource and one click listener; any other value leaves
	 * the button's previous text and listener in place.
	 */
	private void bindButton(Button button, int status, MagazineVO magazine) {
		if (status == 1) {
			button.setText(R.string.xiazai);
			button.setOnClickListener(new MagInfoAddDownloadClickListener(this,
					magazine));
		} else if (status == 2) {
			button.setText(R.string.yuedu);
			button.setOnClickListener(new MagInfoReadClickListener(this,
					magazine));
		} else if (status == 3) {
			button.setText(R.string.xiazaizhong);
			button.setOnClickListener(new MagInfoOpenClickListener(this,
					magazine));
		} else if (status == 4) {
			button.setText(R.string.jixuxiazai);
			button.setOnClickListener(new MagInfoDownloadClickListener(this,
					magazine));
		}
	}

	/**
	 * currentId and the history entry are set before loading, so Back can return here and a late
	 * error for an older id is ignored by showLoadError.
	 */
	static void openSeriesMagazine(MagInfoActivity activity, int id) {
		activity.currentId = id;
		activity.idHistory.add(Integer.valueOf(id));
		activity.loadMagazine(id);
	}

	// Only the most recently requested magazine reports its error; a toast is used when details are already shown.
	static void showLoadError(MagInfoActivity activity, int id, ErrorInfo error) {
		if (id == activity.idHistory.get(activity.idHistory.size() - 1).intValue()) {
			if (activity.magazine != null) {
				Toast.makeText(activity, activity.getString(R.string.error_msg),
						Toast.LENGTH_SHORT).show();
			} else {
				View view = activity.inflater.inflate(R.layout.error_layout, null);
				view.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				// With a null error the layout's own message text is kept.
				if (error != null) {
					((TextView) view.findViewById(R.id.error_message))
							.setText(error.getMessage());
				}
				activity.contentLayout.removeAllViews();
				activity.contentLayout.setGravity(Gravity.CENTER);
				activity.contentLayout.addView(view);
			}
		}
	}

	/**
	 * Lets other classes in this package add a row through the private addSeriesRow.
	 */
	static void appendSeriesRow(MagInfoActivity activity,
			ArrayList<SeriesVO> series, LinearLayout linearLayout, int pageIndex) {
		activity.addSeriesRow(series, linearLayout, pageIndex);
	}

	// Each row shows up to four back issues; the last row may be partly filled.
	private void addSeriesRow(ArrayList<SeriesVO> series,
			LinearLayout linearLayout, int pageIndex) {
		View row = inflater.inflate(R.layout.wangqi_mag_list, null);
		TextView firstIssueText = (TextView) row.findViewById(R.id.textView1);
		TextView secondIssueText = (TextView) row.findViewById(R.id.textView2);
		TextView thirdIssueText = (TextView) row.findViewById(R.id.textView3);
		TextView fourthIssueText = (TextView) row.findViewById(R.id.textView4);
		// Only the final row with a nonzero remainder is partly filled. With 10 issues, pageCount
		// is 3 and remainder 2, so pageIndex 2 shows items 8 and 9; unused views keep the
		// visibility given in the layout.
		if (pageIndex + 1 == pageCount && remainder != 0) {
			switch (remainder) {
			case 1:
				firstIssueText.setVisibility(View.VISIBLE);
				firstIssueText.setText((series.get(pageIndex * 4 + 0)).getPeriod());
				break;
			case 2:
				secondIssueText.setVisibility(View.VISIBLE);
				secondIssueText.setText((series.get(pageIndex * 4 + 1)).getPeriod());

				firstIssueText.setVisibility(View.VISIBLE);
				firstIssueText.setText((series.get(pageIndex * 4 + 0)).getPeriod());
				break;
			case 3:

				thirdIssueText.setVisibility(View.VISIBLE);
				thirdIssueText.setText((series.get(pageIndex * 4 + 2)).getPeriod());
				secondIssueText.setVisibility(View.VISIBLE);
				secondIssueText.setText((series.get(pageIndex * 4 + 1)).getPeriod());

				firstIssueText.setVisibility(View.VISIBLE);
				firstIssueText.setText((series.get(pageIndex * 4 + 0)).getPeriod());
				break;
			default:
				break;
			}
		} else {
			firstIssueText.setVisibility(View.VISIBLE);
			secondIssueText.setVisibility(View.VISIBLE);
			thirdIssueText.setVisibility(View.VISIBLE);
			fourthIssueText.setVisibility(View.VISIBLE);
			firstIssueText.setText((series.get(pageIndex * 4 + 0)).getPeriod());
			secondIssueText.setText((series.get(pageIndex * 4 + 1)).getPeriod());
			thirdIssueText.setText((series.get(pageIndex * 4 + 2)).getPeriod());
			fourthIssueText.setText((series.get(pageIndex * 4 + 3)).getPeriod());
		}
		// Every slot gets a listener, filled or not; each receives the whole series and the row
		// index rather than a single issue.
		firstIssueText
				.setOnClickListener(new MagInfoSeriesFirstClickListener(this,
						series, pageIndex));
		secondIssueText
				.setOnClickListener(new MagInfoSeriesSecondClickListener(this,
						series, pageIndex));
		thirdIssueText
				.setOnClickListener(new MagInfoSeriesThirdClickListener(this,
						series, pageIndex));
		fourthIssueText
				.setOnClickListener(new MagInfoSeriesFourthClickListener(this,
						series, pageIndex));
		linearLayout.addView(row);
	}

	/**
	 * Puts the placeholder cover back and clears the preview, because the views are shared between
	 * issues and would otherwise show the previous one's images.
	 */
	private void fillViews() {
		coverView.setImageResource(R.drawable.cover_temp);
		imgView.setImageBitmap(null);
		magNameView.setText(magazine.getName());
		periodView.setText(magazine.getPeriod());
		// The button state is read from the database on every fill, so it reflects downloads
		// started elsewhere.
		updateButtonState(downloadButton, magazine);
		introView.setText(magazine.getIntro());
		introView.setMaxLines(100);

		seriesLayout.removeAllViews();
		ArrayList<SeriesVO> series = magazine.getSeries();
		if (series != null && series.size() > 0) {
			// For example, 9 issues give pageCount 3 and remainder 1; 8 issues give 2 and 0.
			pageCount = (series.size() % 4 == 0 ? series.size() / 4 : series
					.size() / 4 + 1);
			remainder = series.size() % 4;
			// Adds the first row, and the second row as well when there are more than four issues;
			// with 5 to 8 issues that second row is the last one and may be partial.
			for (int j = 0; j < (series.size() > 4 ? 2 : 1); j++) {
				addSeriesRow(series, seriesLayout, j);
			}
		} else {
			pageCount = 0;
			remainder = 0;
		}

		// More than two rows: show the first two and let the toggle expand the rest.
		if (pageCount > 2) {
			expandToggle.setVisibility(View.VISIBLE);
			expanded = false;
			seriesLayout.removeAllViews();
			for (int j = 0; j < 2; j++) {
				addSeriesRow(series, seriesLayout, j);
			}
			expandToggle.setImageResource(R.drawable.close_down);
			expandToggle.setOnClickListener(new MagInfoExpandClickListener(
					this, series));
		} else {
			expandToggle.setVisibility(View.GONE);
		}

	}

	Handler handler = new MagInfoDownloadHandler(this);

	// Maps the stored download state to the matching button action.
	public final void updateButtonState(Button button, MagazineVO magazine) {
		// The text colour is forced to white before the label is chosen.
		button.setTextColor(Color.rgb(255, 255, 255));
		// For example, stored state -1 or 2 binds status 4, 0 or 1 binds 3, 3 binds 2, and 4 or 6
		// binds 1; any other stored state, such as 5, leaves the button as it was. When a record
		// exists, the listeners get that stored record rather than the passed magazine.
		MagazineVO entity = magazineDao.getMagazine(magazine.getId());
		if (entity != null) {
			switch (entity.getDownloadState()) {
			case -1:
			case 2: {
				bindButton(button, 4, entity);
				break;
			}
			case 0:
			case 1: {
				bindButton(button, 3, entity);
				break;
			}
			case 3: {
				bindButton(button, 2, entity);
				break;
			}
			case 4:
			case 6: {
				bindButton(button, 1, entity);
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
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	public BroadcastReceiver downloadReceiver = new MagInfoDownloadReceiver(this);

	DialogBuilder downloadDialog;

	/**
	 * Builds a fresh dialog on every call and keeps it in downloadDialog; its buttons stop the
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
						new MagInfoStopDownloadClickListener(MagInfoActivity.this,magazine))
				.setNeutralButton(
						new MagInfoCancelDownloadClickListener(MagInfoActivity.this,magazine))
				.setNegativeButton(R.string.close2,
						 new MagInfoRefreshClickListener(MagInfoActivity.this))
				.setContentView(view).show();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the previously viewed issues before leaving.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The first history entry is never removed, so the last Back falls through and leaves.
			// For example, history [5, 8, 12] becomes [5, 8] and issue 8 is reloaded.
			if (idHistory.size() > 1) {
				idHistory.remove(idHistory.size() - 1);
				loadMagazine(idHistory.get(idHistory.size() - 1));
				return true;
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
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
		// After this the helper is closed, so magazineDao must not be used again.
		super.onDestroy();
		if(dbHelper != null){
			dbHelper.close();
			dbHelper=null;
		}
		if (magazineCache != null) {
			magazineCache.clear();
		}
		// Requires the registration made in onCreate; unregistering a receiver that was never
		// registered throws.
		activityContext.unregisterReceiver(downloadReceiver);
	}
	 
}
