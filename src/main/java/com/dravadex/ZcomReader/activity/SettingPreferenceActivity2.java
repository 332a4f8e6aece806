/*
 * Settings screen backed by PreferenceHelper. onCreate reads the stored font size (default 16) and
 * sound flag (default false) into the views and wires up the rows. onClick handles the sound
 * toggle, cover cache clearing and the feedback row. Font size changes go to
 * FontSizeSaveSeekListener. fontSize and fontSizeText are package-visible, unlike the other views.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;

/**
 * 设置首选项
 */
public class SettingPreferenceActivity2 extends Activity implements View.OnClickListener {

    PreferenceHelper prefs;

    int fontSize;
    TextView fontSizeText;

    private SeekBar fontSeekBar;


    private LinearLayout soundLayout;
    private CheckBox soundCheckBox;

    private LinearLayout cacheLayout;
    private LinearLayout feedbackLayout;
    private TextView versionText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_sound:
                // Tapping anywhere on the sound row flips the checkbox and writes the new state,
                // so the view and the preference stay in step.
                boolean checked = soundCheckBox.isChecked();
                if (checked) {
                    soundCheckBox.setChecked(false);
                    prefs.putBoolean("z_settings_sound", false);
                } else {
                    soundCheckBox.setChecked(true);
                    prefs.putBoolean("z_settings_sound", true);
                }
                break;
            case R.id.settings_remove_cache:

                // The toast shows at once, while the clearing thread may still be running.
                new SettingsCoverCacheClearThread(this).start();
                Toast.makeText(this, R.string.huancunyiqingchu, Toast.LENGTH_SHORT).show();
                break;
            case R.id.settings_feedback:

                startActivity(new Intent(this, SuggestionActivity.class));

                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_preference);

        prefs = new PreferenceHelper(this);

        fontSize = prefs.getInt("fontsize", 16);
        fontSizeText = (TextView) findViewById(R.id.fontSub);
        fontSeekBar = (SeekBar) findViewById(R.id.settings_font);


        soundLayout = (LinearLayout) findViewById(R.id.settings_sound);
        soundCheckBox = (CheckBox) findViewById(R.id.setting_cb);


        cacheLayout = (LinearLayout) findViewById(R.id.settings_remove_cache);
        feedbackLayout = (LinearLayout) findViewById(R.id.settings_feedback);
        versionText = (TextView) findViewById(R.id.ver_name);


        // All three rows send their clicks to onClick, which dispatches by view id.
        soundLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        versionText.setText(getResources().getText(R.string.settings_ver_code) + SystemInfoUtils.getVersionName(this));

        // The bar runs from 0 to 20 with an offset of 10, so font sizes 10 to 30 map onto it. The
        // default size of 16 puts the thumb at 6.
        fontSeekBar.setMax(20);
        fontSeekBar.setProgress(fontSize - 10);
        fontSeekBar.setSecondaryProgress(0);
        fontSizeText.setText("" + fontSize);
        fontSeekBar.setOnSeekBarChangeListener(new FontSizeSaveSeekListener(this));

        boolean flag = prefs.getBoolean("z_settings_sound", false);
        soundCheckBox.setChecked(flag);
        findViewById(R.id.backbutton).setOnClickListener(new SettingsCloseClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);        //友盟统计
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);   //友盟统计
    }
}
