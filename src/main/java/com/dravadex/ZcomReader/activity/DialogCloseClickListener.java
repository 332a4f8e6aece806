/*
 * Closes the boutique dialog activity when the bound view is clicked, and takes no other action.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
	final BoutiqueDialogActivity activity;

	DialogCloseClickListener(BoutiqueDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
