/*
 * Shows the outcome of a feedback send on the main looper. Code 0, which SuggestionSendThread
 * posts when the API answers success, dismisses the progress dialog, shows a toast and closes the
 * screen. Code 1 dismisses the dialog and shows a failure toast but keeps the form open. Any other
 * code is ignored.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

/**
 * 意见反馈页面：发送消息处理
 *
 */
public final class SuggestionHandler extends Handler {
	final SuggestionActivity activity;

	/**
	 * 意见返回消息：HandlerMessage处理队列。
	 *
	 * @param activity
	 * @param mainLooper
	 */
	public SuggestionHandler(SuggestionActivity activity, Looper mainLooper) {
		super(mainLooper);
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		final Toast t;
		switch (msg.what) {
		case 0:
			activity.progressDialog.dismiss();
			t = Toast.makeText(activity, R.string.fasongchenggong, Toast.LENGTH_LONG);
			t.show();
			activity.finish();
			break;
		case 1:
			activity.progressDialog.dismiss();
			t = Toast.makeText(activity, R.string.fasongshibai, Toast.LENGTH_LONG);
			t.show();
			break;
		default:
			break;
		}
	}
}
