/*
 * Posted with an ApiException from BoutiqueLoadThread. It replaces the contents of the category
 * list container with an inflated error layout that fills the parent and shows the exception's
 * message.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class ErrorViewRunnable implements Runnable {
	final BoutiqueLoadThread owner;
	final ApiException error;

	ErrorViewRunnable(BoutiqueLoadThread loadThread,
			ApiException apiException) {
		this.owner = loadThread;
		this.error = apiException;
	}

	@Override
	public final void run() {
		LinearLayout categoryListView = (LinearLayout) owner.activity
				.findViewById(R.id.categoryListview);
		View errorLayout = owner.activity.layoutInflater.inflate(
				R.layout.error_layout, null);
		errorLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		TextView errorMessageView = (TextView) errorLayout
				.findViewById(R.id.error_message);
		errorMessageView.setText(error.getErrorMessage());
		// Existing children are removed first, so the error layout ends up as the container's only
		// child.
		categoryListView.removeAllViews();
		categoryListView.addView(errorLayout);
	}
}
