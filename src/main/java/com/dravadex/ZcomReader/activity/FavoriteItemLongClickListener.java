/*
 * On a long press, fetches the FavoriteVO at that position and asks the activity to show its
 * delete dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.FavoriteVO;

final class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    FavoriteItemLongClickListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
                                         int position, long id) {
        FavoriteVO favorite = ((FavoriteVO) parent.getAdapter().getItem(position));
        this.activity.showDeleteBookmarkDialog(favorite);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
