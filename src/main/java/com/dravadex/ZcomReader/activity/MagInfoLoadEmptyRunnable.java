package com.dravadex.ZcomReader.activity;

final class MagInfoLoadEmptyRunnable implements Runnable {

    final MagInfoLoadThread owner;
    final int index;

    MagInfoLoadEmptyRunnable(MagInfoLoadThread owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // Passes null, so showLoadError receives no error.
        MagInfoActivity.showLoadError(owner.activity, index, null);
    }
}
