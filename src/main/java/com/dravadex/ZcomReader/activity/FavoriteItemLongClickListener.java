package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.FavoriteVO;

final class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    FavoriteItemLongClickListener(RecommendAndCategoryMagazineActivity3 a) {
        this.activity = a;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                         int arg2, long arg3) {
        FavoriteVO v = ((FavoriteVO) arg0.getAdapter().getItem(arg2));
        this.activity.showDeleteBookmarkDialog(v);
        return true;
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
