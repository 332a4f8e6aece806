/*
 * Opens the magazine list for the tapped search result, passing the sub-category id and name as
 * the "scId" and "scName" extras.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.SubCategoryVO;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultListActivity activity;

    SearchResultItemClickListener(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position,
                                  long id) {
        SubCategoryVO subCategory = (SubCategoryVO) adapterView.getAdapter().getItem(position);
        // The adapter returns null for the footer row, so tapping the footer does nothing.
        if (subCategory != null) {
            // 发送跳转到相应activity的intent
            Intent intent = new Intent(activity.context, MagazineListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("scId", subCategory.getScategoryid());
            bundle.putString("scName", subCategory.getSname());
            intent.putExtras(bundle);
            activity.context.startActivity(intent);
        }
    }
}
