/*
 * Fetches icons for the rows currently on screen, from firstPosition to lastPosition inclusive,
 * once scrolling stops. Each missing cover bitmap is cached and stored on its MagazineVO, plus the
 * detail image when position 0 is visible. After each position it posts a
 * VisibleIconNotifyRunnable so the adapter redraws. The pass stops early when running is false or
 * the thread is interrupted, and any exception ends it.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.BitmapLoader;
import com.dravadex.ZcomReader.vo.MagazineVO;

public final class VisibleIconLoadThread extends Thread {
   private boolean running;
   private int firstPosition;
   private int lastPosition;
   final ScanResultActivity activity;
   public VisibleIconLoadThread(ScanResultActivity activity, int firstPosition, int lastPosition) {
      this.running = true;
      this.firstPosition = -1;
      this.lastPosition = -1;
      this.activity = activity;
      this.firstPosition = firstPosition;
      this.lastPosition = lastPosition;
   }

   public final void run() {
      try {
         // Runs only when the range spans at least two positions and lastPosition is a valid list
         // index. A visible footer has position equal to the list size, so it fails this check.
         if(this.activity.magazines != null && this.firstPosition < this.lastPosition && this.activity.magazines.size() > this.lastPosition) {
            // The loop advances the firstPosition field itself, so the range is used up once the
            // thread finishes.
            for(BitmapLoader loader = BitmapLoader.getInstance(); this.firstPosition <= this.lastPosition; ++this.firstPosition) {
               MagazineVO vo = this.activity.magazines.get(this.firstPosition);
               if(!this.running || this.isInterrupted()) {
                  return;
               }

               if(vo != null && vo.getIcon() == null && vo.getImage_cover() != null && !"".equals(vo.getImage_cover())) {
                  Bitmap bitmap = loader.load(this.activity, vo.getImage_cover()).get();
                  ScanResultActivity.addBitmapToCache(this.activity, bitmap);
                  vo.setIcon(bitmap);
               }

               // Position 0 is the header row, the only one that shows the detail image.
               if(vo != null && vo.getIcon1() == null && vo.getImage_detail() != null && !"".equals(vo.getImage_detail()) && this.firstPosition == 0) {
                  Bitmap bitmap = loader.load(this.activity, vo.getImage_detail()).get();
                  ScanResultActivity.addBitmapToCache(this.activity, bitmap);
                  vo.setIcon1(bitmap);
               }

               this.activity.updateHandler.post(new VisibleIconNotifyRunnable(this));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
