/*
 * Posted to the activity's updateHandler by IconLoadThread after each item, so the list adapter
 * redraws newly loaded icons on that handler's thread.
 */
package com.dravadex.ZcomReader.activity;

final class IconLoadNotifyRunnable implements Runnable {
   final IconLoadThread loader;
   IconLoadNotifyRunnable(IconLoadThread loader) {
      this.loader = loader;
   }
   public void run() {
      if(this.loader.activity.magazineAdapter != null){
         this.loader.activity.magazineAdapter.notifyDataSetChanged();
      }
   }
}
