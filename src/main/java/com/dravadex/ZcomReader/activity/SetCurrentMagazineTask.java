/*
 * Applies a loaded magazine and shows its detail only if its index equals the last entry in
 * idHistory, so a result for an id that is no longer the latest is dropped; idHistory must be
 * non-empty.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class SetCurrentMagazineTask implements Runnable {

    final MagInfoLoadThread owner;
    final int index;
    final MagazineVO magazine;

    SetCurrentMagazineTask(MagInfoLoadThread owner, int index, MagazineVO magazine) {
        this.owner = owner;
        this.index = index;
        this.magazine = magazine;
    }

    @Override
    public final void run() {
        int size = owner.activity.idHistory.size();
        int value = owner.activity.idHistory.get(size - 1).intValue();
        if (index == value) {
            owner.activity.magazine = magazine;
            owner.activity.showDetail();
        }
    }
}
