/*
 * Shows a magazine's articles, or the user's saved favorites, as swipeable pages in a ViewPager,
 * one page per article. onCreate reads the intent extras: flag 303 takes the article list from the
 * intent, and any other flag uses the favorites loaded from the database. It then picks the start
 * page, creates an empty container for each page and attaches the pager adapter and page-change
 * listener, both of which are built with this activity. buildArticleContent turns one article's
 * parsed content into title, text and image items. The menu buttons switch between night and light
 * themes (saved in preferences), open a font-size popup, toggle bookmarks, open the catalog and
 * share the magazine.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.FavoriteDao;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.utils.ArticleParser;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;
import com.dravadex.ZcomReader.vo.ArticleContentBindVO;
import com.dravadex.ZcomReader.vo.ArticleContentVO;
import com.dravadex.ZcomReader.vo.ArticleVO;
import com.dravadex.ZcomReader.vo.FavoriteVO;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ArticleContentViewPageActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Parsed content of the article last handled by buildArticleContent; it is set to null before
	 * each parse.
	 */
	private ArrayList<ArticleContentVO> articleContents;
	/**
	 * Local image paths keyed by article id, filled by buildArticleContent. Building the same
	 * article again replaces its list.
	 */
	HashMap<Integer, ArrayList<String>> articleImageMap;
	ViewPager viewPager;
	ImageButton bookmarkButton;
	private ImageButton readModeButton, backButton, navButton, changeSizeButton,shareButton ;
	private PopupWindow fontPopup;
	private RelativeLayout topMenuLayout;
	private LinearLayout menuLayout;
	private TextView titleText;
	TextView fontSizeText;
	MagazineVO mv;
	private String magName;
	ArrayList<ArticleVO> articles;
	private ArticleParser articleParser;
	private ArticlePageChangeListener pageChangeListener;
	LayoutInflater inflater;
	/**
	 * One placeholder container per page, sized to the article list or the favorites list in
	 * onCreate.
	 */
	ViewGroup[] pageViews;
	private DatabaseHelper dbHelper;
	private MagazineDao mDao;
	private ArticlePagerAdapter pagerAdapter;
	private int screenHeight;
	ArrayList<FavoriteVO> favorites;
	FavoriteDao favoriteDao;
	int screenWidth;
	/**
	 * 303 means pages come from the intent's article list; any other value means favorites. 100
	 * also sends the back action to the magazine list screen.
	 */
	int flag;
	/**
	 * 1 means the current article is bookmarked and 0 means it is not; any other value leaves the
	 * icon unchanged.
	 */
	int bookmarkState;
	boolean nightMode;
	private int backgroundColor;
	boolean enabled = true;
	HashMap<Integer, ArticleContentAdapter> contentAdapters;
	ArrayList<ArticleContentBindVO> contentBinds;
	/**
	 * Zero-based page to show first.
	 */
	private int index = 0;
	Handler handler = new Handler();
	BitmapLoader bitmapLoader;
	ListView contentListView;
	PreferenceHelper prefs;
	private SeekBar fontSeekBar;
    /**
     * When true, the start page is found by article id instead of by position.
     */
    private boolean isMultiCover = false;
    private int targetArticleId;
    /**
     * Page shown at creation, compared in handleBack to decide whether to reopen the page-curl
     * reader.
     */
    private int initialIndex;
	/**
	 * fontColor is a preference index: 9 with the light theme, 11 with the night theme.
	 */
	int fontSize, fontColor;
	UMSocialService shareService;
	String wechatAppId="YOUR_WECHAT_APP_ID";
	
	/**
	 * Sets the light-theme drawables and title color, then redraws the bookmark icon so its
	 * unmarked image matches the theme.
	 */
	private void applyLightTheme() {
		
		{
			readModeButton.setImageResource(R.drawable.rd_bottom_menu_mode_light);
			topMenuLayout
					.setBackgroundResource(R.drawable.head_bg);
			menuLayout.setBackgroundResource(R.drawable.menu_layout_bg);
			backButton.setBackgroundResource(R.drawable.backbutton);
			
			navButton.setBackgroundResource(R.drawable.rd_top_menu_nav_selector);
			titleText.setTextColor(getResources().getColor(R.color.result_text));
			updateBookmarkIcon();

		}

	}

	// Runs the page task for the given position on a background thread.
	final void startPageThread(int position) {
		new Thread(new DelayedPostTask(this, position)).start();
	}

	/**
	 * Night counterpart of applyLightTheme, using the same views with the night drawables.
	 */
	private void applyNightTheme() {
		
		
		{
			readModeButton
					.setImageResource(R.drawable.rd_bottom_menu_mode_light2);
			topMenuLayout.setBackgroundResource(R.drawable.head_bg_night);
			menuLayout.setBackgroundResource(R.drawable.menu_layout_bg_night);

			backButton.setBackgroundResource(R.drawable.backbutton2);
		
			navButton.setBackgroundResource(R.drawable.rd_top_menu_nav_selector2);
			titleText.setTextColor(getResources().getColor(R.color.readermode1));
			updateBookmarkIcon();

		}

	}

	/**
	 * Notifies every cached page adapter so visible pages redraw with the new font color. Any
	 * exception ends the loop quietly, and the remaining adapters are not notified.
	 */
	final void refreshContentAdapters() {
		try {
			Iterator<Integer> it = contentAdapters.keySet().iterator();
			while (it.hasNext()) {
				contentAdapters.get(it.next()).notifyDataSetChanged();
			}
		} catch (Exception e) {

		}
	}

	// Updates the bookmark state and click handler for the article on the current page.
	final void setupBookmarkButton() {
		int aid;
		String title;
		// The pager position indexes the list directly, so page n shows article or favorite n.
		if (flag == 303) {
			aid = articles.get(viewPager.getCurrentItem()).getaId();
			title = articles.get(viewPager.getCurrentItem()).getTitle();
		} else {
			aid = favorites.get(viewPager.getCurrentItem()).getaId();
			title = favorites.get(viewPager.getCurrentItem()).getTitle();
		}
		// With no magazine record the button keeps its previous state and listener.
		if (mv != null) {
			// In favorites mode, the magazine id and name come from the favorite record rather
			// than from mv.
			int magId = flag == 303 ? mv.getId() : favorites.get(viewPager.getCurrentItem()).getMagId();
			String name = flag == 303 ? mv.getName() : favorites.get(viewPager.getCurrentItem()).getMagName();
			// A lookup whose magId is 0 counts as "not bookmarked".
			if (favoriteDao.getFavorite(aid).getMagId() != 0) {
				bookmarkState = 1;
			} else {
				bookmarkState = 0;
			}
			updateBookmarkIcon();
			// A new listener is attached on each call so the toggle acts on the current page's
			// article.
			bookmarkButton.setOnClickListener(new FavoriteToggleListener(this, aid, magId, title, name));
		}
	}

	/**
	 * A bookmarked article uses the same icon in both themes; only the unmarked icon depends on
	 * nightMode.
	 */
	final void updateBookmarkIcon() {
		if (bookmarkState == 1)
			bookmarkButton.setImageResource(R.drawable.rd_bottom_menu_bkmark2);
		else if (bookmarkState == 0) {
			if (nightMode) {
				bookmarkButton
						.setImageResource(R.drawable.rd_bottom_menu_bkmark_night);
			} else {
				bookmarkButton
						.setImageResource(R.drawable.rd_bottom_menu_bkmark);
			}
		}
	}

	/**
	 * Runs for both the back button and the hardware back key. In article mode with no magazine
	 * record, it returns without finishing.
	 */
	private void handleBack() {
		if (flag == 303) {
			if (mv == null)
				return;
    		int magId = mv.getId();
    		String magName = mv.getName();
			int idx = viewPager.getCurrentItem();
			// Multi-cover readers reopen the curl page only if the user moved to another page, and
			// pass that page's article id. aid stays 0 when the list is empty.
			if(isMultiCover) {
				int aid = 0;
				if (articles != null && articles.size() > 0) {
					ArticleVO av = articles.get(idx);
					if (av != null) {
						aid = av.getaId();
					}
				}
				if (initialIndex != idx) {
					Intent i = new Intent(ArticleContentViewPageActivity.this,
							ArticleCurlPageActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					Bundle b = new Bundle();
					b.putInt("magId", magId);
					b.putString("magName", magName);
					b.putInt("flag", 401);
					b.putInt("aid", aid);
					i.putExtras(b);
					startActivity(i);
				}
			} else {
				Intent i = new Intent(ArticleContentViewPageActivity.this,
						ArticleCurlPageActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				Bundle b = new Bundle();
				b.putInt("magId", magId);
				b.putString("magName", magName);
				b.putInt("flag", 401);
				// The index is sent one-based, so page 2 is sent as 3; onCreate subtracts one when
				// it receives an index in this mode.
				b.putInt("index", idx + 1);
				i.putExtras(b);
				startActivity(i);
			}
		} else if (flag == 100) {
			Intent intent = new Intent(ArticleContentViewPageActivity.this,
					RecommendAndCategoryMagazineActivity3.class);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Returns the bind items for one page: first the title as a type-1 item, then one item per
	 * content entry, where type 0 is an image and type 1 is HTML text. Returns null after showing
	 * a toast when parsing fails or yields nothing.
	 */
	public final ArrayList<ArticleContentBindVO> buildArticleContent(int index) {
        int magId = 0, aid = 0;
        if (flag == 303) {
            magId = articles.get(index).getMagId();
            aid = articles.get(index).getaId();
        } else {
            magId = favorites.get(index).getMagId();
            aid = favorites.get(index).getaId();
        }


		ArrayList<ArticleContentBindVO> cbs = new ArrayList<ArticleContentBindVO>();
		ArrayList<String> imgs = new ArrayList<String>();

		ArticleContentBindVO cb = new ArticleContentBindVO();
		if (flag == 303) {
			cb.setText(articles.get(index).getTitle());
		} else {
			cb.setText(favorites.get(index).getTitle());
		}

		cb.setType(1);
		cbs.add(cb);
		// Cleared first so a failed parse cannot reuse the previous article's content.
		articleContents = null;
		try {
			articleContents = articleParser.parseArticleContent(magId, aid);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (articleContents == null || articleContents.size() <= 0) {
			Toast.makeText(this, R.string.wenzhangjiazaishibai,
					Toast.LENGTH_SHORT).show();

			cbs = null;
		} else {
			
			for (int i = 0, size = articleContents.size(); i < size; i++) {
				if (articleContents.get(i).getIsImg() == 1) {
					ArticleContentBindVO imageItem = new ArticleContentBindVO();
					imageItem.setaId(aid);
					String imageLocalUrl;
					String url = articleContents.get(i).getContent();
					// The local file is named after the URL's last path segment. For example,
					// "img/a.jpg" for magazine 5, article 9 becomes root/5/articlemisc/9/a.jpg.
					String[] urls = url.split("/");
					imageLocalUrl = url.split("/")[urls.length - 1];
					imageLocalUrl = ((ZcomReaderApplication)getApplication()).getRootDir() + File.separator
							+ magId + File.separator + "articlemisc"
							+ File.separator + aid + File.separator
							+ imageLocalUrl;
					imageItem.setImageUrl(imageLocalUrl);
					imageItem.setType(0);
					// The network URL is kept next to the local path.
					imageItem.setNetImageUrl(url);
					imgs.add(imageLocalUrl);
					cbs.add(imageItem);
				} else if (articleContents.get(i).getIsImg() == 0) {
					ArticleContentBindVO textItem = new ArticleContentBindVO();
					textItem.setaId(aid);
					
					// Order matters: each existing <br /> is doubled before <p> and </p> become
					// single <br /> tags, so "<p>x</p>" ends up as "<br />x<br />". Runs of three
					// &nbsp; are widened to six.
					textItem.setText(articleContents.get(i).getContent().replaceAll("&nbsp;&nbsp;&nbsp;", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").replaceAll("<br />", "<br /><br />").replaceAll("<p>", "<br />").replaceAll("</p>", "<br />"));
					
					textItem.setType(1);
					cbs.add(textItem);
				}
			}
			// Recorded only when parsing succeeded, so a failed article leaves any earlier list
			// untouched.
			articleImageMap.put(aid, imgs);
		}
		return cbs;
	}
	/**
     * Passes the SSO authorization result (QQ, Sina) to the share service's handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        if(shareService != null){
        	
        	// The handler is looked up by request code; results from non-SSO requests find none
        	// and are ignored.
        	UMSsoHandler ssoHandler =  shareService.getConfig().getSsoHandler(requestCode) ;
            if(ssoHandler != null){
            	ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

	@Override
	public void onClick(View v) {
		// Dispatches the menu buttons registered in onCreate. The bookmark button is not routed
		// here because setupBookmarkButton gives it its own listener.
		switch (v.getId()) {
		case R.id.back: {
			handleBack();
		}
			break;
		case R.id.read_nav: {
			if (mv != null) {
				Intent i = new Intent();
				i.setClass(ArticleContentViewPageActivity.this, ArticleCatalogActivity.class);

				i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				Bundle b = new Bundle();
				b.putInt("magId", mv.getId());
				b.putInt("flag", 304);
				b.putString("magName", magName);
				i.putExtras(b);
				startActivity(i);
			}

		}
			break;
		case R.id.change_text_size: {
			// A new popup is inflated on every tap. It spans the screen width and is one sixth of
			// the screen height.
			LinearLayout popupLayout = (LinearLayout) inflater.inflate(
					R.layout.pop_text_size, null);
			 fontPopup = new PopupWindow(this);
			fontPopup.setBackgroundDrawable(new BitmapDrawable());

			fontPopup.setWidth(getWindowManager().getDefaultDisplay().getWidth());
			fontPopup.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 6);//设置大小
			fontPopup.setAnimationStyle(R.style.AnimationPreview2);
			fontPopup.setOutsideTouchable(true);
			fontPopup.setFocusable(true);

			fontPopup.setContentView(popupLayout);
			
			int[] location = new int[2];
	        v.getLocationOnScreen(location);
			// Placed directly above the button: y is the button's top minus the popup height. For
			// example, a button at y 1700 on a 1920-pixel screen gives height 320 and y 1380.
			fontPopup.showAtLocation((View) v.findViewById(R.id.change_text_size), Gravity.NO_GRAVITY, location[0], location[1] - fontPopup.getHeight());
			

			fontSeekBar = (SeekBar) popupLayout
					.findViewById(R.id.settings_font);
			// Progress 0 to 20 maps to font sizes 10 to 30, so the default size 17 shows as
			// progress 7.
			fontSeekBar.setMax(20);
			fontSeekBar.setProgress(fontSize - 10);
			fontSeekBar.setSecondaryProgress(0);
			fontSizeText = (TextView) popupLayout.findViewById(R.id.fontSub);
			fontSizeText.setText(fontSize + "");
			fontSeekBar.setOnSeekBarChangeListener(new ArticleFontSeekListener(ArticleContentViewPageActivity.this));
		}
			break;
		case R.id.read_mode: {
			
			// Flips the theme: background index 4 with font 9 for light, 10 with 11 for night.
			// Adapters are refreshed with the new fontColor, and the values are saved so onCreate
			// restores them next time.
			if (nightMode) {
				nightMode = false;
				viewPager.setBackgroundColor(ThemeColors.colorForIndex(4));
				fontColor = 9;
				refreshContentAdapters();
				applyLightTheme();
				prefs.putInt("backgroundCorol", 4);
                prefs.putInt("fontCorol", fontColor);
				prefs.putBoolean("readermode", false);
			} else {
				nightMode = true;
				viewPager.setBackgroundColor(ThemeColors.colorForIndex(10));
				fontColor = 11;
				refreshContentAdapters();
				applyNightTheme();
				prefs.putInt("backgroundCorol", 10);
                prefs.putInt("fontCorol", fontColor);
				prefs.putBoolean("readermode", true);
			}
		}
			break;
		case R.id.read_share_lay: {
			
				// Sharing needs the magazine record for its name, issue, cover and id.
				if (mv == null) break;
				// The share service is created and configured once per activity instance and then
				// reused; only the share content is rebuilt on each tap.
				if (shareService ==null) {
					shareService =UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
					shareService.getConfig().setSsoHandler(new SinaSsoHandler());
					shareService.getConfig().setSsoHandler(new QZoneSsoHandler(this));
					String currentUrl = "http://www.magazine-reader.example/m/x/"+mv.getId()+"/";
					shareService.getConfig().supportWXPlatform(this,wechatAppId,currentUrl);
					//微信朋友圈分享
					shareService.getConfig().supportWXCirclePlatform(this,wechatAppId,currentUrl);
				}
				//设置分享内容
				String content = "@"+getResources().getString(R.string.zcomdianzizazhi)+"    "+getResources().getString(R.string.woganggang)+mv.getName()+"  "+mv.getPeriod()+"_"+getResources().getString(R.string.juedeneironghenjingcai)+getResources().getString(R.string.fenxiangzi)+"http://www.magazine-reader.example/m/x/"+mv.getId()+"/"+" ";
				// The text combines string resources with the magazine's name, issue and page
				// link, and the cover image is attached as the media.
				shareService.setShareContent(content);
				shareService.setShareMedia(new UMImage(this,mv.getImage_cover()));
				//打开分享界面
				shareService.openShare(this, false);
			
		}
		default:
			break;
		}
	}

	/**
	 * Preferences and database objects are set up before the extras are read, because the page
	 * count and start page depend on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_viewpage);
		bitmapLoader = BitmapLoader.getInstance();
		dbHelper = new DatabaseHelper(this);
		favoriteDao = new FavoriteDao(dbHelper);
		mDao = new MagazineDao(dbHelper);
		// Favorites are loaded in both modes.
		favorites = favoriteDao.getFavorites();

		inflater = LayoutInflater.from(this);
		articleParser = new ArticleParser();
		articleImageMap = new HashMap<Integer, ArrayList<String>>();
		prefs = new PreferenceHelper(this);
		nightMode = prefs.getBoolean("readermode", false);
		fontSize = prefs.getInt("fontsize", 17);
		fontColor = prefs.getInt("fontCorol", 9);
        backgroundColor = prefs.getInt("backgroundCorol", 4);
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		screenWidth = mDisplayMetrics.widthPixels;
		screenHeight = mDisplayMetrics.heightPixels;
		contentAdapters = new HashMap<Integer, ArticleContentAdapter>();

		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			this.flag = b.getInt("flag");
			int magId = b.getInt("magId");
			this.magName = b.getString("magName");
			this.mv = mDao.getMagazine(magId);

			if (flag == 303) {
				// In article mode the whole list arrives in the intent and the magazine record
				// comes from the database by magId.
				this.articles = b.getParcelableArrayList("articleAllID");
                isMultiCover = b.getBoolean("is_multi_cover", false);
				// 初始化显示的view
				if(isMultiCover) {
					targetArticleId = b.getInt("aid");
				} else {
					this.index = b.getInt("index");
					// The intent's index is one-based, so an index of 3 opens page 2.
					this.index--;
				}
				pageViews = new ViewGroup[articles.size()];
			} else {
				// In favorites mode the index is already zero-based and is used as-is.
				this.index = b.getInt("index");
				// 初始化显示的view
				pageViews = new ViewGroup[favorites.size()];
			}

		}
        // Linear search by article id; the last match wins, and with no match the start page stays
        // 0.
        if(isMultiCover && articles != null) {
            for(int i = 0; i < articles.size(); i++) {
                if(targetArticleId == articles.get(i).getaId()) {
                    index = i;
                }
            }
        }
		// Each page starts as an empty full-size LinearLayout.
		for (int i = 0; i < pageViews.length; i++) {
			LinearLayout ll = new LinearLayout(this);			
			ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			pageViews[i] = ll;

		}
		viewPager = (ViewPager) findViewById(R.id.articleViewPages);
		pagerAdapter = new ArticlePagerAdapter(this);
		viewPager
				.setAdapter(pagerAdapter);
		pageChangeListener = new ArticlePageChangeListener(this);
		viewPager
				.setOnPageChangeListener(pageChangeListener);

		topMenuLayout = (RelativeLayout) findViewById(R.id.top_menu_layout);
		menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
		titleText = (TextView) findViewById(R.id.mag_name_text);
		titleText.setText(magName);
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		navButton = (ImageButton) findViewById(R.id.read_nav);
		navButton.setOnClickListener(this);
		changeSizeButton = (ImageButton) findViewById(R.id.change_text_size);
		changeSizeButton.setOnClickListener(this);
		shareButton= (ImageButton) findViewById(R.id.read_share_lay);
		shareButton.setOnClickListener(this);
		bookmarkButton = (ImageButton) findViewById(R.id.collect_lay);

		readModeButton = (ImageButton) findViewById(R.id.read_mode);
		readModeButton.setOnClickListener(this);
		// The theme is applied only after every menu button has been looked up, since both theme
		// methods use them.
		if (nightMode) {
			applyNightTheme();
		} else {
			applyLightTheme();
		}
		viewPager.setBackgroundColor(ThemeColors
                .colorForIndex(backgroundColor));
        // Saved before the pager moves, so handleBack can detect a change of page.
        initialIndex = index;
		viewPager.setCurrentItem(index);
		// the pager does not report a page change for the first page, so trigger it here
		if(index == 0) {
			pageChangeListener.onPageSelected(index);
		}

        setupMagazineView(mv);
	}

	@Override
	protected void onDestroy() {
		// Closes the database and clears the reference, so a second call does nothing.
		super.onDestroy();
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back runs handleBack, which may start another screen and finish this one; the event is
		// still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	 @Override  
	    protected void onNewIntent(Intent intent) {  
	        // Only the superclass runs, so the new intent's extras are not read and the current
	        // page stays.
	        super.onNewIntent(intent);  
	    }

	 @Override
		public void onPause() {
			super.onPause();
			// The analytics agent's pause and resume calls are paired with the activity's
			// lifecycle.
			MobclickAgent.onPause(this);
		}
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}
}
