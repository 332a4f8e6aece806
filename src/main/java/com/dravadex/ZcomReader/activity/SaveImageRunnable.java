package com.dravadex.ZcomReader.activity;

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

        int imageIndex = clickListener.activity.gallery.getCurrentPosition();
        String imagePath = (String) clickListener.activity.imagePaths.get(imageIndex);
        File mmFile = new File(imagePath);
        if (mmFile.exists()) {
            File parentFile = new File("/mnt/sdcard/zcomimage");
            if (!parentFile.exists()) {
                parentFile.mkdir();
            }

            String fileName = "/mnt/sdcard/zcomimage" + File.separator + mmFile.getName();
            if (new File(fileName).exists()) {
                clickListener.activity.handler.post(new SaveSuccessToastRunnable(this));
            } else {
                FileInputStream fis;
                try {
                    fis = new FileInputStream(mmFile);

                    // 将其保存到sd卡
                    ViewPagerActivity.saveStreamToFile(fis,
                            fileName);

                    clickListener.activity.handler.post(new SaveCompleteToastRunnable(this));

                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }

            }
        }
    }
}
