/*
 * Shows a magazine's pages as a page-curl flip book. onCreate marks the magazine read, parses its
 * article list and builds one image path per page: the magazine cover first, then one per article.
 * It then hands the CurlView a bitmap provider, the read recorder and a handler. Page index 0 is
 * the cover and index i is article i-1, so the label, buttons and volume keys treat
 * articles.size() as the last page. Opening an article or flipping by volume key clears a flag
 * that a runnable posted 300 ms later sets again, and the static timestamps let
 * CurlContainerLayout swallow touches in that window.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.curlpage.CurlView;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.service.MusicService;
import com.dravadex.ZcomReader.utils.ArticleParser;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;
import com.dravadex.ZcomReader.vo.ArticleVO;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * @类名：ArticleCurlPageActivity
 * @包名：com.dravadex.ZcomReader.activity
 * @描述：杂志内部文章翻阅
 */
public class ArticleCurlPageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Used only to write the read mark in onCreate, then closed and set to null together with the
	 * DAO.
	 */
	private DatabaseHelper dbHelper;
	private MagazineDao magazineDao;
	private PreferenceHelper prefs;
	private int magId;
	private String magName;
	private MagazineVO magazine;
	private String currentTitle;
	/**
	 * Page shown: 0 is the magazine cover and n is article n-1, so valid values run from 0 to
	 * articles.size().
	 */
	int currentIndex = 0;
	private String cachePath;
	private int articleId;
	private Intent musicIntent;

	private CurlView curlView;
	ArrayList<ArticleVO> articles;				// 文章容器对象
	ArrayList<String> pageImagePaths;			// 图片路径链表

	private int screenWidth;
	private int screenHeight;

	private Button goArticleButton;
	private Button backButton;
	private FrameLayout goArticleLayout;
	private LinearLayout catalogLayout;
	private TextView pageLabel;
	/**
	 * Picks where the back key goes: 500 returns to the recommend screen, 400 reopens the catalog,
	 * and any other value just finishes.
	 */
	private int entryFlag = 0;

	boolean navigationEnabled = true;			// 启用翻页
	boolean flipEnabled = true;					// 启用屏幕翻页
	/**
	 * Taken from the first article only; it chooses the per-article image file name and which list
	 * and keys openArticleContent sends.
	 */
	private boolean multiCover = false;
	private int displayMode;

	private ArrayList<ArticleVO> uniqueArticles;
	private Handler handler = new ArticleCurlHandler(this);

	/**
	 * Static so CurlContainerLayout can read it; it is set when an article opens, and touches
	 * within 300 ms of that are consumed.
	 */
	public static long lastPageTurnTime = 0;
	/**
	 * Set on every touch that CurlContainerLayout passes through; openArticleContent does nothing
	 * within 300 ms of it.
	 */
	public static long lastTouchTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.curlview);

		prefs = new PreferenceHelper(this);
		curlView = (CurlView) findViewById(R.id.curl);
		catalogLayout = (LinearLayout) findViewById(R.id.article_catalog_LinearLayout01);
		pageLabel = (TextView) findViewById(R.id.article_page_TextView01);
		goArticleLayout = (FrameLayout) findViewById(R.id.goarticle_click_FrameLayout01);
		goArticleButton = (Button) findViewById(R.id.goArticle_Button01);
		backButton = (Button) findViewById(R.id.article_back_Button01);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			magId = extras.getInt("magId");
			magName = extras.getString("magName");
			magazine = extras.getParcelable("MagVO");
			currentIndex = extras.getInt("index", 0);
			entryFlag = extras.getInt("flag", 0);
			articleId = extras.getInt("aid");
		}

		dbHelper = new DatabaseHelper(this);
		magazineDao = new MagazineDao(dbHelper);
		magazineDao.markRead(magId);

		// The DAO is needed only for this single write, so the helper is released at once.
		dbHelper.close();
		dbHelper = null;
		magazineDao = null;

		musicIntent = new Intent(this, MusicService.class);

		// In onKeyDown the volume keys flip pages; this stream is the one they adjust whenever
		// they fall through to the default handling.
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		pageImagePaths = new ArrayList<String>();

		ArticleParser articleparser = new ArticleParser();
		try {
			articles = articleparser.parseArticleList(magId);
			// A null result throws here, and the catch below leaves pageImagePaths empty. An empty
			// list still gets its cover page.
			multiCover = articles.size() > 0 && articles.get(0).isMultiCover();

			// A null root directory ends onCreate here, before the CurlView, page label and click
			// listeners are set up.
			cachePath = getCachePath();
			if (cachePath == null) {
				return;
			}

			// Runs articles.size()+1 times, giving one path per page: with 3 articles, path 0 is
			// the cover and path 2 belongs to article 1 under <root>/<magId>/articlemisc/<its
			// aId>/.
			for (int i = 0; i < (articles != null ? articles.size() : 0) + 1; i++) {
				String path;
				if (i == 0) {
					path = cachePath + File.separator + magId + File.separator
							+ "articlemisc" + File.separator + "cover"
							+ File.separator + magId + ".jpg";
				} else {
					// Multi-cover pages name the image by the article's cover image field;
					// otherwise the file is named after the article id.
					if (multiCover) {
						path = cachePath + File.separator + magId + File.separator
								+ "articlemisc" + File.separator + articles.get(i - 1).getaId()
								+ File.separator + articles.get(i - 1).getCoverimg() + ".jpg";
					} else {
						path = cachePath + File.separator + magId + File.separator
								+ "articlemisc" + File.separator + articles.get(i - 1).getaId()
								+ File.separator + articles.get(i - 1).getaId() + ".jpg";
					}
				}
				pageImagePaths.add(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The right and bottom edges of the screen rectangle serve as its width and height.
		screenHeight = SystemInfoUtils.getScreenRect(this).bottom;
		screenWidth = SystemInfoUtils.getScreenRect(this).right;

		curlView.setBitmapProvider(new PagePathBitmapProvider(this));
		curlView.setReadRecorder(prefs);
		// The flip book opens at the page given by the "index" extra, defaulting to the cover.
		curlView.setCurrentIndex(currentIndex);

		curlView.setMusicIntent(musicIntent, System.currentTimeMillis());
		curlView.setHandler(handler);

		if (articles != null) {
			updatePageLabel(currentIndex);

			ViewGroup.LayoutParams layoutParams = curlView.getLayoutParams();
			layoutParams.width = screenWidth;

			// Leaves 50dp, rounded to pixels, below the pages: at density 1.5 that is 75 px, so an
			// 800 px screen gives 725.
			final int pageHeight = screenHeight - (int)(50 * getResources().getDisplayMetrics().density + 0.5f);
			// Integer division comes first: a 480 px width gives 160*4 = 640, and the smaller of
			// 640 and 725 becomes the page height.
			final int pageWidth = screenWidth / 3 * 4;
			layoutParams.height = pageWidth <= pageHeight ? pageWidth : pageHeight;
			curlView.setLayoutParams(layoutParams);

			layoutParams = goArticleLayout.getLayoutParams();
			// The tap area covers half the screen's width and half its height.
			layoutParams.width = screenWidth / 2;
			layoutParams.height = screenHeight / 2;
			goArticleLayout.setLayoutParams(layoutParams);
			goArticleLayout.setOnClickListener(this);
			goArticleButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
			catalogLayout.setOnClickListener(this);

			setupMagazineView(magazine);
		} else {
			// With no article list, the contents of linearLayout3 are replaced by a message and no
			// listeners are attached.
			showMessageInLayout(getResources().getString(R.string.sdkabucunzai), R.id.linearLayout3);//清空已有图片画页
		}
	}

	private String getCachePath() {
		return ((ZcomReaderApplication)getApplication()).getRootDir();
	}

	/**
	 * The label is 1-based over pages including the cover: index 2 with 5 articles shows "3/6" and
	 * sets currentTitle to the title of article 1; an out-of-range index leaves label and button
	 * unchanged.
	 */
	public final void updatePageLabel(int pageIndex) {
		int MaxIndex = articles.size();
		int NewIndex = 0;
		if (pageIndex == 0) {//说明在第一页封面
			goArticleButton.setText(R.string.yueduzazhi);
		} else if ((pageIndex <= MaxIndex) && (pageIndex >= 0)) {
			NewIndex = pageIndex - 1;
			currentTitle = articles.get(NewIndex).getTitle();
			goArticleButton.setText(R.string.yueduquanwen);
		} else {
			return;
		}
		pageLabel.setText((pageIndex + 1) + "/" + (MaxIndex + 1));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the cover flips to the first article page; on any later page it opens that
		// article's content.
		case R.id.goarticle_click_FrameLayout01:
			if(currentIndex == 0){
				curlView.flipToNextPage();
			}else{
				openArticleContent();
			}
			break;
		case R.id.article_back_Button01:
			returnToRecommend();
			break;
		case R.id.article_catalog_LinearLayout01:
			Intent catalogIntent = new Intent(ArticleCurlPageActivity.this, ArticleCatalogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("magId", magId);
			bundle.putInt("index", currentIndex);
			// The catalog receives the current page, so it can return here at the same place.
			bundle.putInt("flag", 300);
			bundle.putString("magName", magName);
			catalogIntent.putExtras(bundle);
			curlView.setCurrentIndex(currentIndex);
			startActivity(catalogIntent);
			break;
		case R.id.goArticle_Button01:
			if (currentIndex == 0) {
				goArticleButton.setText(R.string.yueduquanwen);
				curlView.flipToNextPage();
			} else {
				curlView.setCurrentIndex(currentIndex);
				openArticleContent();
			}
			break;
		}
	}

	/**
	 * Returns at once if an open is already pending or a touch passed through within 300 ms;
	 * otherwise it records the open time so CurlContainerLayout blocks touches for 300 ms.
	 */
	private void openArticleContent() {
		if (!navigationEnabled || ((System.currentTimeMillis() - lastTouchTime) <= 300)) {
			return;
		}
		lastTouchTime = 0;
		lastPageTurnTime = System.currentTimeMillis();
		navigationEnabled = false;

		// Several pages can belong to one article in multi-cover mode, so this keeps the first
		// entry for each aId in order: aIds [5,5,7,5,9] give [5,7,9]. Setting j to the size ends
		// the inner scan on a match.
		if (multiCover) {
			uniqueArticles = new ArrayList<ArticleVO>();
			for (int i = 0; i < articles.size(); i++) {
				ArticleVO artV = articles.get(i);
				if (uniqueArticles.size() == 0) {
					uniqueArticles.add(articles.get(0));
				} else {
					for (int j = 0; j < uniqueArticles.size(); j++) {
						if (uniqueArticles.get(j).getaId() != artV.getaId()) {
							if (j == uniqueArticles.size() - 1) {
								uniqueArticles.add(artV);
							}
						} else {
							j = uniqueArticles.size();
						}
					}
				}
			}
		}

		Intent articleContentIntent = new Intent(ArticleCurlPageActivity.this, ArticleContentViewPageActivity.class);
		articleContentIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Bundle bundle = new Bundle();

		bundle.putBoolean("is_multi_cover", multiCover);
		// Multi-cover sends the deduplicated list, the zero-based page position and that page's
		// article id; otherwise it sends the full list and the page index.
		if (multiCover) {
			bundle.putParcelableArrayList("articleAllID", uniqueArticles);
			bundle.putInt("suoying", currentIndex - 1);
			bundle.putInt("aid", articles.get(currentIndex - 1).getaId());
		} else {
			bundle.putParcelableArrayList("articleAllID", articles);
			bundle.putInt("index", currentIndex);
		}

		bundle.putInt("magId", magId);
		bundle.putInt("flag", 303);
		bundle.putString("magName", magName);
		articleContentIntent.putExtras(bundle);
		curlView.setCurrentIndex(currentIndex);

		startActivity(articleContentIntent);

		// Posted 300 ms later to set navigationEnabled again via refreshCurlView.
		handler.postDelayed(new CurlRefreshRunnable(this),300);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no article list, the message is shown again and the key gets the default handling.
		if (articles == null) {
			showMessageInLayout(getResources().getString(R.string.sdkabucunzai), R.id.linearLayout3);
			return super.onKeyDown(keyCode, event);
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// On the cover there is no earlier page, so a toast is shown instead of a flip.
			if (currentIndex == 0) {
				Toast.makeText(this, R.string.dangqianshidiyipian, Toast.LENGTH_SHORT).show();
			} else {
				// flipEnabled stays false until the posted runnable resets it, so holding the key
				// cannot start several flips at once.
				if (flipEnabled) {
					flipEnabled = false;
					curlView.flipToPreviousPage();
					handler.postDelayed(new CurlReloadRunnable(this),300);
				}
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Page articles.size() is the last article, so there is nothing after it.
			if (currentIndex == articles.size()) {
				Toast.makeText(this, R.string.dangqianshizuihouyipian, Toast.LENGTH_SHORT).show();
			} else {
				if (flipEnabled) {
					flipEnabled = false;
					curlView.flipToNextPage();
					handler.postDelayed(new CurlRepaintRunnable(this),300);
				}
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			if (entryFlag == 500) {
				returnToRecommend();
			} else if (entryFlag == 400) {
				Intent catalogIntent = new Intent(this, ArticleCatalogActivity.class);
				catalogIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle = new Bundle();
				bundle.putInt("magId", magId);
				bundle.putInt("flag", 303);
				bundle.putInt("index", currentIndex);
				bundle.putString("magName", magName);
				catalogIntent.putExtras(bundle);
				startActivity(catalogIntent);
			} else {
				finish();
			}

			return super.onKeyDown(keyCode, event);
		default:
			return super.onKeyDown(keyCode, event);
		}
		// The volume keys are consumed here, so they flip pages rather than change the volume.
		return true;
	}

	/**
	 * Brings the recommend screen forward with a "currentItem" extra and finishes this activity.
	 */
	private void returnToRecommend() {
		Intent intentRecommend = new Intent();
		intentRecommend.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intentRecommend.setClass(this, RecommendAndCategoryMagazineActivity3.class);
		Bundle bundle = new Bundle();
		bundle.putInt("currentItem", 3);
		intentRecommend.putExtras(bundle);
		startActivity(intentRecommend);
		finish();
	}

	@Override
	public void onNewIntent(Intent intent) {
		setIntent(intent);
		Bundle extras = intent.getExtras();
		// Multi-cover intents identify the page by article id: the first article with that aId
		// sets the page to i+1, and setting i to the size ends the loop. If no article matches,
		// currentIndex keeps its old value.
		if (multiCover) {
			articleId = extras.getInt("aid");
			for (int i = 0; i < articles.size(); i++) {
				if (articleId == articles.get(i).getaId()) {
					currentIndex = (i + 1);
					i = articles.size();
				}
			}
		} else {
			currentIndex = extras.getInt("index", 0);
		}
		magId = extras.getInt("magId");
		magName = extras.getString("magName");
		entryFlag = extras.getInt("flag", 0);
		// The CurlView and the label are both moved, so the new page and its "n/m" text agree.
		curlView.setCurrentIndex(currentIndex);
		updatePageLabel(currentIndex);
	}

	/** Posted 300 ms after an article is opened: opening is allowed again. */
	static void refreshCurlView(ArticleCurlPageActivity activity) {
		activity.navigationEnabled = true;
	}

	/** Posted 300 ms after a volume-key flip: the next flip is allowed again. */
	static void reloadCurlView(ArticleCurlPageActivity activity) {
		activity.flipEnabled = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		curlView.onPause();
		// Any music started through musicIntent is stopped whenever this screen leaves the
		// foreground.
		stopService(musicIntent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		curlView.onResume();

		// The root directory is checked again on each resume, so storage that has gone away shows
		// the message instead.
		cachePath = getCachePath();
		if (cachePath == null) {
			showMessageInLayout(getResources().getString(R.string.sdkabucunzai), R.id.linearLayout3);
		} else {
			if (multiCover) {
				if (currentIndex == 0) {
					goArticleButton.setText(R.string.yueduzazhi);
				} else {
					goArticleButton.setText(R.string.yueduquanwen);
				}
			} else {
				if (currentIndex == 0) {
					goArticleButton.setText(R.string.yueduzazhi);
				} else {
					goArticleButton.setText(R.string.yueduquanwen);
				}
			}

			// The magazine id is recorded as read, keyed by its decimal string.
			prefs.recordRead("" + magId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Hands the CurlView's state to the next instance across a configuration change.
		return curlView.getRetainedState();
	}

	/**
	 * Container that consumes every touch for 300 ms after an article opens and records the time
	 * of each touch it lets through.
	 */
	public static class CurlContainerLayout extends LinearLayout {

		public CurlContainerLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public CurlContainerLayout(Context context) {
			super(context);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// 打开文章后的300毫秒内屏蔽触摸事件
			if ((System.currentTimeMillis() - ArticleCurlPageActivity.lastPageTurnTime) < 300) {
				return true;
			} else {
				// Clearing the open time here lets later touches pass without comparing against it
				// again.
				ArticleCurlPageActivity.lastPageTurnTime = 0;
				ArticleCurlPageActivity.lastTouchTime = System.currentTimeMillis();
				return super.dispatchTouchEvent(ev);
			}
		}
	}
}
