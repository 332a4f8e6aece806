/*
 * Applies download progress messages with code 100, as sent by
 * MagazineListDownloadProgressReceiver, to the magazine in the list with the matching id, then
 * refreshes the adapter.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagazineListDownloadProgressHandler extends Handler {

    final MagazineListActivity activity;

    MagazineListDownloadProgressHandler(MagazineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle bundle = message.getData();
        switch (message.what) {
            case 100:
                int magId = bundle.getInt("id");
                int progress = bundle.getInt("progress");
                try {
                    // A null list gives size 0, so no magazine is touched.
                    int size = activity.magazines != null ? activity.magazines.size() : 0;
                    for (int i = 0; i < size; i++) {
                        int id = activity.magazines.get(i).getId();
                        if (magId == id) {
                            // Progress 100 stores the value, sets state 3 and closes any download
                            // dialog; -1 sets state 4 and -2 sets state 2. Any other value is only
                            // stored in ThemeColors.downloadProgress, keyed by the id as text;
                            // e.g. id 42 at 57 stores "42" with 57.
                            if (progress == 100) {
                                ThemeColors.downloadProgress.put(String.valueOf(magId), progress);
                                activity.magazines.get(i).setDownloadState(3);
                                if (activity.downloadDialog != null) {
                                    activity.downloadDialog.dismiss();
                                }
                            } else if (progress == -1) {
                                activity.magazines.get(i).setDownloadState(4);
                            } else if (progress == -2) {
                                activity.magazines.get(i).setDownloadState(2);
                            } else {
                                ThemeColors.downloadProgress.put(String.valueOf(magId), progress);
                            }
                            if (activity.adapter != null) {
                                activity.adapter.notifyDataSetChanged();
                            }
                            // Stops at the first matching id, so a later entry with the same id is
                            // not updated.
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception is printed and the message is dropped.
                    e.printStackTrace();
                }
                break;
        }
    }
}
