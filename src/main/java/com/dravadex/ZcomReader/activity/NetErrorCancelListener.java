/*
 * Dismisses the owning BaseActivity's dialogBuilder on click, without opening settings or
 * reshowing the dialog as the confirm listener does.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class NetErrorCancelListener implements View.OnClickListener {
   final BaseActivity activity;

   NetErrorCancelListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      activity.dialogBuilder.dismiss();
   }
}
