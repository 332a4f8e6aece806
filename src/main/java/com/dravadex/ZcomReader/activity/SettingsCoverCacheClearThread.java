/*
 * Background thread for the second settings screen that deletes the magazinecover directory under
 * the application root, the same path that MagazineCoverCacheClearThread clears.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.utils.file.FileUtils;

import java.io.File;

final class SettingsCoverCacheClearThread extends Thread {
    final SettingPreferenceActivity2 activity;

    SettingsCoverCacheClearThread(SettingPreferenceActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FileUtils.delete(((ZcomReaderApplication) activity.getApplication())
            .getRootDir() + File.separator + "magazinecover" + File.separator);
    }
}
