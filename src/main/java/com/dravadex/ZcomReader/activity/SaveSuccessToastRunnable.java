/*
 * Posted by SaveImageRunnable when the target file already exists in the save folder; it shows the
 * same is_saved toast that a fresh copy shows.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class SaveSuccessToastRunnable implements Runnable {
    final SaveImageRunnable saveRunnable;

    SaveSuccessToastRunnable(SaveImageRunnable saveRunnable) {
        this.saveRunnable = saveRunnable;
    }

    @Override
    public final void run() {
        Toast.makeText(saveRunnable.clickListener.activity, R.string.is_saved, Toast.LENGTH_SHORT).show();
    }
}
