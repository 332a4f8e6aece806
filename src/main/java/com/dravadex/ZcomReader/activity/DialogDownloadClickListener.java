/*
 * On click, parses the app's download address and opens it with an ACTION_VIEW intent, so the
 * system picks a handler. It then finishes the dialog activity.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialogDownloadClickListener implements View.OnClickListener {
	final BoutiqueDialogActivity activity;

	DialogDownloadClickListener(BoutiqueDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse(activity.app.getDownload());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		activity.finish();
	}
}
