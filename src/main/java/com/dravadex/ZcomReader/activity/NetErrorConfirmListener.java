/*
 * On click, opens the system wireless settings screen with request code 0, then shows the
 * activity's dialogBuilder again.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class NetErrorConfirmListener implements View.OnClickListener {
   final BaseActivity activity;

   NetErrorConfirmListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      activity.startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
      activity.dialogBuilder.show();
   }
}
