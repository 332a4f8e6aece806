/*
 * Downloads a file from the activity's update URL into its cache directory on a background thread.
 * It writes the expected size and a running byte count into fields of the activity and reports
 * progress through its sendHandlerMessage method. One message goes out before the copy loop, one
 * after each chunk written, and a final one after the attempt whether it succeeded or threw.
 */
package com.dravadex.ZcomReader.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
    ApkDownloadThread(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(activity.updateUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = conn.getInputStream();
            // getContentLength returns -1 when the server sends no length, so apkSize can be -1
            // here.
            this.activity.apkSize = conn.getContentLength();
            File file = new File(this.activity.cachePath + "/ZcomReader.apk");
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int ch = -1;
            this.activity.sendHandlerMessage(0);
            while ((ch = is.read(buf)) != -1) {
                fos.write(buf, 0, ch);
                // This only adds to the total and never resets it, so a second run counts on top
                // of the first.
                activity.apkBytesRead += ch;
                activity.sendHandlerMessage(123);
            }
            is.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.sendHandlerMessage(124);
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
