/*
 * Builds a swipeable ViewFlow of five pages, each starting as a wait layout, with a
 * TitleFlowIndicator that takes its titles from TitleProviderImpl. The first page selected is
 * index 2, or index 3 when there is no network, and a toast reports the failed connection.
 * currentPage and savedPage keep track of the chosen page across stop and resume: onStop moves
 * currentPage into savedPage and clears it, and onResume moves it back.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.TitleFlowIndicator;
import com.dravadex.ZcomReader.base.components.ViewFlow;
import com.dravadex.ZcomReader.base.components.ViewFlowListener;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;

/** 最新期刊和分类期界的 期刊列表界面 */
public class RecommendAndCategoryMagazineActivity2 extends BaseActivity{

	//必须参数
	ViewFlow viewFlow;

	private TitleFlowIndicator titleIndicator;
	//UI
	private LinearLayout waitPage1;
	private LinearLayout waitPage2;
	private LinearLayout waitPage3;
	private LinearLayout waitPage4;
	private LinearLayout waitPage5;

	/** 标题 */
	String[] tabTitles = new String[]{"\u05f0\ufffd\ufffd\u0631\ufffd", "\ufffd\ufffd\u05be\ufffd\ufffd\ufffd\ufffd",
			"\ufffd\ufffd\u0461\ufffd\ufffd\u05be", "\ufffd\u04b5\ufffd\ufffd\ufffd\ufffd",
			"\ufffd\u04b5\ufffd\ufffd\u0572\ufffd"};

	/** 标志位 */
	private int startPage = 2;

	/**
	 * One third of the screen's right edge, which is taken as the screen width.
	 */
	int itemWidth = 0;

	/**
	 * -1 means no current page is set; onStop and onDestroy reset it to this value.
	 */
	int currentPage = -1;
	/** 保存页面id */
	private int savedPage = -1;
	/** 页码交换监听器 */
	private ViewFlowListener flowListener = new SetIndexListener(this);
	/** 是否第一次加载标记 */
	private boolean isFirstLoad = true;

	private LayoutInflater inflater;

	private BitmapLoader networkManager;// 图片加载类

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.title_layout2);
		// 初始化参数
		this.itemWidth = SystemInfoUtils.getScreenRect(this).right / 3;
		// 加载图片精灵
		this.networkManager = BitmapLoader.getInstance();

		this.inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 判断网络连接是否可用
		if(!SystemInfoUtils.isNetworkAvailable(this)){
			// Without a network the first page selected moves from index 2 to index 3.
			this.startPage = 3;
			Toast.makeText(this, R.string.wangluolianjieshibai, Toast.LENGTH_LONG).show();
		}
		// 加载viewFlow控件
		this.viewFlow = (ViewFlow)this.findViewById(R.id.viewflow);
		// 设置页面切换监听器
		this.viewFlow.setViewFlowListener(this.flowListener);
		// The selection is set before any of the five pages below are added.
		this.viewFlow.setSelection(startPage);
		// 设置背景颜色
		this.viewFlow.setBackgroundColor(Color.RED);

		// 向viewFlow中添加子视图
		this.waitPage1 = (LinearLayout)this.inflater.inflate(R.layout.wait_layout, null);
		this.viewFlow.addView(this.waitPage1);

		this.waitPage2 = (LinearLayout)this.inflater.inflate(R.layout.wait_layout, null);
		this.viewFlow.addView(this.waitPage2);

		this.waitPage3 = (LinearLayout)this.inflater.inflate(R.layout.wait_layout, null);
		this.viewFlow.addView(this.waitPage3);

		this.waitPage4 = (LinearLayout)this.inflater.inflate(R.layout.wait_layout, null);
		this.viewFlow.addView(this.waitPage4);

		this.waitPage5 = (LinearLayout)this.inflater.inflate(R.layout.wait_layout, null);
		this.viewFlow.addView(this.waitPage5);

		// 设置标题指示器
		TitleProviderImpl titleProvider = new TitleProviderImpl(this);
		this.titleIndicator = (TitleFlowIndicator)this.findViewById(R.id.titleflow);
		this.titleIndicator.setTitleProvider(titleProvider);
		this.titleIndicator.setBackgroundColor(Color.GRAY);
		this.titleIndicator.setOnTouchListener(new PageTouchListener(this));
		// 为viewFlow添加标题指示器
		this.viewFlow.setTitleIndicator(this.titleIndicator);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		this.currentPage = -1;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		// Restores only when onStop cleared the page and a saved value exists. Example: stopping
		// on page 3 sets savedPage 3 and currentPage -1; resuming sets currentPage 3 and savedPage
		// -1, so a later resume does not apply the value again.
		if(this.currentPage == -1 && this.savedPage != -1){
			this.currentPage = this.savedPage;
			this.savedPage = -1;
		}

	}

	@Override
	protected void onStop() {
		// The page is saved before super.onStop so that onResume can restore it.
		this.savedPage = this.currentPage;
		this.currentPage = -1;
		super.onStop();
	}

}
