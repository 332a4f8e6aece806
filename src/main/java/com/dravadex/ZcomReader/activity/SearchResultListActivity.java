/*
 * Runs a search for the "query" extra and shows the results as a list of SubCategoryVO rows.
 * startSearch runs from onCreate and again from onNewIntent. It records the query in the
 * comma-separated history shared with SearchActivity, saves it as a recent suggestion for
 * ACTION_SEARCH intents, clears earlier results, and starts SubCategoryLoadThread. showResultList
 * then installs the ListView, adapter, and item and scroll listeners, and starts ImageLoadThread.
 * onNewIntent resets paging and the count label before searching again.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

import java.util.ArrayList;

public class SearchResultListActivity extends BaseActivity  {
    
		private PopupMenuHelper menuHelper;
		BitmapLoader imageLoader;
		
		TextView totalCountView ;
		private TextView titleView;
    	private Button backButton ;
		
		LayoutInflater inflater ;
		
		ListView subCategoryList ;
		ArrayList<SubCategoryVO> subCategories;
		SubCategoryAdapter categoryAdapter ;
		/**
		 * Paging state: onNewIntent sets pageNumber back to 1 and totalCount back to 0 before each
		 * new search.
		 */
		int pageNumber = 1;
		
		int pageCount = 0 ;
		protected int totalCount = 0;
		Context context ;
		Handler mainHandler = new Handler();
		
		String query;
		protected boolean loading  = false;
		boolean hasMore= true ;
		private SubCategoryLoadThread categoryLoader;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.searchresult);
			imageLoader = BitmapLoader.getInstance();
			context = this ;
			menuHelper = new PopupMenuHelper(this);
			
		        totalCountView =(TextView)this.findViewById(R.id.textView_totalcount);
		        
		        backButton = (Button)this.findViewById(R.id.backbutton) ;  
		        backButton.setOnClickListener(new FinishClickListener(SearchResultListActivity.this));  
		        
		        titleView = (TextView)this.findViewById(R.id.mag) ; 
		        titleView.setText(R.string.sousuojieguo);
		        
		        View searchButton = this.findViewById(R.id.button) ;
		        searchButton.setOnClickListener(new SearchNavigateClickListener(SearchResultListActivity.this));
		        View view = this.findViewById(R.id.mag) ;
		        view.setOnClickListener(new NoopClickListener(this));
		        
		        startSearch();
			
		}

		static void showResultList(SearchResultListActivity activity) {
			LinearLayout cont = (LinearLayout)activity.findViewById(R.id.searchresult_cont);
			// Passing cont as parent with attach false gives the list LinearLayout params without
			// adding it; it is added explicitly after removeAllViews.
			View listView = activity.inflater.inflate(R.layout.subcategory_list, cont, false);
			activity.subCategoryList = (ListView)listView.findViewById(R.id.subCategory_listView);
			activity.subCategoryList.setDividerHeight(1);
			activity.subCategoryList.setDivider(activity.getResources().getDrawable(R.drawable.parting_line_deep));
			activity.categoryAdapter = new SubCategoryAdapter(activity);
			activity.subCategoryList.setAdapter(activity.categoryAdapter);
			cont.removeAllViews();
			cont.addView(listView);
			activity.subCategoryList.setOnItemClickListener(new SearchResultItemClickListener(activity));
			activity.subCategoryList.setOnScrollListener(new ResultScrollListener(activity));
			// Image loading starts only once the list and its adapter exist.
			new ImageLoadThread(activity, 1000).start();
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

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			// setIntent makes startSearch read the new intent's extras rather than those of the
			// intent that first launched the activity.
			setIntent(intent);
			pageNumber = 1 ;
			totalCount = 0 ;
			totalCountView.setText("");
			startSearch() ;
		}

		private void startSearch(){
			// Both branches read the "query" extra; the bundle path is taken whenever the intent
			// has any extras.
			Intent queryIntent = getIntent();
			Bundle bundle = this.getIntent().getExtras();
			if(bundle != null){
				this.query = bundle.getString("query");  
			}
			else{
				this.query = queryIntent.getStringExtra("query");   
			}
			   
			
			SharedPreferences sp = getSharedPreferences("history_strs", Context.MODE_PRIVATE);
			String history =sp.getString("history", "");
			String[] strings = history.split(",");
			boolean hasStored = false ;
			// Uses an exact, case-sensitive match against each stored entry. An empty history
			// splits to one empty string, so an empty query counts as already stored.
			for(int i=0;i<strings.length; i++){
				if(strings[i].equals(query)){
					hasStored=true;
					break;
				}
			}
			
			if(hasStored==false){
				// Appends with a trailing comma, so "" becomes "cats," and then "cats,dogs,".
				// commit writes synchronously before the search starts.
				StringBuilder added = new StringBuilder(history).append(query+",");
				sp.edit().putString("history", added.toString()).commit();
			}
			if (Intent.ACTION_SEARCH.equals(queryIntent.getAction())) {
		        saveRecentQuery();
		    }
			
			 inflater = LayoutInflater.from(this);  
		     // Drops the rows of an earlier search; on the first run the field is null and this is
		     // skipped.
		     if(subCategories!=null){
		    	 subCategories.clear(); 
		    	 subCategories =null;
		     }
		     // If a list was shown before, a full-size wait layout replaces it until new results
		     // are shown. On the first run the layout's own content stays.
		     if(subCategoryList!=null){
		    	 subCategoryList = null; 
		    	 LinearLayout cont = (LinearLayout)this.findViewById(R.id.searchresult_cont);
		    	 View waitContent = inflater.inflate(R.layout.wait_layout, null);
		    	 waitContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		    	 cont.removeAllViews();
		    	 cont.addView(waitContent);
		     }
		     // Each search starts a new loader thread, and the field now refers to it instead of
		     // any earlier one.
		     categoryLoader = new SubCategoryLoadThread(this);
		     categoryLoader.start();
			
		}
		
		final void saveRecentQuery() {
	         // The authority string and the mode must match the suggestion provider's own
	         // settings. The second argument, null, leaves the suggestion's second display line
	         // empty.
	         SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
	                    "com.dravadex.ZcomReader.SearchSuggestionSampleProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
	         suggestions.saveRecentQuery(this.query, null);
	    }



	    @Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(SearchResultListActivity.this);
		}



		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(SearchResultListActivity.this);
		}
	    
}
