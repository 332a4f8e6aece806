/*
 * Deletes the magazinecover directory under the application's root directory on a background
 * thread, so the file deletion started from ClearCachePreferenceClickListener stays off the UI
 * thread.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.utils.file.FileUtils;

import java.io.File;

final class MagazineCoverCacheClearThread extends Thread {
    final ClearCachePreferenceClickListener listener;

    MagazineCoverCacheClearThread(final ClearCachePreferenceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        FileUtils.delete(((ZcomReaderApplication) listener.activity.getApplication())
            .getRootDir()
            + File.separator + "magazinecover" + File.separator);
    }
}
