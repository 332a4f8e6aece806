/*
 * Runs the home screen as a five-page ViewFlow whose page index doubles as the tab number: 0 app
 * list, 1 categories, 2 recommendations, 3 bookshelf, 4 favorites. onCreate adds one wait_layout
 * container per page in that order, and the init methods later replace each container's content
 * with a list or grid and start a worker thread for it. Worker threads report back through
 * sendHandlerMessage and the handler, and flip the first-load flags through the start*Loading
 * methods. currentTab is -1 while the activity is stopped or destroyed, with the visible tab
 * parked in savedTab until onResume restores it. Download work is handed to ResumeDownloadService
 * through intents with the same action.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.base.components.MyViewPager;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;
import com.dravadex.ZcomReader.base.components.TitleFlowIndicator;
import com.dravadex.ZcomReader.base.components.ViewFlow;
import com.dravadex.ZcomReader.base.components.ViewFlowListener;
import com.dravadex.ZcomReader.base.error.ErrorInfo;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.base.viewpagerlunbo.ViewPgerFocusView;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.FavoriteDao;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.service.ResumeDownloadService;
import com.dravadex.ZcomReader.utils.ApkDownloader;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.AppVO;
import com.dravadex.ZcomReader.vo.CategoryVO;
import com.dravadex.ZcomReader.vo.FavoriteVO;
import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.RecommendListVo;
import com.dravadex.ZcomReader.vo.SlideVO;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RecommendAndCategoryMagazineActivity3 extends BaseActivity {
	
	LayoutInflater inflater;
	
	private TitleFlowIndicator titleIndicator;
	ViewFlow viewFlow;
	
	// 0 - 装机必备
	LinearLayout appContainer;
	/**
	 * Shown while the app list loads; it is not created in the code here.
	 */
	ProgressDialog progressDialog3;
	ListView appListView;
	AppListAdapter appAdapter;
	ArrayList<AppVO> appList;
	
	MagazineDao cacheDao;
	FavoriteDao bookmarkDao;
	
	// 滚动广告
	private SlideBannerAdapter slideAdapter;
	MyViewPager viewPager;
	ViewPgerFocusView focusView;
	View bannerView;
	ArrayList<SlideVO> slides;
	
	// 1 - 分类杂志列表
	int appPageIndex;
	LinearLayout categoryContainer;
	ListView categoryListView;
	ArrayList<CategoryVO> categories;
	CategoryListAdapter categoryAdapter;
	
	// 2 - 推荐杂志列表
	int appTotalCount = 0;
	LinearLayout recommendContainer;
	ListView recommendListView;
	RecommendListAdapter recommendAdapter;
	ArrayList<RecommendListVo> recommendLists;
	ArrayList<MagazineVO> recommendMagazines;
	// 3 - 我的书架
	ShelfGridAdapter shelfAdapter;
	GridView shelfGridView;
	String updateUrl = "";
	ArrayList<MagazineVO> shelfMagazines;
	LinearLayout shelfContainer;
	TextView emptyShelfView;
	ZcomReaderApplication application;
	
	// 4 - 我的收藏
	LinearLayout favoriteContainer;
	ListView favoriteListView;
	ArrayList<FavoriteVO> favorites;
	FavoriteAdapter favoriteAdapter;
	TextView emptyFavoriteView;

	MagazineVO selectedMagazine;
	
	/**
	 * A tab index taken from a new intent, waiting for onResume to show it; -1 means none is
	 * pending.
	 */
	private int pendingItem = -1;
	/**
	 * The tab that was visible when onStop ran; -1 means nothing is parked.
	 */
	private int savedTab = -1;
	
	private ViewFlowListener pageChangeListener = new TabChangeListener(this);
	
	/**
	 * Each *FirstLoad and *FirstPage flag starts true and is cleared by the matching start*Loading
	 * method, so a loader can tell a first visit from a return.
	 */
	boolean appListFirstLoad = true;
	boolean appIconsEnabled = true;
	boolean recommendLoaded = true;
	LinearLayout shelfLayout;
	boolean appListLoading = false;
	boolean shelfCoversEnabled = true;
	boolean magazineFirstPage = true;
	boolean categoryFirstPage = true;
	boolean recommendFirstPage = true;
	boolean slidesFirstLoad = true;
	/**
	 * Cleared in onStop and set again in onResume, so the shelf is reloaded only when the activity
	 * comes back while the shelf tab is showing.
	 */
	boolean shelfFlag = true;
	boolean shelfFirstPage = true;
	/**
	 * While favoritesReloadNeeded is true, the favorites list still has to be reloaded the next
	 * time its tab shows; onResume sets it whenever another tab is current.
	 */
	boolean categoryIconsEnabled = true, recommendCoversEnabled = true, favoritesReloadNeeded = true;
	private DatabaseHelper database;
	/**
	 * Created while the activity is constructed, so it is bound to the looper of the thread that
	 * builds the activity, and messages sent from worker threads are handled there.
	 */
	Handler handler = new MessageHandler(this);
	/**
	 * Resolved once, when the activity is constructed, from the external storage root.
	 */
	String cachePath = Environment
			.getExternalStorageDirectory().getPath() + "/download_cache";
	ApkDownloader downloadManager;
	PopupMenuHelper menuHelper;
	
	/**
	 * 初始化装机必备列表
	 */
	void initAppListView() {
		// The list is built in code rather than inflated, so all of its look is set here: a
		// transparent cache hint, and no divider.
		appListView = new ListView(context);
		appListView.setCacheColorHint(Color.argb(0, 0, 0, 0));
		appListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		appListView.setDividerHeight(0);
		appListView.setDivider(null);
		appListView.setOnItemClickListener(new AppItemClickListener(this));
		appListView.setOnScrollListener(new AppScrollListener(this));
		appAdapter = new AppListAdapter(this);
		appListView.setAdapter(appAdapter);
		// Clearing the container first removes the wait_layout placeholder before the real list
		// goes in.
		appContainer.removeAllViews();
		appContainer.addView(appListView);
		new AppIconLoaderThread(this, 500).start();
	}
	
	/**
	 * 初始化杂志分类列表
	 */
	void initCategoryListView() {
		// Built like the app list, plus a 5-pixel top padding; setDivider(null) removes the
		// divider, so the height of 1 has no visible effect.
		categoryListView = new ListView(context);
		categoryListView.setPadding(0, 5, 0, 0);
		categoryListView.setCacheColorHint(Color.argb(0, 0, 0, 0));
		categoryListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		categoryListView.setDividerHeight(1);
		categoryListView.setDivider(null);
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
		categoryListView.setOnScrollListener(new CategoryScrollListener(this));
		categoryAdapter = new CategoryListAdapter(this);
		categoryListView.setAdapter(categoryAdapter);
		categoryContainer.removeAllViews();
		categoryContainer.addView(categoryListView);
		new CategoryIconLoaderThread(this, 500).start();
	}
	
	/**
	 * 初始化推荐杂志列表
	 */
	void initRecommendListView() {
		// Only the container's content child is replaced, so the rest of recommendContainer stays
		// in place.
		LinearLayout content = (LinearLayout) recommendContainer.findViewById(R.id.content);
		// Inflated with attachToRoot false, so the layout params come from content but the view is
		// added only after the old content is removed.
		View view = inflater.inflate(R.layout.recomend_layout, content, false);
		recommendListView = (ListView) view.findViewById(R.id.recommendListView);
		recommendAdapter = new RecommendListAdapter(this);
		recommendListView.setAdapter(recommendAdapter);
		recommendListView.setOnScrollListener(new RecommendScrollListener(this));
		content.removeAllViews();
		content.addView(view);
		new MagazineCoverPreloadThread(this, 1000).start();
	}
	
	/**
	 * 初始化Banner区域，首次进入时加载轮播数据
	 */
	void initBannerView() {
		viewPager = (MyViewPager) bannerView.findViewById(R.id.viewpager);
		// The banner height is 44 percent of the screen width, truncated: a width of 720 gives
		// 316.
		int screenWidth = SystemInfoUtils.getScreenRect((Activity) context).right;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				(int) (screenWidth * 0.44F));
		viewPager.setLayoutParams(params);
		// On the first visit a worker thread fetches the slides; on later visits the banner is
		// rebuilt from the slides already held, and only when there is at least one slide.
		if (slidesFirstLoad) {
			new LoadSlideThread(this).start();
		} else if (slides != null && slides.size() > 0) {
			initBanner();
		}
	}
	
	/**
	 * 初始化我的书架
	 */
	void initShelfGridView() {
		// Inflated against shelfContainer for its layout params, then added only after the
		// placeholder is cleared.
		shelfLayout = (LinearLayout) inflater.inflate(R.layout.mymag, shelfContainer, false);
		shelfGridView = (GridView) shelfLayout.findViewById(R.id.mymag);
		shelfAdapter = new ShelfGridAdapter(this);
		shelfGridView.setAdapter(shelfAdapter);
		shelfGridView.setOnItemClickListener(new ShelfItemClickListener(this));
		shelfGridView.setOnItemLongClickListener(new ShelfItemLongClickListener(this));
		shelfGridView.setOnScrollListener(new ShelfScrollListener(this));
		shelfContainer.removeAllViews();
		shelfContainer.addView(shelfLayout);
		// Once shelfLayout is set, onDestroy will also unregister downloadStateReceiver.
		new MagazineCoverLoaderThread(this, 500).start();
	}
	
	/**
	 * Returns a download's progress in whole percent, cached in ThemeColors.downloadProgress under
	 * the id as a string. The progress file holds two longs, bytes done then total; 250 of 1000
	 * gives 25, and the fraction is truncated. Once an id has a cached value, the file is not read
	 * again.
	 */
	int getDownloadPercent(int downloadid) {
		int percent = 0;
		if(ThemeColors.downloadProgress.get(String.valueOf(downloadid)) == null) {
			File destFileDir=new File(application.getRootDir()+File.separator+"tmp");
	        final File fileInfo=new File(destFileDir, downloadid+".info");
			if(fileInfo.exists()) {
				DataInputStream is=null;
				try {
					is=new DataInputStream(new FileInputStream(fileInfo));
					long complete=is.readLong();
					long total=is.readLong();
					// A total of zero makes this double division NaN (0 of 0) or infinity, which
					// the int cast turns into 0 or Integer.MAX_VALUE.
					percent = (int)(((double)complete/total)*100);
					ThemeColors.downloadProgress.put(String.valueOf(downloadid), percent);
				} catch (IOException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Closed also when the file is too short or a read fails.
					if(is!=null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Also runs when the file is missing or could not be read, so that id caches 0 and
			// later calls return 0 without looking at the file again.
			ThemeColors.downloadProgress.put(String.valueOf(downloadid), percent);
		} else {
			percent = ThemeColors.downloadProgress.get(String.valueOf(downloadid));
		}
		return percent;
	}
	
	/**
	 * Opens the reader at index 0 with the given magazine parcelled under MagVO; magId and magName
	 * are passed alongside it as separate extras.
	 */
	void openArticle(int magId, String magName, MagazineVO magazine) {
		Intent intent = new Intent(context, ArticleCurlPageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("MagVO", magazine);
		bundle.putInt("magId", magId);
		bundle.putString("magName", magName);
		bundle.putInt("index", 0);
		bundle.putInt("flag", 500);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * 加载失败时：已有数据则提示，否则在页面中显示错误信息
	 */
	void showLoadError(ErrorInfo error, LinearLayout container, int tab) {
		// For tabs 0 to 2, data already shown is kept and only a toast reports the failure; tabs 3
		// and 4, and any tab with nothing loaded, get the error page in place of the container's
		// content child.
		if (tab == 0 && appList != null && appList.size() > 0) {
			Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
		} else if (tab == 1 && categories != null && categories.size() > 0) {
			Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
		} else if (tab == 2 && recommendMagazines != null && recommendMagazines.size() > 0) {
			Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
		} else {
			LinearLayout content = (LinearLayout) container.findViewById(R.id.content);
			// Inflated with no parent, so the full-size layout params are set by hand before the
			// view is added.
			View errorView = inflater.inflate(R.layout.error_layout, null);
			errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// With a null error the layout's own error text is kept.
			if (error != null) {
				((TextView) errorView.findViewById(R.id.error_message)).setText(error.getMessage());
			}
			content.removeAllViews();
			content.addView(errorView);
		}
	}
	
	/**
	 * Asks before deleting a single favorite; the favorite and the builder go to the confirm
	 * listener so it can act on that entry and close the dialog.
	 */
	void showDeleteBookmarkDialog(FavoriteVO favorite) {
		DialogBuilder builder = new DialogBuilder(context);
		View view = inflater.inflate(R.layout.dialog_textview, null);
		((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.is_delete_bookmarks);
		builder.setTitle(R.string.delete_bookmarks)
			.setPositiveButton(R.string.ok2, new DeleteBookmarkClickListener(this, favorite, builder))
			.setNegativeButton(R.string.cancel2, new DialogCancelClickListener(this, builder))
			.setContentView(view).show();
	}
	
	void openWebView(String link) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("link", link);
		startActivity(intent);
	}
	
	/**
	 * The placeholder view is created once and reused on every later call.
	 */
	void showEmptyShelf() {
		if (emptyShelfView == null) {
			String text = context.getResources().getString(R.string.nullbookshelf);
			emptyShelfView = new TextView(context);
			emptyShelfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			emptyShelfView.setGravity(Gravity.CENTER);
			emptyShelfView.setTextColor(Color.rgb(145, 145, 145));
			emptyShelfView.setText(text);
		}
		// Removing all views first also detaches emptyShelfView if it is already in the container,
		// because adding a view that still has a parent throws IllegalStateException.
		shelfContainer.removeAllViews();
		shelfContainer.addView(emptyShelfView);
	}
	
	/**
	 * Offered for a magazine whose download is not running: continue it, cancel it through the
	 * neutral button, or just close.
	 */
	void showContinueDownloadDialog() {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(R.string.tip_download);
		View view = inflater.inflate(R.layout.dialog_textview, null);
		((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.tip_goon_downloading);
		builder.setPositiveButton(R.string.continuedownload, new ContinueDownloadClickListener(this, builder))
			.setNeutralButton(new ShelfCancelDownloadClickListener(this, builder))
			.setNegativeButton(R.string.close2, new CloseClickListener(this, builder))
			.setContentView(view).show();
	}
	
	/**
	 * The confirm listener does the deletion; this method only builds and shows the prompt.
	 */
	void showDeleteDialog() {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(R.string.is_delete2);
		View view = inflater.inflate(R.layout.dialog_textview, null);
		((TextView) view.findViewById(R.id.dialog_text)).setText(R.string.is_delete);
		builder.setPositiveButton(R.string.ok2, new DeleteConfirmClickListener(this, builder))
			.setNegativeButton(R.string.cancel2, new DialogCancelClickListener(this, builder))
			.setContentView(view).show();
	}
	
	/**
	 * Unlike the other init methods, this one does not put the list into favoriteContainer or
	 * start a loader.
	 */
	void initFavoriteListView() {
		favoriteListView = new ListView(context);
		favoriteListView.setCacheColorHint(Color.argb(0, 0, 0, 0));
		favoriteListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		favoriteListView.setDividerHeight(1);
		favoriteListView.setDivider(context.getResources().getDrawable(R.drawable.parting_line_deep));
		favoriteAdapter = new FavoriteAdapter(this);
		favoriteListView.setAdapter(favoriteAdapter);
		favoriteListView.setOnItemClickListener(new FavoriteItemClickListener(this));
		favoriteListView.setOnItemLongClickListener(new FavoriteItemLongClickListener(this));
	}
	
	/**
	 * Same lazy placeholder and detach-before-add steps as showEmptyShelf, with the no-favorites
	 * text.
	 */
	void showEmptyFavorites() {
		if (emptyFavoriteView == null) {
			String text = context.getResources().getString(R.string.meishoucan);
			emptyFavoriteView = new TextView(context);
			emptyFavoriteView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			emptyFavoriteView.setGravity(Gravity.CENTER);
			emptyFavoriteView.setTextColor(Color.rgb(145, 145, 145));
			emptyFavoriteView.setText(text);
		}
		favoriteContainer.removeAllViews();
		favoriteContainer.addView(emptyFavoriteView);
	}
	
	void startApkDownload(String url) {
		downloadManager.download(url);
	}
	
	void openMagInfo(int id) {
		// The detail page is opened only when a network is available; otherwise a long toast is
		// shown instead.
		if (SystemInfoUtils.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, MagInfoActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
		} else {
			Toast.makeText(context, R.string.netwrongdialogcontent, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 删除杂志：清除数据库记录、本地文件，并通知下载服务
	 */
	void deleteMagazine(int id) {
		// The database rows go first, on this thread; file removal runs on a worker thread, so it
		// may finish after this method returns.
		bookmarkDao.deleteByMagId(id);
		cacheDao.deleteMagazine(id);
		new DeleteMagazineFilesThread(this, id).start();
		// The service is sent a MagazineVO that carries only the id, with ops set to 6.
		MagazineVO magazine = new MagazineVO();
		magazine.setId(id);
		Intent intent = new Intent(context, ResumeDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle bundle = new Bundle();
		bundle.putParcelable("TaskVO", magazine);
		bundle.putInt("ops", 6);
		intent.putExtras(bundle);
		context.startService(intent);
	}
	
	/**
	 * Hands the file to the system package installer through an ACTION_VIEW intent with the APK
	 * MIME type. NEW_TASK allows the start from a non-activity context.
	 */
	void installApk(String path) {
		File file = new File(path);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}
	
	/**
	 * Same id-only intent as deleteMagazine, with ops 2; the true result does not depend on what
	 * the service does.
	 */
	boolean pauseDownload(int id) {
		MagazineVO magazine = new MagazineVO();
		magazine.setId(id);
		Intent intent = new Intent(context, ResumeDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle bundle = new Bundle();
		bundle.putParcelable("TaskVO", magazine);
		bundle.putInt("ops", 2);
		intent.putExtras(bundle);
		context.startService(intent);
		return true;
	}
	
	/**
	 * Sends the id-only intent with no ops extra at all, and always returns true.
	 */
	boolean startDownloadTask(int id) {
		MagazineVO magazine = new MagazineVO();
		magazine.setId(id);
		Intent intent = new Intent(context, ResumeDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle bundle = new Bundle();
		bundle.putParcelable("TaskVO", magazine);
		intent.putExtras(bundle);
		context.startService(intent);
		return true;
	}

	/**
	 * 初始化首界面Banner轮播
	 */
	final void initBanner() {
		slideAdapter = new SlideBannerAdapter(this);
		viewPager.setAdapter(slideAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
		focusView = (ViewPgerFocusView) bannerView.findViewById(R.id.viewpger_focusview);
		focusView.setCount(slides.size());
		// Starts on a multiple of the slide count at or below 100, so the modulo below points to
		// slide 0. With 3 slides, 100 % 3 is 1 and the start is 99. An empty slides list makes
		// these modulo steps throw ArithmeticException.
		viewPager.setCurrentItem(100-(100%slides.size()));
		// The indicator and the intro text use the pager position modulo the slide count, so any
		// position maps to a slide.
		focusView.setCurrent(viewPager.getCurrentItem()%slides.size());
		focusView.setIntro(slides.get(viewPager.getCurrentItem()%slides.size()).getIntro());
		viewPager.startAutoScroll();
	}
	
	/**
	 * The loader threads call these as they start, so a later visit to the tab loads only its
	 * icons.
	 */
	void startAppListLoading() {
		appListFirstLoad = false;
	}

	void startCategoryLoading() {
		categoryFirstPage = false;
	}

	void startRecommendLoading() {
		recommendFirstPage = false;
	}

	void startSlideLoading() {
		slidesFirstLoad = false;
	}

	void startShelfLoading() {
		shelfFirstPage = false;
	}

	/**
	 * Lets worker threads pass a code to the handler, which handles it on the handler's own looper
	 * thread.
	 */
	void sendHandlerMessage(int what) {
		Message message = new Message();
		message.what = what;
		handler.sendMessage(message);
	}

	Context context;
	
	

	/**
	 * Offered while a shelf download is running: stop it, cancel it through the neutral button, or
	 * close. The listeners receive the builder so they can dismiss it.
	 */
	public final void showStopDownloadDialog() {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(R.string.tip_download);
		View outer = inflater.inflate(R.layout.dialog_textview, null);
		TextView msgTextView = (TextView) outer.findViewById(R.id.dialog_text);
		msgTextView.setText(R.string.downloading);
		builder.setPositiveButton(R.string.stopdownload, new ShelfStopDownloadClickListener(this, builder))
			.setNeutralButton(new ShelfCancelDownloadClickListener(this, builder))
			.setNegativeButton(R.string.close2, new CloseClickListener(this, builder))
			.setContentView(outer).show();
	}
	
	/**
	 * 注册广播接收器
	 */
	public final void registerDownloadReceiver() {
		// The broadcast drives the shelf download progress; onDestroy unregisters it only when
		// shelfLayout exists, so registration has to follow shelf creation.
		context.registerReceiver(downloadStateReceiver, new IntentFilter("apk_download_state_broadcast_intent_filter"));
	}
	
	public BroadcastReceiver downloadStateReceiver = new ShelfDownloadProgressReceiver(this);
	
	/**
	 * Indexed by page number, filled in onCreate and served to the title indicator through
	 * TabTitles.
	 */
	String[] tabTitles = new String[5];
	
	public final void showUpdateDialog() {
	    try {
	      final DialogBuilder dialog = new DialogBuilder(context);
	      dialog.setTitle(R.string.prompt);
	      TextView txt=new TextView(context);
	      txt.setPadding(20, 20, 20, 20);
	      txt.setTextColor(getResources().getColorStateList(R.drawable.text_color_default));
	      txt.setTextSize(25);
	      txt.setText(R.string.isupdatezcom);
	      // Confirming hands the dialog to DownloadConfirmClickListener, and cancelling hands it
	      // to DialogCancelClickListener.
	      dialog.setPositiveButton(R.string.ok, new DownloadConfirmClickListener(this, dialog))
	      .setNegativeButton(R.string.cancel, new DialogCancelClickListener(this, dialog))
	      .setContentView(txt).show();
	    } catch (NumberFormatException e) {
	      e.printStackTrace();
	    }
	  }
	public final void startUpdateCheck() {
		new ApkDownloadThread(this).start();
	}
	
	/**
	 * The page shown at start is the recommendations, or the shelf when there is no network; -1
	 * while the activity is stopped or destroyed.
	 */
	int currentTab = 2;
	
	int apkSize;
	
	int apkBytesRead;
	
	/**
	 * A third of the screen width in pixels, taken in onCreate: a width of 720 gives 240.
	 */
	int thirdScreenWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_layout2);

		menuHelper = new PopupMenuHelper(this);
		// Many later steps use context, so this is set before any of them run.
		context = this;
		
		Rect rect = SystemInfoUtils.getScreenRect(this);
		thirdScreenWidth = rect.right / 3;
		
		database = new DatabaseHelper(context);
		bookmarkDao = new FavoriteDao(database);
		cacheDao = new MagazineDao(database);
		// Clears leftover placeholder rows from the magazine cache before any page reads it.
		cacheDao.deleteDummyMagazine();

		// 绑定菜单及搜索栏事件监听器
		findViewById(R.id.menu).setOnClickListener(new MenuToggleClickListener(this));
		findViewById(R.id.button).setOnClickListener(new HomeSearchClickListener(this));

		tabTitles[0] = getString(R.string.zhuangjibibei);
		tabTitles[1] = getString(R.string.zazhifenlei);
		tabTitles[2] = getString(R.string.jingxuanzazhi);
		tabTitles[3] = getString(R.string.wodeshujia);
		tabTitles[4] = getString(R.string.wodeshoucang);

		
		netClient = BitmapLoader.getInstance();
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Without a network the activity opens on the shelf, which needs no download, and says so
		// in a long toast.
		if (!SystemInfoUtils.isNetworkAvailable(this)) {
			currentTab = 3;
			Toast.makeText(this, R.string.wangluolianjieshibai, Toast.LENGTH_LONG).show();
		}

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setViewFlowListener(pageChangeListener);
		// The selection is set before any page is added; the five addView calls below must keep
		// this order so that page index matches tab number.
		viewFlow.setSelection(currentTab);

		// 创建装机必备页容器
		appContainer = (LinearLayout) inflater.inflate(R.layout.wait_layout, null);
		viewFlow.addView(appContainer);

		// 创建杂志分类页容器
		categoryContainer = (LinearLayout) inflater.inflate(R.layout.wait_layout, null);
		viewFlow.addView(categoryContainer);
		
		// 创建推荐页容器
		recommendContainer = (LinearLayout) inflater.inflate(R.layout.wait_layout, null);
		viewFlow.addView(recommendContainer);
		
		// 创建我的书架页容器
		shelfContainer = (LinearLayout) inflater.inflate(R.layout.wait_layout, null);
		viewFlow.addView(shelfContainer);
		
		// 创建我的收藏页容器
		favoriteContainer = (LinearLayout) inflater.inflate(R.layout.wait_layout, null);
		viewFlow.addView(favoriteContainer);
		
		TabTitles titleAdapter = new TabTitles(this);
		titleIndicator = (TitleFlowIndicator) findViewById(R.id.titleflow);
		titleIndicator.setTitleProvider(titleAdapter);
		titleIndicator.setOnTouchListener(new HomeTabTouchListener(this));
		viewFlow.setTitleIndicator(titleIndicator);
		// Starts a device-registration worker thread once the layout is built.
		new DeviceRegisterThread(this).start();
	}

	BitmapLoader netClient;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One item keeps the menu non-empty so the menu key reaches onMenuOpened, which shows the
		// custom popup instead.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closed and cleared so later code can test for null; the DAOs share this helper.
		if (database != null) {
			database.close();
			database = null;
		}
		
		if (shelfLayout != null) {
			// Unregistering a receiver that was never registered throws IllegalArgumentException,
			// which is why this is tied to shelfLayout.
			context.unregisterReceiver(downloadStateReceiver);
		}
		currentTab = -1;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean notBacked = true;
		// Back never closes the activity directly; it shows the quit dialog and reports the key as
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showQuitDialog();
			notBacked = false;
		} else {
			notBacked = super.onKeyDown(keyCode, event);
		}
		return notBacked;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		menuHelper.show();
		// Returning false keeps the system menu from opening, because the popup from menuHelper is
		// shown in its place.
		return false;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls see the new intent. The tab switch waits for
		// onResume, which follows onNewIntent.
		setIntent(intent);
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// Bundle.getInt gives 0 when the key is missing, so an intent with extras but no
			// currentItem selects tab 0.
			pendingItem = bundle.getInt("currentItem");
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Stopping the banner while paused keeps it from scrolling in the background; onResume
		// restarts it only on tab 2.
		if(viewPager!=null&&!viewPager.isAutoScrollStopped()){
			viewPager.stopAutoScroll();
		}
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		MobclickAgent.onResume(this);
		// Restores the tab parked by onStop; this has to happen before the tab checks below, which
		// read currentTab.
		if (currentTab == -1 && savedTab != -1) {
			currentTab = savedTab;
			savedTab = -1;
		}
		// A tab requested through onNewIntent is shown when it differs from the current tab, and
		// consumed either way.
		if (pendingItem != -1) {
			if (pendingItem != currentTab) {
				viewFlow.setCurrentScreen(pendingItem);
			}
			pendingItem = -1;
		}
		
		// Favorites are reloaded on every resume while their tab shows; when another tab is
		// showing, the flag records that a reload is due.
		if (currentTab == 4) {
			new LoadFavoritesThread(this, 0).start();
		} else {
			favoritesReloadNeeded = true;
		}
		
		// shelfFlag is false only after an onStop, so the shelf reloads on a return to it, not on
		// the first resume after onCreate.
		if (currentTab == 3 && !shelfFlag) {
			new LoadBookshelfThread(this, 0).start();
		} else {
			shelfFlag = true;
		}
		if(currentTab==2){
			if(viewPager!=null&&viewPager.isAutoScrollStopped()){
				viewPager.startAutoScroll();
			}
		}
		
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		// currentTab of -1 marks the activity as not visible. The real tab is parked in savedTab,
		// and onResume restores it; a return on the shelf reloads it.
		savedTab = currentTab;
		currentTab = -1;
		shelfFlag = false;
	}
	
}
