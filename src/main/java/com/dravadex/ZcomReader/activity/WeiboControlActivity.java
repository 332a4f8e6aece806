/*
 * Account screen that shows the stored "screenName" preference and hands the logout button to
 * UnbindClickListener. onCreate reads the name only once, so a change made elsewhere appears only
 * when the screen is recreated.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;

public class WeiboControlActivity extends BaseActivity {

    private TextView titleText;
    private Button logoutButton;
    private TextView screenNameText;

    PreferenceHelper prefs;

    private String screenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibocontrol);

        prefs = new PreferenceHelper(this);

        titleText = (TextView) findViewById(R.id.title);
        logoutButton = (Button) findViewById(R.id.button_zhuxiao);
        screenNameText = (TextView) findViewById(R.id.textView_screenname);

        titleText.setText(R.string.weiboguanli);

        // UnbindClickListener gets the activity itself, and prefs is reachable through it as a
        // package-visible field.
        logoutButton.setOnClickListener(new UnbindClickListener(this));

        screenName = prefs.getString("screenName", "");

        //获取微博名称
        if (screenName != null) {
            screenNameText.setText(screenName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session reporting to MobclickAgent, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
