/*
 * Starts SearchActivity on click, using the scan result activity itself as the context.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class ScanResultOpenSearchClickListener implements View.OnClickListener {
    final ScanResultActivity activity;

    ScanResultOpenSearchClickListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SearchActivity.class);
        this.activity.startActivity(intent);
    }
}
