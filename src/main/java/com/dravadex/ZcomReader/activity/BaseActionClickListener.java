/*
 * Closes the activity's dialogBuilder dialog when tapped, leaving the activity open.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class BaseActionClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.dialogBuilder.dismiss();
    }
}
