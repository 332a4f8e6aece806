/*
 * Copies the currently selected gallery image into a zcomimage folder on external storage. The
 * selected gallery position indexes zoomPaths to find the local file; if that file is missing,
 * nothing happens. If a file with the same name already exists in the folder, the copy is skipped
 * and the same saved toast is still posted.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 图集页面：图片保存功能实现。
 *
 */
final class SaveImageRunnable implements Runnable {
    final SaveImageClickListener clickListener;

    SaveImageRunnable(SaveImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {

        int imageIndex = clickListener.activity.gallery.getSelectedItemPosition();
        String imagePath = clickListener.activity.zoomPaths.get(imageIndex);
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            File parentFile = new File(Environment.getExternalStorageDirectory(), "zcomimage");
            if (!parentFile.exists()) {
                // mkdir creates only this last directory level, so the storage root must already
                // exist.
                parentFile.mkdir();
            }

            String fileName = parentFile.getPath() + File.separator + imageFile.getName();
            if (new File(fileName).exists()) {
                clickListener.activity.handler.post(new SaveSuccessToastRunnable(this));
            } else {
                FileInputStream fis;
                try {
                    fis = new FileInputStream(imageFile);

                    // 将其保存到sd卡
                    if (ViewPagerActivity.copyToFile(fis,
                            fileName)) {
                        // A toast is posted only when copyToFile returns true; a failed copy shows
                        // nothing.
                        clickListener.activity.handler.post(new SaveCompleteToastRunnable(this));
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
