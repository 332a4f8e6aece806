/*
 * Shows the page named by the "link" extra in a WebView with JavaScript enabled. Load progress
 * goes to ProgressChromeClient, which is given this activity with its package-visible
 * contentLayout and progressBar. The activity's popup menu stands in for the options menu.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String link;

    private PopupMenuHelper popupMenu;

    LinearLayout contentLayout;

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        Intent intent = getIntent();
        link = intent.getStringExtra("link");

        popupMenu = new PopupMenuHelper(this);

        //返回按钮
        Button backBtn = (Button) findViewById(R.id.backbutton);
        backBtn.setOnClickListener(new WebCloseClickListener(this));

        TextView tv = (TextView) findViewById(R.id.mag);
        tv.setText("\ufffd\uedaf");
        findViewById(R.id.button).setOnClickListener(new WebViewSearchClickListener(this));

        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scrollbars are drawn over the content inside the padding and take no layout width.
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        contentLayout = (LinearLayout) findViewById(R.id.content);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        webView.setWebChromeClient(new ProgressChromeClient(this));

        // Loading starts last, after the chrome client is set, so progress is reported from the
        // first load.
        webView.loadUrl(link);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single placeholder item makes the menu exist, so onMenuOpened is reached when the menu
        // is requested.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false keeps the system menu from opening, so only the popup shows.
        popupMenu.show();
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
