package com.dravadex.ZcomReader.activity;

final class CoverReloadTask implements Runnable {

    final MagInfoLoadThread owner;
    final int index;

    CoverReloadTask(MagInfoLoadThread owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // Passes null, so loadCover receives no listener.
        owner.activity.loadCover(index, null);
    }
}
