/*
 * Settings screen built from the setting_preference XML. Its click handlers cover font size,
 * background, sound, cache clearing, about and feedback. onCreate reads font size, background
 * index and font colour index from PreferenceHelper into fields. showFontDialog maps the stored
 * size onto a seek bar. showBackgroundDialog draws five swatches, and onClick saves the picked
 * background and its matching font colour as soon as a swatch is tapped. A DatabaseHelper and
 * MagazineDao are opened in onCreate, and the helper is closed in onDestroy.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;

/**
 * The activity is its own OnClickListener, so all five background swatches share onClick.
 */
public class SettingPreferenceActivity extends PreferenceActivity implements View.OnClickListener{
	
	private DatabaseHelper dbHelper;
	
	PreferenceHelper settingsStore;
	
	/**
	 * Font size shown in the dialog; onCreate defaults it to 16.
	 */
	int fontSize;
	TextView fontSizeText ;
	
	protected LayoutInflater inflater;  
	DialogBuilder dialog;
	
	/**
	 * Stored background index. onClick writes 0 to 4, and showBackgroundDialog shows no swatch
	 * selected for other values.
	 */
	private  int backgroundColor;  
	
	private SeekBar fontSeekBar;
	private View dialogView;
	private MagazineDao magazineDao;
	
	private ImageView colorOption1;
	private ImageView colorOption2;
	private ImageView colorOption3;
	private ImageView colorOption4;
	private ImageView colorOption5;
	/**
	 * Font colour index paired with the background. onClick stores background plus 5, so 0 gives 5
	 * and 4 gives 9, which matches the defaults of 4 and 9.
	 */
	private  int fontColor;  
	
	private String rootDir;
	
	{
		// Runs before onCreate, so the application instance must already exist when this activity
		// is constructed. rootDir receives the root directory value.
		rootDir = ZcomReaderApplication.getInstance().getRootDir();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.setting_preference); 
		inflater = LayoutInflater.from(this);  
		
		settingsStore = new PreferenceHelper(this) ; 
		
		dbHelper = new DatabaseHelper(this);
		magazineDao = new MagazineDao(dbHelper); 
		
		
		
		// The keys "backgroundCorol" and "fontCorol" must be used exactly as written, matching
		// what onClick stores.
		fontSize = settingsStore.getInt("fontsize", 16);
		backgroundColor = settingsStore.getInt("backgroundCorol", 4);
		fontColor = settingsStore.getInt("fontCorol", 9);
		
		// The summary is the version label text followed by the app's version name.
		findPreference("settings_ver_name").setSummary(getResources().getText(R.string.settings_ver_code) + SystemInfoUtils.getVersionName(this));
		
		// Each preference listener is built with this activity.
		findPreference("settings_font").setOnPreferenceClickListener(new FontPreferenceClickListener(this));
		
		findPreference("settings_background").setOnPreferenceClickListener(new BackgroundPreferenceClickListener(this));
		
		findPreference("settings_sound").setOnPreferenceClickListener(new SoundPreferenceClickListener(this));
		
		findPreference("settings_remove_cache").setOnPreferenceClickListener(new ClearCachePreferenceClickListener(this));
		
		findPreference("settings_about").setOnPreferenceClickListener(new AboutPreferenceClickListener(this));
		
		findPreference("settings_feedback").setOnPreferenceClickListener(new FeedbackPreferenceClickListener(this));
	}
	
	public final void showFontDialog() {
		
		dialog = new DialogBuilder(this);   
		dialog.setTitle(R.string.zitishezhi);  
		dialogView = inflater.inflate(R.layout.setfont, null);
		fontSeekBar = (SeekBar)dialogView.findViewById(R.id.fontseekbar011);  
		// A max of 20 with an offset of 10 maps progress 0 to 20 onto sizes 10 to 30. The default
		// size of 16 sets progress 6.
		fontSeekBar.setMax(20);
		fontSeekBar.setProgress(fontSize - 10);
		fontSeekBar.setSecondaryProgress(0);
		
		fontSizeText = (TextView)dialogView.findViewById(R.id.fontnum_textView);  
		dialog.setPositiveButton(R.string.ok, new FontSizeConfirmClickListener(SettingPreferenceActivity.this)).setContentView(dialogView).show();
		
		// Shows the current size before any drag, after the dialog is already on screen.
		fontSizeText.setText(""+fontSize);
		
		// The listener is attached only after setProgress, so setting the starting position does
		// not trigger it.
		fontSeekBar.setOnSeekBarChangeListener(new SettingFontSeekListener(SettingPreferenceActivity.this));
	}  

	public final void showBackgroundDialog() {
		
		dialog = new DialogBuilder(this);  
		dialog.setTitle(R.string.setting);  
		dialogView = inflater.inflate(R.layout.popupwindow, null);
		
		colorOption1 = (ImageView)dialogView.findViewById(R.id.popupwindow_ImageView01);
		colorOption2 = (ImageView)dialogView.findViewById(R.id.popupwindow_ImageView02);
		colorOption3 = (ImageView)dialogView.findViewById(R.id.popupwindow_ImageView03);
		colorOption4 = (ImageView)dialogView.findViewById(R.id.popupwindow_ImageView04);
		colorOption5 = (ImageView)dialogView.findViewById(R.id.popupwindow_ImageView05);
		
		
		colorOption2.setOnClickListener(this);  
		colorOption3.setOnClickListener(this);  
		colorOption1.setOnClickListener(this);  
		colorOption4.setOnClickListener(this);  
		colorOption5.setOnClickListener(this);  
		
		// Rereads the stored values each time the dialog opens, so the swatches reflect what
		// onClick last saved.
		backgroundColor = settingsStore.getInt("backgroundCorol", 4);
		fontSize = settingsStore.getInt("fontsize", 16);
		// The selected swatch uses its "b" image and the others their "a" image. A value outside 0
		// to 4 shows every swatch unselected.
		if(backgroundColor == 0){
			colorOption1.setImageResource(R.drawable.s1b);
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5a);  
		}else if(backgroundColor == 1){
			colorOption1.setImageResource(R.drawable.s1a);
			colorOption2.setImageResource(R.drawable.s2b);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5a);  
		}else if(backgroundColor == 2){
			colorOption1.setImageResource(R.drawable.s1a);
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3b);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5a);  
		}else if(backgroundColor == 3){
			colorOption1.setImageResource(R.drawable.s1a);
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4b);  
			colorOption5.setImageResource(R.drawable.s5a);  
		}else if(backgroundColor == 4){
			colorOption1.setImageResource(R.drawable.s1a);
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5b);  
		}else{
			colorOption1.setImageResource(R.drawable.s1a);
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5a);  
		}
		
		// The choice is already stored by onClick when a swatch is tapped, before OK is pressed.
		dialog.setPositiveButton(R.string.ok,new BackgroundConfirmClickListener(SettingPreferenceActivity.this)).setContentView(dialogView).show();
	}
	
	@Override
	public void onClick(View v) {
		// Each case stores the background index, the font size held in the field and the paired
		// font colour. It then redraws the swatches so the tapped one shows as selected. Ids other
		// than the five swatches do nothing.
		switch (v.getId()) {
		
		case  R.id.popupwindow_ImageView01:
       	 	fontColor = 5;
       	 	settingsStore.putInt("backgroundCorol", 0);
       	 	// Also rewrites fontsize with the saved size this dialog read when it opened.
       	 	settingsStore.putInt("fontsize", fontSize);
			settingsStore.putInt("fontCorol", fontColor);
			colorOption1.setImageResource(R.drawable.s1b);
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5a);  
			break;
   	
       case  R.id.popupwindow_ImageView02:
       	 	fontColor = 6;
       	 	settingsStore.putInt("backgroundCorol", 1);
       	 	settingsStore.putInt("fontsize", fontSize);
			settingsStore.putInt("fontCorol", fontColor);
			colorOption1.setImageResource(R.drawable.s1a);  
			colorOption2.setImageResource(R.drawable.s2b);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5a);  
			break;
			
		case  R.id.popupwindow_ImageView03:
       	 	fontColor = 7;
       	 	settingsStore.putInt("backgroundCorol", 2);
       	 	settingsStore.putInt("fontsize", fontSize);
			settingsStore.putInt("fontCorol", fontColor);
			colorOption1.setImageResource(R.drawable.s1a);  
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3b);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5a);  
			break;
			
		case  R.id.popupwindow_ImageView04:
       	 	fontColor = 8;
       	 	settingsStore.putInt("backgroundCorol", 3);
       	 	settingsStore.putInt("fontsize", fontSize);
			settingsStore.putInt("fontCorol", fontColor);
			colorOption1.setImageResource(R.drawable.s1a);  
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4b);  
			colorOption5.setImageResource(R.drawable.s5a);  
			break;
			
		case  R.id.popupwindow_ImageView05:
       	 	fontColor = 9;
       	 	settingsStore.putInt("backgroundCorol", 4);
       	 	settingsStore.putInt("fontsize", fontSize);
			settingsStore.putInt("fontCorol", fontColor);
			colorOption1.setImageResource(R.drawable.s1a);  
			colorOption2.setImageResource(R.drawable.s2a);  
			colorOption3.setImageResource(R.drawable.s3a);  
			colorOption4.setImageResource(R.drawable.s4a);  
			colorOption5.setImageResource(R.drawable.s5b);  
			break;   
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(SettingPreferenceActivity.this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(SettingPreferenceActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The null check and reset mean the helper is closed at most once.
		if(dbHelper != null){
			dbHelper.close() ;
			dbHelper = null ;
		}
	}

}
