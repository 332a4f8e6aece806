/*
 * Share screen that pre-fills an editable note with the "content" extra and stores the "apkUrl"
 * extra. onCreate sets the title, wires the back, search and send buttons to their listeners, and
 * puts the cursor at the end of the pre-filled text. contentEdit is package-visible, unlike the
 * other fields.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.NoteEditText;
import com.dravadex.ZcomReader.base.components.PopupMenuHelper;

public class ShareChatOnActivity extends BaseActivity {

    private Button sendButton;

    private String content;
    private String apkUrl;

    NoteEditText contentEdit;

    private PopupMenuHelper popupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chaton);
        popupMenu = new PopupMenuHelper(this);
        Button backBtn = (Button) findViewById(R.id.backbutton);
        backBtn.setOnClickListener(new ShareChatCloseListener(this));

        TextView tv = (TextView) findViewById(R.id.mag);
        tv.setText(R.string.chaton_fenxiang);
        findViewById(R.id.button).setOnClickListener(new ShareChatSearchListener(this));

        Intent intent = getIntent();
        apkUrl = intent.getStringExtra("apkUrl");
        content = intent.getStringExtra("content");

        sendButton = (Button) findViewById(R.id.sendButton);
        contentEdit = (NoteEditText) findViewById(R.id.contentET);
        // If the content extra is missing, this receives null and the field starts empty.
        contentEdit.setText(content);
        Editable etext = contentEdit.getText();
        // Moves the cursor after the pre-filled text so that typing appends to it.
        Selection.setSelection(etext, etext.length());
        sendButton.setOnClickListener(new ShareChatSendListener(this));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reports the session to MobclickAgent. This call and the one in onResume are paired.
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
