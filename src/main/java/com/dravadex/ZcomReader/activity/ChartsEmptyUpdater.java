/*
 * Runs on the activity's handler when ChartsLoader gets an empty or null page. If magazines are
 * already shown, it only toasts an error. Otherwise it replaces the contents of the
 * categoryListview container with the error layout.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class ChartsEmptyUpdater implements Runnable {
	
	final ChartsLoader loader;
	ChartsEmptyUpdater(ChartsLoader loader){
		this.loader=loader;
	}
	
	@Override
	public final void run() {
		if(loader.activity.magazines!=null && loader.activity.magazines.size()>0){
			Toast.makeText(loader.activity, loader.activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
		} else {
			LinearLayout container = (LinearLayout)loader.activity.findViewById(R.id.categoryListview);
			View errorView = loader.activity.inflater.inflate(R.layout.error_layout,null);
			errorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			// If the container is not in the current layout, nothing is replaced.
			if(container!=null){
				container.removeAllViews();
				container.addView(errorView);
			}
		}
	}
}
