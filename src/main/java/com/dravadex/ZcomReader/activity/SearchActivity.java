/*
 * Builds the search screen from two parts. One is an autocomplete box fed from comma-separated
 * history in the "history_strs" preferences. The other is a tag area filled by TagLoadThread.
 * onCreate starts the tag loader, sets up the back, submit, clear and focus listeners, and
 * configures the dropdown. showTags later renders the tag list into contentLayout as one clickable
 * view per tag. SearchResultListActivity appends to the same history file and key.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.TagVO;
import com.dravadex.ZcomReader.widget.LineLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity {
    protected LayoutInflater inflater;
    InputMethodManager inputMethodManager ;
    ImageButton clearButton;
    Button searchButton;
    ImageView shadowImage;
    AutoCompleteTextView searchEdit;
    
   

    TagLoadThread tagLoader;

    List<TagVO> tags;
    
    Handler mainHandler = new Handler();
    
    LinearLayout contentLayout;
    LayoutInflater lineInflater ;
    
    int state = 0;
    
    /**
     * Created during construction, so it is bound to the main thread's looper.
     */
    Handler tagHandler = new SearchQueryHandler(SearchActivity.this);

    /**
     * Inflates a new line layout and one tag view per TagVO, then replaces contentLayout's
     * children. An empty tags list still swaps in an empty line. It needs inflater and
     * contentLayout from onCreate and must run on the main thread.
     */
    static void showTags(SearchActivity activity) {
        View lineView = activity.inflater.inflate(R.layout.search_line_layout, null);
        LineLayout placesLayout = (LineLayout)lineView.findViewById(R.id.placesLayout);
        for(TagVO tag : activity.tags){
            View tagView = activity.inflater.inflate(R.layout.route_place_tag, null);
            String title = tag.getTitle();
            ((TextView)tagView.findViewById(R.id.text)).setText(title);
            // The listener receives the tag's title, so a tap acts on that text.
            tagView.findViewById(R.id.textLayout).setOnClickListener(new SearchHistoryClickListener(activity, title));
            placesLayout.addView(tagView);
        }
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(lineView);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        inputMethodManager = ( InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
        

        tagLoader = new TagLoadThread(this);
        // Loading starts here while the rest of onCreate goes on setting up views.
        tagLoader.start();
        
        // Keeps the keyboard hidden when the screen opens; clearFocus below also stops the box
        // from taking focus straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        contentLayout = (LinearLayout)this.findViewById(R.id.searchContentLayout);
        
        Button leftButton = (Button)this.findViewById(R.id.backbutton) ;
		leftButton.setOnClickListener(new CloseSearchClickListener(SearchActivity.this));
        
		searchButton =(Button)this.findViewById(R.id.searchBtn);
		searchEdit = (AutoCompleteTextView)this.findViewById(R.id.searchEdit);
		
		searchEdit.clearFocus(); 
		
		SharedPreferences prefs = getSharedPreferences("history_strs", Context.MODE_PRIVATE);
		
		 // With no saved history, the default gives a one-entry array holding that default string.
		 // Otherwise entries are comma-separated, and split drops the empty entry after a final
		 // comma, so "a,b," gives a and b.
		 String history = prefs.getString("history", "nothing");	//取出保存的数据
		 String[] strings = history.split(",");
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				 android.R.layout.simple_dropdown_item_1line, strings);
		 // Only the last (newest) 50 entries, in stored order, are offered. The stored string
		 // itself is left untouched.
		 if(strings.length>50){					//记录最多设为50个
			 String[] newStr = new String[50];
			 // With 60 stored entries, indices 10 to 59 are copied.
			 System.arraycopy(strings, strings.length - 50, newStr, 0, 50);
			 adapter= new ArrayAdapter<String>(this,
					 android.R.layout.simple_dropdown_item_1line,newStr );
		 }
		searchEdit.setAdapter(adapter);
		// Dropdown height is in pixels. A threshold of 1 shows matches after the first typed
		// character, along with the completion hint.
		searchEdit.setDropDownHeight(350);
		searchEdit.setThreshold(1);
		searchEdit.setCompletionHint(getResources().getString(R.string.zuijinjilu)); 
		
		searchEdit.setOnFocusChangeListener(new SearchFocusListener(SearchActivity.this));
		
		searchButton.setOnClickListener(new SearchSubmitClickListener(SearchActivity.this));

		clearButton = (ImageButton)this.findViewById(R.id.icon_clear);  
		shadowImage = (ImageView)this.findViewById(R.id.shadow_img); 

		clearButton.setOnClickListener(new ClearSearchClickListener(SearchActivity.this));
		 
		searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(SearchActivity.this));
		
		// Tapping the shadow image takes focus away from the search box.
		shadowImage.setOnClickListener(new SearchBoxClearFocusListener(SearchActivity.this)) ;
        
        // Starts empty; showTags iterates whatever list this field holds when it runs.
        tags = new ArrayList<TagVO>();
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(SearchActivity.this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(SearchActivity.this);
	}

}
