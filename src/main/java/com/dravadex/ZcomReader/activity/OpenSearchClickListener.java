/*
 * Click listener on the new-magazine screen that opens SearchActivity and leaves
 * NewMagazineActivity running, so back returns to it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开搜索界面
 */
final class OpenSearchClickListener implements View.OnClickListener {
    final NewMagazineActivity activity;

    OpenSearchClickListener(NewMagazineActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
