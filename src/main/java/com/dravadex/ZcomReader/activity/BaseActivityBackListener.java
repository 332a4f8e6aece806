package com.dravadex.ZcomReader.activity;

import android.view.View;

final class BaseActivityBackListener implements View.OnClickListener {
   final BaseActivity activity;

   BaseActivityBackListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // Shows the same dialog again on every click.
      activity.dialogBuilder.show();
   }
}
