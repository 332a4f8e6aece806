/*
 * Runs on the activity's handler when the popular-magazine request throws an ApiException. With
 * rows already loaded, only a generic error toast is shown and the list stays. With none, the
 * content container is emptied and replaced by the error layout, which shows the exception's
 * message.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class ChartsErrorUpdater implements Runnable {
	
	final ApiException exception;
	final ChartsLoader loader;
	ChartsErrorUpdater(ChartsLoader loader,ApiException exception){
		this.loader=loader;
		this.exception=exception;
	}
	
	@Override
	public final void run() {
		if(loader.activity.magazines!=null && loader.activity.magazines.size()>0){
			Toast.makeText(loader.activity, loader.activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
		} else {
			LinearLayout container = (LinearLayout)loader.activity.findViewById(R.id.content);
			View errorView = loader.activity.inflater.inflate(R.layout.error_layout,null);
			errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			TextView errorMsg = (TextView)errorView.findViewById(R.id.error_message);
			errorMsg.setText(exception.getErrorMessage());
			// Unlike the empty case, the container is used here without a null check, so
			// R.id.content has to exist in the current layout.
			container.removeAllViews();
			container.addView(errorView);
		}
	}
}
