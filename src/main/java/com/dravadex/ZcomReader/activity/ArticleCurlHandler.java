/*
 * Receives messages whose what field is a page index. When the activity's article list exists, it
 * updates the page label and currentIndex; when the list is null, it shows a message in
 * linearLayout3 instead.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Handler;
import android.os.Message;

import com.dravadex.ZcomReader.R;

final class ArticleCurlHandler extends Handler {

    final ArticleCurlPageActivity activity;

    ArticleCurlHandler(ArticleCurlPageActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if(this.activity.articles != null) {
            if(message.what <= this.activity.articles.size()) {
                this.activity.updatePageLabel(message.what);
                this.activity.currentIndex = message.what;
            }
        } else {
            this.activity.showMessageInLayout(this.activity.getResources().getString(R.string.sdkabucunzai), R.id.linearLayout3);
        }

    }
}
