/*
 * A click only closes the activity's download dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class MagInfoRefreshClickListener implements View.OnClickListener {

        MagInfoRefreshClickListener(MagInfoActivity activity){
                this.activity = activity;
        }

        final MagInfoActivity activity;

        @Override
        public final void onClick(View view){
                activity.downloadDialog.close();
        }

}
