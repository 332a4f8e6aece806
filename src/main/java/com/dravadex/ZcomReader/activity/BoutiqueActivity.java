/*
 * Shows a list of recommended apps. onCreate shows a wait layout and starts BoutiqueLoadThread.
 * showAppList swaps in the list layout, wires the adapter and the click and scroll listeners, then
 * starts BoutiqueListThread. cacheBitmap holds recent icons in a queue sized to the visible rows.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.AppVO;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * @类名：BoutiqueActivity
 * @包名：com.dravadex.ZcomReader.activity
 * @描述：精品推荐界面
 */
public class BoutiqueActivity extends Activity {
	boolean loading = false;
	BoutiqueAdapter adapter;
	ListView listView;
	Handler handler = new Handler();
	List<AppVO> apps;
	LayoutInflater layoutInflater;
	int currentPage = 0;
	Queue<Bitmap> bitmapQueue;
	int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_layout);		// 加载活动布局
		layoutInflater = LayoutInflater.from(this);	// 获取布局解析器

		new BoutiqueLoadThread(this).start();
	}

	// 缓存图标，数量不超过列表当前可见的子视图数
	void cacheBitmap(Bitmap bitmap) {
		// The queue is created only after apps has been set; bitmaps passed in before that are
		// dropped.
		if (bitmapQueue == null) {
			if (apps == null) {
				return;
			}
			bitmapQueue = new LinkedList<Bitmap>();
		}
		int childCount = listView.getChildCount();
		// The oldest icon is evicted once the queue holds as many as there are visible rows: with
		// 6 rows, the 7th bitmap pushes out the first. With no rows shown, only the newest is
		// kept.
		if (bitmapQueue.size() >= childCount) {
			bitmapQueue.poll();
		}
		bitmapQueue.offer(bitmap);
	}

	void showAppList() {
		// This replaces the wait layout; listView then refers to the list in the boutique layout.
		setContentView(R.layout.boutique);
		listView = (ListView) findViewById(R.id.boutique_listview);
		listView.setOnItemClickListener(new BoutiqueItemClickListener(this));
		listView.setOnScrollListener(new BoutiqueScrollListener(this));
		adapter = new BoutiqueAdapter(this);
		listView.setAdapter(adapter);
		new BoutiqueListThread(this).start();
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
