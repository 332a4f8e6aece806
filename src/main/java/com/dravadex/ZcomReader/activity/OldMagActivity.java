/*
 * Shows the details of one magazine, picked by the "id" intent extra, and its past issues.
 * onCreate sets up the database access and the top-bar buttons, starts MagazineLoaderThread and
 * registers downloadReceiver. showMagazineInfo fills the content area from the magazine and
 * seriesList fields, so both must be set before it runs. The download button's label and click
 * action come from the download state that MagazineDao reads for the magazine. Past issues are
 * laid out four to a row by addSeriesRow, using the shared pageCount and remainder fields.
 * onDestroy closes the database helper and unregisters the receiver.
 */
package com.dravadex.ZcomReader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.base.components.DownloadLauncher;
import com.dravadex.ZcomReader.base.components.MarqueeTextView;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.SeriesVO;

import java.util.ArrayList;

/**
 * 点击期刊的后显示的  期刊信息界面
 */
public class OldMagActivity extends BaseActivity{
	
	
	DownloadLauncher downloadLauncher;
	
	Context activityContext;

	LinearLayout unfoldButton; /** 【折叠/展开】 按钮 */
	
	Button downloadButton;	/** 【下载/订阅】按钮 */
	
	LayoutInflater inflater;
	
	Bitmap[] bitmaps;		
	
	MarqueeTextView magName;		/** 期刊名称 */
	
	ImageView magImage;		/** 期刊图片 */
	
	/** 期数 */
	TextView periodText;
	
	boolean introExpanded = false;
	
	boolean seriesExpanded = false;	
	
	ImageView coverImage;
	
	DialogBuilder downloadDialog;

	private DatabaseHelper mDatabaseHelper;
	
	MagazineDao magazineDao;	
	
	ArrayList<String> idList ;
	
	/**
	 * Id from the launching intent's "id" extra; it is 0 when the extra is absent.
	 */
	int magId ;
		
	TextView introduceText;	/** 介绍 */
		
	ArrayList<SeriesVO> seriesList;
	
	Handler handler = new Handler(); 
	
	LinearLayout tableLayout;
	
	/**
	 * Number of four-issue rows, rounded up, set in showMagazineInfo; it stays 0 when there are no
	 * past issues.
	 */
	int pageCount = 0;
	
	/**
	 * Issues in the last, partial row (seriesList.size() % 4); 0 means the last row is full.
	 */
	int remainder = 0;
	
	ImageView expandIcon;
	
	ImageView seriesExpandIcon;		
	
	/** 期刊信息 */
	MagazineVO magazine;
	
	private PopupMenuHelper menuController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// 设置资源文件
		setContentView(R.layout.mag_info_layout);
		// 设置上下文
		activityContext = this;
		menuController = new PopupMenuHelper(this);
		// 初始化inflater对象
		inflater = LayoutInflater.from(activityContext);		
		// 初始化数据库连接类对象
		mDatabaseHelper = new DatabaseHelper(activityContext);
		// 初始化数据库连接层对象
		magazineDao = new MagazineDao(mDatabaseHelper);
		
		// 初始化图片数组
		bitmaps = new Bitmap[2];
		
		idList = new ArrayList<String>();
		
		// 获取期刊ID
		magId = this.getIntent().getIntExtra("id", 0);
		
		Button backButton = (Button) this.findViewById(R.id.backbutton);
			
		backButton.setOnClickListener(new OldMagGoRecommendClickListener(this));
		TextView topText = (TextView)this.findViewById(R.id.mag);
				
		topText.setText(R.string.mag);
		
		View openSearchButton = this.findViewById(R.id.button);
		
		openSearchButton.setOnClickListener(new OldMagOpenSearchClickListener(this));	
		
				
		// Starts background loading; the content area is filled only once showMagazineInfo runs
		// with magazine and seriesList set.
		new MagazineLoaderThread(this).start();
		
		this.downloadLauncher = new DownloadLauncher(activityContext);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("apk_download_state_broadcast_intent_filter");
		// The registration is paired with unregisterReceiver in onDestroy; unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		this.activityContext.registerReceiver(this.downloadReceiver, filter);
	}
	
	/** 创建期刊列表 */
	private void addSeriesRow(LinearLayout layout, int index){
		
		// Row index covers seriesList items index*4 through index*4+3, so pageCount and remainder
		// must already be computed for the current list.
		View view = null;
		
		view = inflater.inflate(R.layout.wangqi_mag_list, null);
		// 设置按钮
		TextView firstIssueText = (TextView)view.findViewById(R.id.textView1);
		TextView secondIssueText = (TextView)view.findViewById(R.id.textView2);
		TextView thirdIssueText = (TextView)view.findViewById(R.id.textView3);
		TextView fourthIssueText = (TextView)view.findViewById(R.id.textView4);
				
		// Only the last row can be partial, and it shows just the first remainder cells. Example:
		// 6 issues give pageCount 2 and remainder 2, so row 1 shows items 4 and 5 in cells one and
		// two.
		if(index + 1 == pageCount && this.remainder != 0){
			switch (this.remainder) {					
			case 1:
				firstIssueText.setVisibility(View.VISIBLE);
				firstIssueText.setText(this.seriesList.get(index * 4 + 0).getPeriod());
				break;
			case 2:					
				secondIssueText.setVisibility(View.VISIBLE);
				secondIssueText.setText(this.seriesList.get(index * 4 + 1).getPeriod());
				
				firstIssueText.setVisibility(View.VISIBLE);
				firstIssueText.setText(this.seriesList.get(index * 4 + 0).getPeriod());
				break;
			case 3:
				thirdIssueText.setVisibility(View.VISIBLE);
				thirdIssueText.setText(this.seriesList.get(index * 4 + 2).getPeriod());
				
				secondIssueText.setVisibility(View.VISIBLE);
				secondIssueText.setText(this.seriesList.get(index * 4 + 1).getPeriod());
				
				firstIssueText.setVisibility(View.VISIBLE);
				firstIssueText.setText(this.seriesList.get(index * 4 + 0).getPeriod());
				break;
			default:
				break;
			}				
		}else{
			// A full row reads four items; calling it for a row past pageCount would go beyond the
			// end of seriesList.
			firstIssueText.setVisibility(View.VISIBLE);
			secondIssueText.setVisibility(View.VISIBLE);
			thirdIssueText.setVisibility(View.VISIBLE);
			fourthIssueText.setVisibility(View.VISIBLE);
			
			firstIssueText.setText(this.seriesList.get(index * 4 + 0).getPeriod());
			secondIssueText.setText(this.seriesList.get(index * 4 + 1).getPeriod());
			thirdIssueText.setText(this.seriesList.get(index * 4 + 2).getPeriod());
			fourthIssueText.setText(this.seriesList.get(index * 4 + 3).getPeriod());						
		}
		// Every cell gets a listener that holds the row index, so each listener can find its issue
		// from the row and its own column.
		firstIssueText.setOnClickListener(new SeriesFirstItemClickListener(this, index));
		secondIssueText.setOnClickListener(new SeriesSecondItemClickListener(this, index));
		thirdIssueText.setOnClickListener(new SeriesThirdItemClickListener(this, index));
		fourthIssueText.setOnClickListener(new SeriesFourthItemClickListener(this, index));
		
		layout.addView(view);
	}	
	
	/** 刷新【下载】按钮 */
	public final void updateDownloadButton(Button button, MagazineVO magazine){
		// 从数据库中取期刊对象
		MagazineVO entity = magazineDao.getMagazine(magazine.getId());						
		
		// The stored state picks the button mode: -1 and 2 show continue download (4), 0 and 1
		// show in progress (3), 3 shows read (2), and 4 and 6 show download (1). Any other state
		// leaves the button as it was. With no stored record, the magazine is treated as not
		// downloaded.
		if(entity != null){
			switch (entity.getDownloadState()) {
			case -1:
				setButtonForState(button, 4, entity);
				break;
			case 2:
				setButtonForState(button, 4, entity);
				break;
			case 0:
				setButtonForState(button, 3, entity);	
				break;
			case 3:
				setButtonForState(button, 2, entity);
				break;
			case 1:
				setButtonForState(button, 3, entity);
				break;
			case 6:
				setButtonForState(button, 1, entity);
				break;
			case 4:
				setButtonForState(button, 1, entity);
				break;
			default:
				break;
			}	
		}else{
			this.setButtonForState(button, 1, magazine);
		}
	}
	
	/** 根据下载状态改变按钮 */
	private void setButtonForState(Button button, int status, MagazineVO magazine){
		// Modes are 1 download, 2 read, 3 in progress and 4 continue download. Each mode replaces
		// both the label and the earlier click listener; any other value changes nothing.
		if(status == 1){
			button.setText(R.string.xiazai);	
			button.setOnClickListener(new DownloadMagazineClickListener(this, magazine));
		}else if(status == 2){
			button.setText(R.string.yuedu);
			button.setOnClickListener(new OldMagOpenArticleClickListener(this, magazine));			
		}else if(status == 3){
			button.setText(R.string.xiazaizhong);
			button.setOnClickListener(new ShowMagazineClickListener(this, magazine));
		}else if(status == 4){
			button.setText(R.string.jixuxiazai);
			button.setOnClickListener(new RetryDownloadClickListener(this, magazine));
		}		
	}
	
	/** 打开期刊信息界面 */
	static void openMagInfo(OldMagActivity activity, int id){
		// Passes the id under the same "id" key that onCreate reads.
		Intent intent = new Intent(activity.activityContext, MagInfoActivity.class);
		intent.putExtra("id", id);
		activity.activityContext.startActivity(intent);
	}
	
	/** 为指定界面添加一行过刊 */
	static void addSeriesRowFor(OldMagActivity activity, LinearLayout layout, int index){
		// Gives helper classes access to the private addSeriesRow.
		activity.addSeriesRow(layout, index);
	}
	
	/** 显示期刊信息 */
	static void showMagazineInfo(OldMagActivity activity){
		// Needs activity.magazine to be non-null, because its name, period and intro are read
		// without checks.
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.content);
		View view = activity.inflater.inflate(R.layout.download, null);
		// 显示标题
		activity.magName = (MarqueeTextView) view.findViewById(R.id.downloadmagName);
		activity.magName.setText(activity.magazine.getName());
		// 显示期数
		activity.periodText = (TextView) view.findViewById(R.id.period);
		activity.periodText.setText(activity.magazine.getPeriod());
		// 显示按钮
		activity.downloadButton = (Button) view.findViewById(R.id.downloadButton);
		activity.updateDownloadButton(activity.downloadButton, activity.magazine);
		activity.coverImage = (ImageView) view.findViewById(R.id.downloadMagCover);
		activity.magImage = (ImageView) view.findViewById(R.id.downloadMagImg);
		// 显示期刊介绍
		activity.introduceText = (TextView) view.findViewById(R.id.introduceContent);
		activity.introduceText.setText(activity.magazine.getIntro());
		activity.expandIcon = (ImageView) view.findViewById(R.id.zhankai);
		activity.unfoldButton = (LinearLayout) view.findViewById(R.id.unfold_btn);
		activity.unfoldButton.setOnClickListener(new ToggleExpandClickListener(activity));
		// 获取表格对象
		activity.tableLayout = (LinearLayout) view.findViewById(R.id.myTableLayout);
		activity.seriesExpandIcon = (ImageView) view.findViewById(R.id.zhankai1);
		// 添加过刊信息, 最初最多显示两行
		if(activity.seriesList != null && activity.seriesList.size() > 0){
			// Rounds up to whole rows. Example: 9 issues give 9 / 4 + 1 = 3 rows, with remainder
			// 1.
			activity.pageCount = activity.seriesList.size() % 4 == 0 ? activity.seriesList.size() / 4 : activity.seriesList.size() / 4 + 1;
			activity.remainder = activity.seriesList.size() % 4;
			// At first only one or two rows are shown: two when there are more than four issues.
			// Example: 9 issues show rows 0 and 1, which hold items 0 to 7.
			for(int i = 0; i < (activity.seriesList.size() > 4 ? 2 : 1); i++){
				activity.addSeriesRow(activity.tableLayout, i);
			}
		}
		// The series expand icon only appears when some rows stay hidden, that is, with more than
		// two rows.
		if(activity.pageCount > 2){
			activity.seriesExpandIcon.setVisibility(View.VISIBLE);
			activity.seriesExpandIcon.setOnClickListener(new ToggleSeriesClickListener(activity));
		}
		// Clears whatever the content area held before, so calling this again does not stack
		// copies of the view.
		layout.removeAllViews();
		layout.addView(view);
		// Cover loading starts only after coverImage and magImage have been looked up.
		new CoverLoaderThread(activity).start();
	}
	
	/** 消息处理器 */
	Handler messageHandler = new OldMagDownloadProgressHandler(this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single item is added so the options menu exists. onMenuOpened shows the popup menu
		// instead and returns false to keep the system menu from showing.
		menu.add("menu");		
		return super.onCreateOptionsMenu(menu);
	}
	
	/** 下载广播接收器 */
	public BroadcastReceiver downloadReceiver = new MessageBroadcastReceiver(this);

	/** 显示下载对话框 */
	public final void showDownloadDialog(MagazineVO magazine){
		// Each call builds a new dialog and overwrites the downloadDialog field.
		downloadDialog = new DialogBuilder(activityContext);
		downloadDialog.setTitle(R.string.tip_download);
		TextView text = new TextView(activityContext);
		text.setPadding(20, 20, 20, 20);
		text.setTextColor(getResources().getColorStateList(R.drawable.text_color_default));
		text.setTextSize(25);
		text.setText(R.string.downloading);
		downloadDialog
		.setPositiveButton(R.string.stopdownload, new OldMagStopDownloadClickListener(this, magazine))
		.setNeutralButton(new OldMagCancelDownloadClickListener(this, magazine))
		.setNegativeButton(R.string.close, new ReloadClickListener(this))
		.setContentView(text).show();
	}

	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Nulling the helper after close keeps it from being closed a second time.
		if(mDatabaseHelper != null){
			mDatabaseHelper.close();
			mDatabaseHelper = null;
		}
		// 注销广播接收器
		this.activityContext.unregisterReceiver(downloadReceiver);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		menuController.show();
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent.onPause is paired with onResume for session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
