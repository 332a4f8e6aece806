/*
 * On confirm, starts MagazineCoverCacheThread if the checkbox is ticked, then dismisses the dialog
 * and finishes the activity without waiting for that thread.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.CheckBox;

final class ConfirmClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final CheckBox checkBox;

    ConfirmClickListener(BaseActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public final void onClick(View view) {
        if(this.checkBox.isChecked()) {
            new MagazineCoverCacheThread(this).start();
        }

        this.activity.dialogBuilder.dismiss();
        this.activity.finish();
    }
}
