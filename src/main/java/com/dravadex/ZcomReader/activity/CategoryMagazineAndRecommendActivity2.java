/*
 * Shows one magazine category as two swipeable tabs hosted in a ViewFlow: a recommend page with an
 * auto-scrolling banner, up to four middle picks and a bottom ad, and a sub-category list.
 * onCreate reads the category from the launching Intent, puts a waiting layout in each tab and
 * wires the title indicator. The static helpers are called with the activity by separate listener
 * and loader classes. They later replace each tab's content area with real data or an error view.
 * currentPage and savedPage are kept in step across onStop and onResume, and banner auto-scroll is
 * stopped on pause and restarted on resume only when currentPage is 0.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.MyViewPager;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;
import com.dravadex.ZcomReader.base.components.TitleFlowIndicator;
import com.dravadex.ZcomReader.base.components.ViewFlow;
import com.dravadex.ZcomReader.base.components.ViewFlowListener;
import com.dravadex.ZcomReader.base.error.ErrorInfo;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.base.viewpagerlunbo.ViewPgerFocusView;
import com.dravadex.ZcomReader.utils.ApkDownloader;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.AdVO;
import com.dravadex.ZcomReader.vo.CategoryVO;
import com.dravadex.ZcomReader.vo.RecommendCategoryVO;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

import java.util.ArrayList;

public class CategoryMagazineAndRecommendActivity2 extends BaseActivity implements
		View.OnClickListener {

	private PopupMenuHelper menuDialog;

	/**
	 * Hosts the two tab pages. onCreate adds them in order: the recommend container at index 0,
	 * then the sub-category container at index 1.
	 */
	ViewFlow viewFlow;

	CategoryVO category;

	LayoutInflater inflater;

	// 子分类
	ArrayList<SubCategoryVO> subCategories;

	LinearLayout subCategoryContainer;

	ListView subCategoryList;

	// 子分类列表适配器
	SubCategoryListAdapter subCategoryAdapter;

	// 广告翻页
	MyViewPager adViewPager;
	
	ViewPgerFocusView focusView;

	// 广告翻页适配器
	SlideAdapter adPagerAdapter;


	// 标签栏
	private TitleFlowIndicator titleIndicator;

	int totalCount, pageCount;

	// 标签栏数据
	String[] titles = new String[2];

	/**
	 * Tab to open first, taken from the Intent extra viewIndex; 0 when the extra is absent.
	 */
	int viewIndex = 0;

	/**
	 * One third of the screen width in pixels, for three equal-width cells per row; on a
	 * 1080-pixel-wide screen each cell gets 360.
	 */
	int itemWidth = 0;

	/**
	 * Tab index treated as visible; -1 means none, as after onStop or onDestroy. onResume restarts
	 * the banner only when it is 0.
	 */
	int currentPage = -1;

	/**
	 * Holds currentPage across onStop so onResume can restore it; reset to -1 once restored.
	 */
	private int savedPage = -1;

	Handler handler = new Handler();

	/**
	 * Built with this activity at construction, before onCreate, which attaches it to viewFlow.
	 */
	private ViewFlowListener viewFlowListener = new TabSelectListener(this);

	// 推荐数据
	RecommendCategoryVO recommendData;

	// 推荐
	View hotRecommendView;
	
	/**
	 * Waiting-layout wrapper for tab 0; its child with id content is emptied and refilled by
	 * showHotRecommend or showError.
	 */
	LinearLayout hotRecommendContainer;

	// 下载助手
	ApkDownloader apkDownloader;

	// 图片加载助手
	BitmapLoader imageLoader;

	// 推荐加载标记
	boolean recommendLoaded = true;

	protected boolean paused = false;

	int pageNumber = 1;

	boolean notFlinging = true;

	boolean subCategoryLoaded = true;

	/**
	 * Ends the analytics session for this screen and stops banner auto-scroll if it is running.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
		// adViewPager stays null until showHotRecommend has run, so a pause before the recommend
		// data is shown must skip it.
		if (adViewPager != null && !adViewPager.isAutoScrollStopped()) {
			adViewPager.stopAutoScroll();
		}

	}

	/**
	 * Opens the magazine detail screen for the id only when the network is available; otherwise
	 * shows a long toast and starts nothing.
	 */
	private void openMagazine(int id) {
		if (SystemInfoUtils.isNetworkAvailable(this)) {
			Intent detail = new Intent(this, MagInfoActivity.class);
			detail.putExtra("id", id);
			startActivity(detail);
		} else {
			Toast.makeText(this, R.string.netwrongdialogcontent,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Uses the cached bitmap when there is one. Otherwise it shows the placeholder drawable and
	 * starts a CoverLoader for this image view. In both cases a tap goes to an AdClickListener
	 * built from the bottom ad. recommendData and its bottom ad must already be set.
	 */
	static void showBottomAd(CategoryMagazineAndRecommendActivity2 activity) {
		ImageView adImage = (ImageView) activity.hotRecommendView
				.findViewById(R.id.adimage);
		AdVO bottom = activity.recommendData.getBottom();
		String image = bottom.getImage();
		if (activity.imageLoader.isCached(image)) {
			adImage.setImageBitmap(activity.imageLoader.getCached(image));
		} else {
			adImage.setImageResource(R.drawable.lunbo_bg);
			new CoverLoader(activity, -10000, adImage).start();
		}
		adImage.setOnClickListener(new AdClickListener(activity, bottom));
	}

	/**
	 * When page is 0 and sub-categories are already loaded, only a short toast appears and the
	 * shown list stays. Otherwise the container's content area is replaced by a full-size error
	 * layout. For example, page 0 with an empty sub-category list still gets the error layout.
	 */
	static void showError(CategoryMagazineAndRecommendActivity2 activity,
			ErrorInfo error, LinearLayout container, int page) {
		if (page == 0 && activity.subCategories != null
				&& activity.subCategories.size() > 0) {
			Toast.makeText(activity, activity.getString(R.string.error_msg),
					Toast.LENGTH_SHORT).show();
		} else {
			LinearLayout content = (LinearLayout) container
					.findViewById(R.id.content);
			View errorView = activity.inflater.inflate(R.layout.error_layout,
					null);
			errorView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			// A null error keeps the layout's default message text.
			if (error != null) {
				((TextView) errorView.findViewById(R.id.error_message))
						.setText(error.getMessage());
			}
			// Clearing first removes the waiting layout or an earlier view, so only the error view
			// remains.
			content.removeAllViews();
			content.addView(errorView);
		}
	}

	/**
	 * Opens WebViewActivity with the address passed as the link extra.
	 */
	static void openLink(CategoryMagazineAndRecommendActivity2 activity,
			String link) {
		Intent web = new Intent(activity, WebViewActivity.class);
		web.putExtra("link", link);
		activity.startActivity(web);
	}

	static void startDownload(CategoryMagazineAndRecommendActivity2 activity,
			String url) {
		activity.apkDownloader.download(url);
	}

	static void showMagazineInfo(
			CategoryMagazineAndRecommendActivity2 activity, int id) {
		activity.openMagazine(id);
	}

	/**
	 * Marks recommend data as not loaded; always returns false.
	 */
	static boolean clearRecommendLoaded(
			CategoryMagazineAndRecommendActivity2 activity) {
		activity.recommendLoaded = false;
		return false;
	}

	/**
	 * Builds the sub-category list from its own layout and stores the list and a new adapter on
	 * the activity. It then attaches item-click and scroll listeners and swaps the list into the
	 * container's content area. Only after that does it start a LogoLoader with the activity and
	 * 1000.
	 */
	static void showSubCategoryList(
			CategoryMagazineAndRecommendActivity2 activity) {
		LinearLayout content = (LinearLayout) activity.subCategoryContainer
				.findViewById(R.id.content);
		View listLayout = activity.inflater.inflate(R.layout.subcategory_list,
				null);
		activity.subCategoryList = (ListView) listLayout
				.findViewById(R.id.subCategory_listView);
		// A 1-pixel divider drawn with the deep parting-line drawable.
		activity.subCategoryList.setDividerHeight(1);
		activity.subCategoryList.setDivider(activity.getResources()
				.getDrawable(R.drawable.parting_line_deep));
		activity.subCategoryAdapter = new SubCategoryListAdapter(activity);
		activity.subCategoryList.setAdapter(activity.subCategoryAdapter);
		activity.subCategoryList
				.setOnItemClickListener(new SubCategoryItemClickListener(
						activity));
		activity.subCategoryList
				.setOnScrollListener(new ListScrollListener(activity));
		content.removeAllViews();
		content.addView(listLayout);
		new LogoLoader(activity, 1000).start();
	}

	/**
	 * Marks sub-categories as not loaded; always returns false.
	 */
	static boolean clearSubCategoryLoaded(
			CategoryMagazineAndRecommendActivity2 activity) {
		activity.subCategoryLoaded = false;
		return false;
	}

	/**
	 * Wires the banner pager inside the reused hotRecommendView and gives it an adapter and a page
	 * listener. With at least one top item, it positions and labels the banner and starts
	 * auto-scroll; with none, the banner gets no start item and no auto-scroll. The view is then
	 * moved into tab 0's content area.
	 */
	static void showHotRecommend(CategoryMagazineAndRecommendActivity2 activity) {
		LinearLayout content = (LinearLayout) activity.hotRecommendContainer
				.findViewById(R.id.content);
		activity.adViewPager = (MyViewPager) activity.hotRecommendView
				.findViewById(R.id.viewpager2);
		activity.adPagerAdapter = new SlideAdapter(activity);
		activity.adViewPager.setAdapter(activity.adPagerAdapter);
		activity.adViewPager
				.setOnPageChangeListener(new BannerPageChangeListener(activity));
		activity.focusView = (ViewPgerFocusView) activity.hotRecommendView
				.findViewById(R.id.viewpger_focusview);
		if (activity.recommendData != null
				&& activity.recommendData.getTop() != null
				&& activity.recommendData.getTop().size() > 0) {
			// The start item is 100 minus the remainder, so it is a multiple of the item count and
			// maps to the first item. With 3 items, 100 % 3 = 1, so the pager starts at 99 and 99
			// % 3 = 0.
			activity.focusView.setCount(activity.recommendData.getTop().size());
			// 从中间位置开始，以便可以循环翻页
			activity.adViewPager.setCurrentItem(100 - 100 % activity.recommendData
					.getTop().size());
			// The focus dots and intro text use the same index, the current page modulo the item
			// count.
			activity.focusView.setCurrent(activity.adViewPager
					.getCurrentItem() % activity.recommendData.getTop().size());
			activity.focusView.setIntro(activity.recommendData
					.getTop()
					.get(activity.adViewPager.getCurrentItem()
							% activity.recommendData.getTop().size())
					.getIntro());
			activity.adViewPager.startAutoScroll();
		}
		content.removeAllViews();
		content.addView(activity.hotRecommendView);
	}

	/**
	 * Fills up to four middle-recommend slots, using middle-list indices 0 to 3, each with name,
	 * period and this activity as click handler. Size 4 falls through into the 3/2 branch, which
	 * fills slot 3 only when size exceeds 2 and always fills slot 2. Slot 1 is filled after the
	 * switch. Example: size 3 fills slots 3, 2 and 1. An empty list shows nothing.
	 */
	static void showMiddleRecommends(
			CategoryMagazineAndRecommendActivity2 activity) {
		int size = activity.recommendData.getMiddle().size();
		if (size > 0) {
			// 最多显示4本
			if (size > 4) {
				size = 4;
			}
			LinearLayout recommend1 = (LinearLayout) activity.hotRecommendView
					.findViewById(R.id.recommend1);
			LinearLayout recommend2 = (LinearLayout) activity.hotRecommendView
					.findViewById(R.id.recommend2);
			LinearLayout recommend3 = (LinearLayout) activity.hotRecommendView
					.findViewById(R.id.recommend3);
			LinearLayout recommend4 = (LinearLayout) activity.hotRecommendView
					.findViewById(R.id.recommend4);
			// 从最后一本开始依次向前显示
			switch (size) {
			case 1:
				break;
			// Size 4 fills slot 4, then falls through to fill slots 3 and 2 as well.
			case 4: {
				recommend4.setVisibility(View.VISIBLE);
				TextView name4 = (TextView) activity.hotRecommendView
						.findViewById(R.id.name4);
				TextView period4 = (TextView) activity.hotRecommendView
						.findViewById(R.id.period4);
				name4.setText(activity.recommendData.getMiddle().get(3)
						.getName());
				period4.setText(activity.recommendData.getMiddle().get(3)
						.getPeriod());
				recommend4.setOnClickListener(activity);
			}
			case 3:
			case 2: {
				TextView name3 = (TextView) activity.hotRecommendView
						.findViewById(R.id.name3);
				TextView period3 = (TextView) activity.hotRecommendView
						.findViewById(R.id.period3);
				// This branch is shared by sizes 2, 3 and 4; at size 2 slot 3 stays hidden.
				if (size > 2) {
					recommend3.setVisibility(View.VISIBLE);
					name3.setText(activity.recommendData.getMiddle().get(2)
							.getName());
					period3.setText(activity.recommendData.getMiddle().get(2)
							.getPeriod());
					recommend3.setOnClickListener(activity);
				}
				recommend2.setVisibility(View.VISIBLE);
				TextView name2 = (TextView) activity.hotRecommendView
						.findViewById(R.id.name2);
				TextView period2 = (TextView) activity.hotRecommendView
						.findViewById(R.id.period2);
				name2.setText(activity.recommendData.getMiddle().get(1)
						.getName());
				period2.setText(activity.recommendData.getMiddle().get(1)
						.getPeriod());
				recommend2.setOnClickListener(activity);
				break;
			}
			default:
				return;
			}
			// Reached for every size from 1 to 4; slot 1 always shows the first middle item.
			recommend1.setVisibility(View.VISIBLE);
			TextView name1 = (TextView) activity.hotRecommendView
					.findViewById(R.id.name1);
			TextView period1 = (TextView) activity.hotRecommendView
					.findViewById(R.id.period1);
			name1.setText(activity.recommendData.getMiddle().get(0).getName());
			period1.setText(activity.recommendData.getMiddle().get(0)
					.getPeriod());
			recommend1.setOnClickListener(activity);
		}
	}

	/**
	 * Maps each slot to the same middle-list index that showMiddleRecommends filled. Listeners are
	 * set only on filled slots, so the index exists when tapped. Other view ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recommend1:
			openMagazine(recommendData.getMiddle().get(0).getId());
			break;
		case R.id.recommend2:
			openMagazine(recommendData.getMiddle().get(1).getId());
			break;
		case R.id.recommend3:
			openMagazine(recommendData.getMiddle().get(2).getId());
			break;
		case R.id.recommend4:
			openMagazine(recommendData.getMiddle().get(3).getId());
			break;

		}
	}

	/**
	 * Reads viewIndex and the Parcelable categoryVO from the Intent, then builds the title bar,
	 * the tab containers and the indicator. category must be present, because its name is read for
	 * the title without a null check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.title_layout);

		Intent intent = getIntent();
		if (intent != null) {
			viewIndex = intent.getIntExtra("viewIndex", 0);
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Parcelable parcelable = bundle.getParcelable("categoryVO");
				if (parcelable != null) {
					category = (CategoryVO) parcelable;
				}
			}
		}

		// 一行3列，生成等宽ListItem
		itemWidth = SystemInfoUtils.getScreenRect(this).right / 3;

		// 图片加载器
		imageLoader = BitmapLoader.getInstance();

		menuDialog = new PopupMenuHelper(this);

		((Button) this.findViewById(R.id.backbutton))
				.setOnClickListener(new OpenRecommendClickListener(this));

		((TextView) this.findViewById(R.id.mag)).setText(category.getMname());

		this.findViewById(R.id.button).setOnClickListener(
				new SearchClickListener(this));

		// Filled in the same order as the two ViewFlow children added below.
		titles[0] = getString(R.string.rementuijian);
		titles[1] = getString(R.string.zazhiliebiao);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		apkDownloader = new ApkDownloader(this);

		// Inflated once and kept. showHotRecommend, showMiddleRecommends and showBottomAd all look
		// up their views inside this one instance.
		hotRecommendView = inflater.inflate(R.layout.hot_recomend, null);
		hotRecommendView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

		viewFlow = (ViewFlow) CategoryMagazineAndRecommendActivity2.this
				.findViewById(R.id.viewflow);
		viewFlow.setViewFlowListener(viewFlowListener);
		viewFlow.setSelection(viewIndex);

		// Both tabs start with a waiting layout, whose content child the static show and error
		// helpers later replace.
		hotRecommendContainer = (LinearLayout) inflater.inflate(
				R.layout.wait_layout, null);
		viewFlow.addView(hotRecommendContainer);

		subCategoryContainer = (LinearLayout) inflater.inflate(
				R.layout.wait_layout, null);
		viewFlow.addView(subCategoryContainer);

		TabPagerAdapter adapter = new TabPagerAdapter(
				CategoryMagazineAndRecommendActivity2.this);

		titleIndicator = (TitleFlowIndicator) CategoryMagazineAndRecommendActivity2.this
				.findViewById(R.id.titleflow);
		titleIndicator.setTitleProvider(adapter);
		titleIndicator.setOnTouchListener(new TabTouchListener(this));
		viewFlow.setTitleIndicator(titleIndicator);

	}

	/**
	 * Adds a single item so the options menu can be opened at all.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		currentPage = -1;
	}

	/**
	 * Shows the popup menu instead and returns false, so the system options menu is not displayed.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		menuDialog.show();
		return false;
	}

	/**
	 * Starts the analytics session and restores currentPage saved by onStop. Example: stopping on
	 * tab 0 gives savedPage 0, so resume sets currentPage to 0 and the banner scrolls again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		if (currentPage == -1 && savedPage != -1) {
			currentPage = savedPage;
			savedPage = -1;
		}

		if (currentPage == 0 && adViewPager != null) {

			if (adViewPager.isAutoScrollStopped()) {
				adViewPager.startAutoScroll();
			}
		}
	}

	/**
	 * Saves the visible tab for onResume and marks none as visible.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		savedPage = currentPage;
		currentPage = -1;
	}
}
