/*
 * Background pass that fetches the cover bitmap for each loaded magazine that lacks one, plus the
 * detail image for list index 0. Each bitmap is put in the activity's bitmap cache and stored on
 * its MagazineVO. After every item, loaded or not, it posts an IconLoadNotifyRunnable so the
 * adapter redraws. The thread waits 500 ms before starting, reads the list size once, and stops
 * early when running is false or the thread is interrupted. Any exception from loading ends the
 * rest of the pass.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.BitmapLoader;
import com.dravadex.ZcomReader.vo.MagazineVO;

public final class IconLoadThread extends Thread {
   private boolean running;
   final ScanResultActivity activity;

   public IconLoadThread(ScanResultActivity activity) {
      this.running = true;
      this.activity = activity;
   }

   public final void run() {
      try {
         Thread.sleep(500L);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         if(this.activity.magazines != null && this.activity.magazines.size() > 0) {
            int size = this.activity.magazines.size();
            BitmapLoader loader = BitmapLoader.getInstance();
            for(int i = 0; i < size; ++i) {
               MagazineVO vo = this.activity.magazines.get(i);
               if(!this.running || this.isInterrupted()) {
                  return;
               }

               if(vo != null && vo.getIcon() == null && vo.getImage_cover() != null && !"".equals(vo.getImage_cover())) {
                  // The value returned by get() is stored as-is, so a null result leaves getIcon()
                  // null and the item is retried on a later pass.
                  Bitmap bitmap = loader.load(this.activity, vo.getImage_cover()).get();
                  ScanResultActivity.addBitmapToCache(this.activity, bitmap);
                  vo.setIcon(bitmap);
               }

               // The detail image is only needed for the first (header) item
               if(vo != null && vo.getIcon1() == null && vo.getImage_detail() != null && !"".equals(vo.getImage_detail()) && i == 0) {
                  Bitmap bitmap = loader.load(this.activity, vo.getImage_detail()).get();
                  ScanResultActivity.addBitmapToCache(this.activity, bitmap);
                  vo.setIcon1(bitmap);
               }

               this.activity.updateHandler.post(new IconLoadNotifyRunnable(this));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
