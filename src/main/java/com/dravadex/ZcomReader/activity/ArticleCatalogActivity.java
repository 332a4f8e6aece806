/*
 * Builds the article contents list for one magazine and routes Back navigation. onCreate reads
 * magId and the navigation extras, parses that magazine's articles, and removes repeated article
 * ids when the first article reports a multi-cover issue. It then stars each article found in the
 * saved favorites and hands the list to an adapter, which, like the click listeners, is given this
 * activity. The flag extra decides what Back does: 304 only closes, while 300 and 303 reopen the
 * curl-page reader. The database helper opened in onCreate is closed in onDestroy.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.FavoriteDao;
import com.dravadex.ZcomReader.utils.ArticleParser;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;
import com.dravadex.ZcomReader.vo.ArticleVO;
import com.dravadex.ZcomReader.vo.FavoriteVO;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 文章目录页
 */
public class ArticleCatalogActivity extends BaseActivity {

	/** 文章目录数据源 */
	ArrayList<ArticleVO> articles;
	/** 布局 */
	LayoutInflater inflater;
	/** 文章目录列表 */
	private ListView listView;
	/** 文章目录页adapter */
	ArticleCatalogAdapter adapter;
	/**
	 * Shares dbHelper, so it is only usable until onDestroy closes the helper.
	 */
	FavoriteDao favoriteDao;
	/** 期刊id */
	int magId;
	/** 从哪一页打开 */
	int flag;
	private DatabaseHelper dbHelper;
	Context catalogContext;
	/**
	 * Reading position that is sent back to the reader when flag is 300.
	 */
	private int index;
	/** 期刊名 */
	String magName;
	private ArrayList<ArticleVO> allArticles;
	private PreferenceHelper helper;
	private ArticleParser articleLoader;
	boolean multiCover = false;
	/**
	 * A snapshot loaded once in onCreate, so star marks do not follow favorites changed while this
	 * screen stays open.
	 */
	private ArrayList<FavoriteVO> favorites;

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_catalog);
		catalogContext = this;
		dbHelper = new DatabaseHelper(this);
		favoriteDao = new FavoriteDao(dbHelper);
		// Loaded before the star loop below, because isFavorite reads this list.
		favorites = favoriteDao.getFavorites();
		inflater = LayoutInflater.from(ArticleCatalogActivity.this);
		listView = (ListView) this.findViewById(R.id.artListContent);
		articleLoader = new ArticleParser();
		((Button) this.findViewById(R.id.backbutton))
				.setOnClickListener(new ArticleCatalogClickListener(this));
		((TextView) findViewById(R.id.mag)).setText(R.string.contents);
		findViewById(R.id.button).setOnClickListener(
				new ArticleSearchClickListener(this));

		helper = new PreferenceHelper(this);
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, magId stays 0 and the parse below runs for id 0.
		if (null != bundle) {
			magId = bundle.getInt("magId");
			flag = bundle.getInt("flag", 0);
			index = bundle.getInt("index", 0);
			magName = bundle.getString("magName");
		}
		try {
			// 根据期刊id,获得期刊的articles
			allArticles = articleLoader.parseArticleList(magId);
			// An empty parse result throws here and lands in the catch, which leaves articles null
			// so the empty message is shown.
			multiCover = allArticles.get(0).isMultiCover();
			// Keeps the first article for each id, in order. For example, ids 5, 5, 7 become 5, 7:
			// the second 5 matches at j=0 and breaks, and 7 reaches the last index without a
			// match.
			if (multiCover) {// 合刊:按文章id去重
				articles = new ArrayList<ArticleVO>();
				for (int i = 0; i < allArticles.size(); i++) {
					ArticleVO articleVO = allArticles.get(i);
					if (articles.size() == 0) {
						articles.add(allArticles.get(0));
					} else {
						for (int j = 0; j < articles.size(); j++) {
							ArticleVO keptArticle = articles.get(j);
							if (keptArticle.getaId() == articleVO.getaId()) {
								break;
							}
							// Reached only after every kept article has been compared without a
							// match. The add grows the list, so the loop runs once more, compares
							// the new entry with itself and breaks.
							if (j == articles.size() - 1) {
								articles.add(articleVO);
							}
						}
					}
				}
			} else {
				// The same list object is used, so the star flags below are also set on
				// allArticles.
				articles = allArticles;
			}

			for (int i = 0; i < articles.size(); i++) {
				if (isFavorite(articles.get(i).getaId())) {
					articles.get(i).setStar(1);
				} else {
					articles.get(i).setStar(0);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty list replaces the contents with a message in linearLayout1, and no
		// adapter or item listener is set.
		if (articles == null || articles.size() <= 0) {
			showMessageInLayout(getResources().getString(R.string.sdkabucunzai),
					R.id.linearLayout1);
		} else {
			adapter = new ArticleCatalogAdapter(this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ArticleItemClickListener(this));
		}
	}

	/** Called before the reader opens; the catalog itself holds no download state to refresh. */
	void refreshMagazineDownloadState() {
	}

	/**
	 * Linear scan of the favorites snapshot by article id.
	 */
	private boolean isFavorite(int aId) {
		boolean found = false;
		for (int i = 0; i < favorites.size(); i++) {
			if(aId == favorites.get(i).getaId()){
				found = true;
				break;
			}
		}
		return found;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放数据库资源
		if (null != dbHelper) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	/**
	 * 跳转到相关的界面
	 */
	final void handleBack() {
		if (flag == 304) {
			this.finish();
		} else if (flag == 300) {
			// Reopens the reader with flag 305 and the saved index, then closes this catalog.
			Intent intent = new Intent(ArticleCatalogActivity.this,
					ArticleCurlPageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 305);
			bundle.putInt("index", index);
			bundle.putInt("magId", magId);
			bundle.putString("magName", magName);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else if (flag == 303) {
			// Reopens the reader at index 0 with flag 303, but this catalog is not finished here.
			// Flags other than 300, 303 and 304 do nothing.
			Intent intent = new Intent(ArticleCatalogActivity.this,
					ArticleCurlPageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			Bundle bundle = new Bundle();
			bundle.putInt("index", 0);
			bundle.putInt("flag", 303);
			bundle.putInt("magId", magId);
			bundle.putString("magName", magName);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_BACK) {
			// The key is not consumed, so the default Back handling still runs after handleBack.
			handleBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the fields are updated. The article list is not rebuilt, so the new values affect
		// later Back navigation only.
		Bundle bundle = intent.getExtras();
		// 期刊id
		magId = bundle.getInt("magId");
		flag = bundle.getInt("flag", 0);
		index = bundle.getInt("index", 0);
		magName = bundle.getString("magName");
	}
	
	/**
	 * 统计日志
	 */
	@Override
	public void onPause() {
	    super.onPause();
	    // Paired with MobclickAgent.onResume so the analytics library can time this screen's
	    // session.
	    MobclickAgent.onPause(this);
	}
	
	/**
	 * 统计日志
	 */
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
}
