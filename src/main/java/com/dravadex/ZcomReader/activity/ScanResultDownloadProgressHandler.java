/*
 * Turns download-progress messages into state on the magazine list. Each message carries an "id"
 * and a "progress" extra. The first magazine in activity.magazines with that id is updated: its
 * download state may change, and its progress is kept in the shared ThemeColors.downloadProgress
 * map under the id as a string. The adapter is then told to redraw. An id with no match changes
 * nothing.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class ScanResultDownloadProgressHandler extends Handler {
    final ScanResultActivity activity;

    ScanResultDownloadProgressHandler(ScanResultActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // Only what == 100, as sent by ScanResultDownloadProgressReceiver, is handled; any other message is
        // ignored.
        switch (msg.what) {
            case 100:
                int id = bundle.getInt("id");
                int progress = bundle.getInt("progress");
                try {
                    // The bound is checked again on every pass, so a null list runs zero times
                    // instead of throwing, and the search stops at the first match.
                    for (int i = 0; i < (this.activity.magazines != null ? this.activity.magazines.size() : 0); i++) {
                        if (id == this.activity.magazines.get(i).getId()) {
                            // 100 stores the final value and sets state 3, -1 sets state 4, and -2
                            // sets state 2. Any other value only stores the progress in
                            // ThemeColors.downloadProgress.
                            if (progress == 100) {
                                // Example: id 42 with progress 100 stores "42" → 100, marks state
                                // 3 and closes any open tip dialog.
                                ThemeColors.downloadProgress.put(String.valueOf(id), progress);
                                this.activity.magazines.get(i).setDownloadState(3);
                                if (this.activity.tipDialog != null) {
                                    this.activity.tipDialog.dismiss();
                                }
                            } else if (progress == -1) {
                                // The negative codes are not written to the progress map, so the
                                // last stored percentage for that id stays in it.
                                this.activity.magazines.get(i).setDownloadState(4);
                            } else if (progress == -2) {
                                this.activity.magazines.get(i).setDownloadState(2);
                            } else {
                                // Example: id 42 with progress 37 stores "42" → 37 and leaves the
                                // download state as it was.
                                ThemeColors.downloadProgress.put(String.valueOf(id), progress);
                            }
                            if (this.activity.magazineAdapter != null) {
                                this.activity.magazineAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Any exception, such as a null bundle, is printed and the update is dropped.
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
