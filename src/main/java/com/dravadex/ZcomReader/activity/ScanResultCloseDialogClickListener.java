/*
 * Click handler that keeps its ScanResultActivity and dismisses that activity's shared tipDialog,
 * the same dialog the cancel-download listener and progress handler also dismiss.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class ScanResultCloseDialogClickListener implements View.OnClickListener {
    final ScanResultActivity activity;

    ScanResultCloseDialogClickListener(ScanResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the tip dialog; nothing is reloaded.
     */
    public final void onClick(View view) {
        this.activity.tipDialog.dismiss();
    }
}
