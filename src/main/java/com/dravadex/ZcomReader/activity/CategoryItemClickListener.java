/*
 * Opens the category screen for a tapped category. When the network is available, it packs the
 * CategoryVO as a parcelable extra under "categoryVO" and starts
 * CategoryMagazineAndRecommendActivity2; otherwise it shows the network error string as a long
 * toast.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.CategoryVO;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    CategoryItemClickListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
        CategoryVO category = (CategoryVO) parentView.getItemAtPosition(position);

        // A null item does nothing at all: there is no navigation and no toast.
        if (category != null) {

            if (SystemInfoUtils.isNetworkAvailable(this.activity.context)) {
                Intent intent = new Intent(this.activity.context, CategoryMagazineAndRecommendActivity2.class);
                Bundle bundle = new Bundle();
                // Whatever reads this extra on the receiving side must use the same key and expect
                // a parcelable CategoryVO.
                bundle.putParcelable("categoryVO", category);
                intent.putExtras(bundle);
                this.activity.context.startActivity(intent);
            } else
                Toast.makeText(this.activity.context, R.string.netwrongdialogcontent, Toast.LENGTH_LONG).show();
        }
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
