/*
 * Sends the comment typed on the share screen through ShareChatClient and reacts to the integer
 * status it returns. Text that is empty or only whitespace is rejected with a toast before any
 * send. Status 1 closes the screen; status 6 shows the length-limit toast and keeps the text for
 * editing; every other status is ignored silently.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.share.chat.client.ShareChatClient;
import com.dravadex.ZcomReader.R;

/**
 * 分享页面：评论发送按钮事件监听
 *
 */
final class ShareChatSendListener implements View.OnClickListener {
    final ShareChatOnActivity activity;

    /**
     * 【评论发送】按钮构造器
     *
     * @param activity
     */
    ShareChatSendListener(ShareChatOnActivity activity) {
        this.activity = activity;
    }

	/*
     * 分享页面：评论发送 (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    @Override
    public final void onClick(View v) {
        final String contentText = activity.contentEdit.getText().toString();
        // Because of the trim, input such as three spaces counts as empty, but when text passes,
        // the untrimmed version is what gets sent.
        if (contentText == null || "".equals(contentText.trim())) {
            final Toast t = Toast.makeText(activity, R.string.fankuineirongkong,
                    Toast.LENGTH_LONG);
            t.show();
        } else {
            int flag = ShareChatClient.send(
                    activity, contentText);
            // 1：发送成功；6：超出最多发送字数
            switch (flag) {
                case 1: {
                    activity.finish();
                    break;
                }
                case 6: {
                    final Toast t = Toast.makeText(activity,
                            R.string.zuiduofasongzishu, Toast.LENGTH_LONG);
                    t.show();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
