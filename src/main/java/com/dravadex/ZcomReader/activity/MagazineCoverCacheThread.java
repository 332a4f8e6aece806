/*
 * Deletes the magazinecover directory under the application's root directory on a background
 * thread. The path is resolved through the activity held by the ConfirmClickListener this thread
 * was built with.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.utils.file.FileUtils;

import java.io.File;

final class MagazineCoverCacheThread extends Thread {
   final ConfirmClickListener listener;

   MagazineCoverCacheThread(ConfirmClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      FileUtils.delete(((ZcomReaderApplication) listener.activity.getApplication()).getRootDir()
            + File.separator + "magazinecover" + File.separator);
   }
}
