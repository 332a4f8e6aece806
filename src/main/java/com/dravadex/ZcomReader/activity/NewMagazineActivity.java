/*
 * Shows the latest magazines as groups in an ExpandableListView. onCreate sets activityContext and
 * the inflater and starts LoadListThread; showMagazineGroups then builds the list, expands the
 * group at groupIndex, starts a cover thread for that group and installs a group click listener.
 * openMagInfo opens MagInfoActivity with the chosen id in the "id" extra, which that activity
 * reads as its starting issue. onDestroy clears active.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.vo.TheLatestMagazineVO;

import java.util.ArrayList;

public class NewMagazineActivity extends BaseActivity {
	
	LayoutInflater inflater;
	ExpandableListView listView;
	ArrayList<TheLatestMagazineVO> magazines;

	MagazineExpandableAdapter adapter;
	/**
	 * Created while the activity is constructed, which happens on the main thread, so it posts to
	 * the main looper.
	 */
	Handler handler = new Handler();

	MagazineGridAdapter gridAdapter;
	/**
	 * Index of the group opened on first display; 0 opens the first group.
	 */
	int groupIndex = 0;

	/**
	 * Cleared in onDestroy.
	 */
	boolean active = true;
	int expandedGroup;
	private PopupMenuHelper menuHelper;
	BitmapLoader netManager;

	static void showMagazineGroups(NewMagazineActivity activity) {
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.content);
		View view = activity.inflater.inflate(R.layout.expandablelist, null);
		activity.listView = (ExpandableListView) view.findViewById(R.id.expandableListView);
		// Group indicator sits at the right edge of the screen.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// For example, a 480-pixel-wide display gives indicator bounds 410 to 460.
		activity.listView.setIndicatorBounds(width - 70, width - 20);
		activity.adapter = new MagazineExpandableAdapter(activity);
		activity.listView.setAdapter(activity.adapter);
		// The group is expanded before its cover thread starts, so the covers load for a visible
		// group.
		activity.listView.expandGroup(activity.groupIndex);
		new LoadGroupCoversThread(activity, activity.groupIndex, 500).start();
		activity.listView.setOnGroupClickListener(new GroupClickListener(activity));
		layout.removeAllViews();
		// Replaces whatever the content area held with the list.
		layout.addView(view);
	}

	static void openMagInfo(NewMagazineActivity activity, int id) {
		// activityContext is assigned in onCreate, so this must not run before onCreate.
		Intent intent = new Intent(activity.activityContext, MagInfoActivity.class);
		intent.putExtra("id", id);
		activity.activityContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_mag);
		netManager = BitmapLoader.getInstance();
		activityContext = this;
		menuHelper = new PopupMenuHelper(this);
		inflater = LayoutInflater.from(activityContext);
		Button back = (Button) findViewById(R.id.backbutton);
		// Back runs GoRecommendClickListener instead of only finishing this activity.
		back.setOnClickListener(new GoRecommendClickListener(this));
		((TextView) findViewById(R.id.mag)).setText(R.string.zuixinshangjia);
		findViewById(R.id.button).setOnClickListener(new OpenSearchClickListener(this));
		// The list is loaded off the main thread; showMagazineGroups is the step that puts it on
		// screen.
		new LoadListThread(this).start();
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

	/**
	 * Declared after its first use, which Java allows; it is assigned in onCreate.
	 */
	Context activityContext;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag is cleared when the activity is destroyed.
		active = false;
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

}
