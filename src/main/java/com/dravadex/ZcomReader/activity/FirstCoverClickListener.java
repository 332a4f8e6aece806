/*
 * Opens the info screen, by id, for the magazine bound to the left cover of a recommend row when
 * that row was last filled.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class FirstCoverClickListener implements View.OnClickListener {
    private final RecommendListAdapter adapter;
    private final MagazineVO magazine;

    FirstCoverClickListener(RecommendListAdapter recommendListAdapter, MagazineVO magazineVO) {
        adapter = recommendListAdapter;
        magazine = magazineVO;
    }

    public final void onClick(View v) {
        adapter.activity.openMagInfo(magazine.getId());
    }
}
