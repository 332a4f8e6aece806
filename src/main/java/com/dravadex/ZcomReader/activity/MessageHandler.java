/*
 * Applies the activity's update messages on the handler's thread, chosen by the what code. The
 * codes cover shelf refreshes, closing progressDialog3, download progress for shelf magazines, and
 * APK download progress and completion. Completion also starts the install.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.config.ThemeColors;

final class MessageHandler extends Handler{
    MessageHandler(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            // refresh the magazine shelf list
            case 1:
                if (this.activity.shelfAdapter != null)
                    this.activity.shelfAdapter.notifyDataSetChanged();
                break;

            // Only closes progressDialog3 when it exists; no data is changed.
            case 1000:
                if (this.activity.progressDialog3 != null)
                    this.activity.progressDialog3.dismiss();
                break;

            // Progress 100 caches the value and sets download state 3, -1 sets state 4, -2 sets
            // state 2, and any other value is only cached. The cache key is the id as text, so 42
            // becomes "42".
            case 100:

                int id = data.getInt("id");
                int progress = data.getInt("progress");

                try {
                    int size = (this.activity.shelfMagazines != null)
                            ? this.activity.shelfMagazines.size() : 0;
                    for (int i = 0; i < size; i++) {
                        if (id == this.activity.shelfMagazines
                                .get(i).getId()) {
                            if (progress == 100) {
                                ThemeColors.downloadProgress.put(id + "",
                                        progress);
                                this.activity.shelfMagazines
                                        .get(i).setDownloadState(3);
                            } else if (progress == -1) {
                                this.activity.shelfMagazines
                                        .get(i).setDownloadState(4);
                            } else if (progress == -2) {
                                this.activity.shelfMagazines
                                        .get(i).setDownloadState(2);
                            } else {
                                ThemeColors.downloadProgress.put(id + "",
                                        progress);
                            }

                            if (this.activity.shelfAdapter != null) {
                                this.activity.shelfAdapter.notifyDataSetChanged();
                            }
                            // Only the first shelf magazine with a matching id is updated.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 123:
                // Integer percent of the APK read so far, e.g. 512 of 2048 bytes gives 25. apkSize
                // must be non-zero, or the division throws ArithmeticException.
                int percent = this.activity.apkBytesRead * 100
                        / this.activity.apkSize;
                this.activity.progressDialog.setProgress(percent);
                break;
            case 124:
                this.activity.progressDialog.setMessage(activity.getResources()
                        .getString(R.string.downloadfinish));
                // The finish message is set and the install started before the dialog is
                // cancelled. The APK is read from cachePath plus /ZcomReader.apk.
                this.activity.installApk(
                        this.activity.cachePath + "/ZcomReader.apk");
                this.activity.progressDialog.cancel();
                break;
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
