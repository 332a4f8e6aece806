/*
 * Validates the feedback form and starts the send. It first marks the activity as sending, then
 * checks network availability; without a network, the activity shows its network error dialog. An
 * empty content field is reported before an empty contact field. Only when both are filled is a
 * cancellable progress dialog shown and SuggestionSendThread started.
 */
package com.dravadex.ZcomReader.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;

/**
 * 意见反馈页面：发送按钮事件监听
 *
 */
final class SuggestionSendListener implements View.OnClickListener {
    final SuggestionActivity activity;

    /**
     * 【反馈发送】按钮构造器
     *
     * @param activity
     */
    SuggestionSendListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
	@Override
	public final void onClick(View v) {
		activity.sending = true;
        if (SystemInfoUtils.isNetworkAvailable(activity)) {
            // Only the exact empty string fails here; whitespace-only text such as a single space
            // passes, unlike the trimmed check on the share screen.
            if (activity.contentEdit.getText().toString() != null
                    && "".equals(activity.contentEdit.getText().toString())) {
                final Toast t = Toast.makeText(activity, R.string.fankuineirongkong,
                        Toast.LENGTH_LONG);
                t.show();
            } else if (activity.emailEdit.getText().toString() != null
                    && "".equals(activity.emailEdit.getText().toString())) {
                final Toast t = Toast.makeText(activity, R.string.lianxifangshikong,
                        Toast.LENGTH_LONG);
                t.show();
            } else {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setTitle(R.string.buttonsend);
				activity.progressDialog.setMessage(activity.getString(R.string.sending));
				activity.progressDialog.setCancelable(true);
				// Cancelling the dialog clears sending through SuggestionCancelListener, so a late
				// reply is ignored.
				activity.progressDialog.setOnCancelListener(new SuggestionCancelListener(this));
				activity.progressDialog.show();
				new SuggestionSendThread(this).start();
            }
        } else {
        	activity.showNetErrorDialog();
        }
    }
}
