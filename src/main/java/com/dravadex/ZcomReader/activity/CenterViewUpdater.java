/*
 * Clears all MagInfoActivity content and shows only its wait view, centered; runs as a task posted
 * for MagInfoLoadThread.
 */
package com.dravadex.ZcomReader.activity;

final class CenterViewUpdater implements Runnable {

    final MagInfoLoadThread owner;

    CenterViewUpdater(MagInfoLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.contentLayout.removeAllViews();
        owner.activity.contentLayout.setGravity(android.view.Gravity.CENTER);
        owner.activity.contentLayout.addView(owner.activity.waitView);
    }
}
