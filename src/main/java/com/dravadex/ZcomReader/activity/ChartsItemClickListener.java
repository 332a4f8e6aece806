/*
 * Click handler for one chart row that opens the information screen for the magazine it was built
 * with, passing the adapter's activity and that magazine's id.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ChartsItemClickListener implements View.OnClickListener {
    final ChartsAdapter owner;
    final MagazineVO magazine;

    ChartsItemClickListener(ChartsAdapter adapter,MagazineVO magazine) {
            this.owner = adapter;
            this.magazine = magazine;
    }
    
    @Override
    public final void onClick(View v) {
        ChartsActivity.showMagazineInfo(owner.activity, magazine.getId());
    }
}
