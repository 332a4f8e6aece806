/*
 * On a long press of a shelf item, stores the pressed magazine as the activity's selectedMagazine
 * and then shows the delete dialog, so the dialog opens with that magazine already selected.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ShelfItemLongClickListener implements AdapterView.OnItemLongClickListener {
    ShelfItemLongClickListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedMagazine = ((MagazineVO) parent.getAdapter().getItem(position));
        this.activity.showDeleteDialog();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
