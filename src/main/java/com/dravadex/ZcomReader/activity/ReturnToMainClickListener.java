/*
 * Opens RecommendAndCategoryMagazineActivity3 from the scan result screen, then finishes the scan
 * result activity so Back no longer returns to it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class ReturnToMainClickListener implements View.OnClickListener {
    private final ScanResultActivity activity;

    ReturnToMainClickListener(ScanResultActivity scanResultActivity) {
        activity = scanResultActivity;
    }

    public final void onClick(View v) {
        activity.startActivity(new Intent(activity.activityContext, RecommendAndCategoryMagazineActivity3.class));
        activity.finish();
    }
}
