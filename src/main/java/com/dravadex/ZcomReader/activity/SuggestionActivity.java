/*
 * Feedback screen with a content field and an email field. onCreate only binds the views and hands
 * the back and send buttons to SuggestionCloseListener and SuggestionSendListener. contentEdit,
 * emailEdit, progressDialog and sending are package-visible fields.
 */
package com.dravadex.ZcomReader.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;

public class SuggestionActivity extends BaseActivity {

    private ImageButton sendButton;

    EditText contentEdit, emailEdit;

    ProgressDialog progressDialog;

    private PopupMenuHelper popupMenu;

    /**
     * sending starts as true.
     */
    Boolean sending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion);

        popupMenu = new PopupMenuHelper(this);

        sendButton = (ImageButton) findViewById(R.id.sendButton);
        contentEdit = (EditText) findViewById(R.id.suggestion_content);
        emailEdit = (EditText) findViewById(R.id.suggestion_email);

        findViewById(R.id.backbutton).setOnClickListener(new SuggestionCloseListener(this));

        sendButton.setOnClickListener(new SuggestionSendListener(this));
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
