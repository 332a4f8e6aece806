/*
 * Skip action for the cover page: cancels the activity's timer so its scheduled move does not fire
 * again, then goes to the recommend screen at once.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class CoverPageCancelClickListener implements View.OnClickListener {

	CoverPageCancelClickListener(CoverPageActivity activity) {
		this.activity = activity;
	}

	final CoverPageActivity activity;

	@Override
	public final void onClick(View view) {
		activity.timer.cancel();
		activity.goToRecommend();
	}
}
