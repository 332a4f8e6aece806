/*
 * Posted to the gallery activity's handler after a new copy of the image has been written; it
 * shows the short is_saved toast.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class SaveCompleteToastRunnable implements Runnable {
    final SaveImageRunnable saveRunnable;

    SaveCompleteToastRunnable(SaveImageRunnable saveRunnable) {
        this.saveRunnable = saveRunnable;
    }

    @Override
    public final void run() {
        Toast.makeText(saveRunnable.clickListener.activity, R.string.is_saved, Toast.LENGTH_SHORT).show();
    }
}
