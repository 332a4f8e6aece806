/*
 * Opens SearchActivity on top of the info screen, which is not finished and so stays underneath
 * it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class MagInfoSearchClickListener implements android.view.View.OnClickListener {

    MagInfoSearchClickListener(MagInfoActivity activity){
        this.activity = activity;
    }
    final MagInfoActivity activity;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
