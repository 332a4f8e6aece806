/*
 * Reports a load failure for one magazine id through MagInfoActivity.showLoadError, using the
 * activity of the MagInfoLoadThread it was built with.
 */
package com.dravadex.ZcomReader.activity;

final class MagInfoLoadEmptyRunnable implements Runnable {

    final MagInfoLoadThread owner;
    final int id;

    MagInfoLoadEmptyRunnable(MagInfoLoadThread owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        // Passes null, so showLoadError receives no error.
        MagInfoActivity.showLoadError(owner.activity, id, null);
    }
}
