/*
 * Shows magazines loaded for the code passed in the "code" extra, and gives each row an action
 * button that matches the magazine's stored download state. onCreate sets up the header buttons,
 * starts PageLoadThread, and registers a receiver for download-state broadcasts, which onDestroy
 * unregisters. showMagazineList puts the list into the content area and starts IconLoadThread, and
 * addBitmapToCache keeps a bounded queue of loaded icons. bindDownloadButton looks the magazine up
 * through MagazineDao and has setButtonAction pick the label and click listener.
 * showDownloadDialog offers stop, cancel and close for a running download.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.base.components.DownloadLauncher;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class ScanResultActivity extends BaseActivity {
	
	/**
	 * Action codes understood by setButtonAction; each code selects one button label and one click
	 * listener.
	 */
	private static final int ACTION_MENU_DOWNLOAD = 1;
	private static final int ACTION_MENU_READ = 2;
	private static final int ACTION_MENU_BEING_DOWNLOAD = 3;
	private static final int ACTION_MENU_CONTINUE = 4;
	
	private PopupMenuHelper menuHelper;
	private DatabaseHelper dbHelper;
	
	Context activityContext;
	
	MagazineDao magazineDao;

	DialogBuilder tipDialog;
	   
	ScanResultListAdapter magazineAdapter ;
	ArrayList<MagazineVO> magazines ;
	
	ListView magazineList;
	
	int currentPage = 1 ;
	
	LayoutInflater inflater ;
	String code ;
	MagazineVO magazine;
	protected boolean loading = false ;
	
	/**
	 * Created lazily by addBitmapToCache and null until the first icon arrives.
	 */
	Queue<Bitmap> bitmapCache;
	
	Handler mainHandler = new Handler();
	
	int totalCount ;
	 
   
    DownloadLauncher downloadLauncher ;
	HashMap<String, Object> pageResult;
	

    boolean introExpanded = false;
    
    int pageCount ;
    
    /**
     * Both are built while the activity is constructed and hold a reference to it. A no-argument
     * Handler binds to the constructing thread's looper, which for an activity is the main thread.
     */
    Handler updateHandler =  new ScanResultDownloadProgressHandler(ScanResultActivity.this);
    
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    public BroadcastReceiver downloadStateReceiver = new ScanResultDownloadProgressReceiver(ScanResultActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_result);
		
		activityContext = this ;
		menuHelper = new PopupMenuHelper(this);
		dbHelper = new DatabaseHelper(this) ;
    	magazineDao = new MagazineDao(dbHelper) ;
		
		inflater = LayoutInflater.from(this) ;
		
		// On a fresh activity the field is null, so an empty list exists before the loader thread
		// starts below.
		if(magazines == null){
			magazines = new ArrayList<MagazineVO>() ;
		}
		
		Bundle extras = this.getIntent().getExtras();
		// Without extras, code stays null.
		if(extras != null){
			code = extras.getString("code") ;
		}
		
		Button leftButton = (Button)this.findViewById(R.id.backbutton) ;
		leftButton.setOnClickListener(new ReturnToMainClickListener(this));
		
		TextView mag = (TextView)this.findViewById(R.id.mag) ;
		mag.setText(R.string.tiaomasaomiao) ;
		
		View searchButton = this.findViewById(R.id.button);
		searchButton.setOnClickListener(new ScanResultOpenSearchClickListener(this));
		
		// Page loading starts here, before the download launcher and the receiver below are set
		// up.
		new PageLoadThread(this).start();
		
		downloadLauncher = new DownloadLauncher(activityContext) ;
	    
	    // activityContext is this activity, so onDestroy unregisters from the same context.
	    activityContext.registerReceiver(downloadStateReceiver,
				new IntentFilter("apk_download_state_broadcast_intent_filter"));
		
	}

	// Keeps at most one bitmap per magazine, dropping the oldest one first.
	static void addBitmapToCache(ScanResultActivity activity, Bitmap bitmap){
		// With no queue and no magazine list yet, the bitmap is dropped rather than cached.
		if(activity.bitmapCache == null){
			if(activity.magazines == null){
				return;
			}
			activity.bitmapCache = new LinkedList<Bitmap>();
		}
		int size = activity.magazines.size();
		// Capacity follows the current magazine count. With 3 magazines and 3 queued icons, the
		// oldest is polled before the new one is added, leaving 3. With 0 magazines the check
		// always passes, so the queue holds only the newest bitmap.
		if(activity.bitmapCache.size() >= size){
			activity.bitmapCache.poll();
		}
		activity.bitmapCache.offer(bitmap);
	}

	/**
	 * Replaces the content container's children with a new ListView, adapter and scroll listener,
	 * then starts icon loading. It touches views, so it has to run on the main thread.
	 */
	static void showMagazineList(ScanResultActivity activity){
		LinearLayout cont = (LinearLayout)activity.findViewById(R.id.content);
		View listView = activity.inflater.inflate(R.layout.maglist_list, null);
		activity.magazineList = (ListView)listView.findViewById(R.id.magazineList);
		activity.magazineAdapter = new ScanResultListAdapter(activity);
		activity.magazineList.setAdapter(activity.magazineAdapter);
		activity.magazineList.setOnScrollListener(new VisibleRangeScrollListener(activity));
		cont.removeAllViews();
		cont.addView(listView);
		new IconLoadThread(activity).start();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 // A single placeholder item keeps the options menu non-empty, so the menu key reaches
		 // onMenuOpened.
		 menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy() ;
		if(dbHelper != null){
			dbHelper.close() ;
			dbHelper = null ;
		}
		
		activityContext.unregisterReceiver(downloadStateReceiver);
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false keeps the system menu closed; the popup helper is shown in its place.
		menuHelper.show();
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(ScanResultActivity.this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(ScanResultActivity.this);
	}

	/**
	 * Maps an action code to a label and a listener. Any other code leaves the button unchanged.
	 */
	private void setButtonAction(Button btn, int actionIndex, MagazineVO mag){

		if(actionIndex == ACTION_MENU_DOWNLOAD){
			btn.setText(R.string.xiazai);
			btn.setOnClickListener(new ScanResultDownloadClickListener(ScanResultActivity.this,mag));
			
		}else if(actionIndex == ACTION_MENU_READ){
			btn.setText(R.string.yuedu);
			btn.setOnClickListener(new ReadArticleClickListener(ScanResultActivity.this,mag));
		}else if(actionIndex == ACTION_MENU_BEING_DOWNLOAD){
			btn.setText(R.string.xiazaizhong);
			btn.setOnClickListener(new ScanResultDownloadDialogClickListener(this,mag));
		}else if(actionIndex == ACTION_MENU_CONTINUE){
			btn.setText(R.string.jixuxiazai);
			btn.setOnClickListener(new ResetDownloadClickListener(ScanResultActivity.this,mag));
		}
		
	}
	
	public final void bindDownloadButton(Button btn, MagazineVO mag){
        // This local lookup shadows the magazine field. The stored record, not the row's object,
        // is what the chosen listener receives.
        MagazineVO magazine = magazineDao.getMagazine(mag.getId()) ;
      
        if(magazine != null){
		     // States -1 and 2 offer continue, 0 and 1 show downloading, 3 offers read, and 4 and
		     // 6 offer download. Any other state, such as 5, leaves the button's text and listener
		     // as they were.
		     switch (magazine.getDownloadState()) {
			    case -1:
			    	setButtonAction(btn, ACTION_MENU_CONTINUE, magazine);
					break;
				case 0:
			    	setButtonAction(btn, ACTION_MENU_BEING_DOWNLOAD, magazine);
					break;
				case 1:
					setButtonAction(btn, ACTION_MENU_BEING_DOWNLOAD, magazine);
					break;
				
				case 2:
					setButtonAction(btn, ACTION_MENU_CONTINUE, magazine);
					break;
				case 3:
					setButtonAction(btn, ACTION_MENU_READ, magazine);
					break;
				case 4:
					setButtonAction(btn, ACTION_MENU_DOWNLOAD, magazine);
					break;
				case 6:
					setButtonAction(btn, ACTION_MENU_DOWNLOAD, magazine);
					break;
		     }
           
        }else{
             // With no stored record, download is offered using the row's own object.
             setButtonAction(btn, ACTION_MENU_DOWNLOAD, mag);
		}
		
	}
	
	public final void showDownloadDialog(MagazineVO mag){
		// Each call replaces tipDialog with a newly built dialog.
		tipDialog = new DialogBuilder(activityContext);
		tipDialog.setTitle(R.string.tip_download) ;
		TextView cont = new TextView(activityContext) ;
		cont.setPadding(20, 20, 20, 20) ;
		cont.setTextColor(getResources().getColorStateList(R.drawable.text_color_default));
		cont.setTextSize(25) ;
		cont.setText(R.string.downloading) ;
		
		
			 // The stop, neutral cancel and close buttons each get their own listener, built with
			 // the activity and, for the first two, the magazine.
			 tipDialog.setPositiveButton(R.string.stopdownload, new DownloadStopClickListener(ScanResultActivity.this,mag));
	         tipDialog.setNeutralButton(new ScanResultCancelDownloadClickListener(ScanResultActivity.this,mag));
	         tipDialog.setNegativeButton(R.string.close, new ScanResultCloseDialogClickListener(ScanResultActivity.this));
	         tipDialog.setContentView(cont).show();
	}
	
}
