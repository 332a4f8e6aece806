/*
 * Opens a favorite in ArticleContentViewPageActivity when a root directory is set. It passes the
 * favorite's magazine id and name, the tapped list position as "index", and a "flag" of 100 as
 * extras. With no root directory it shows a short toast instead.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.vo.FavoriteVO;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    FavoriteItemClickListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The root directory is checked before the item is read, so without one the list item is
        // never touched.
        if (ZcomReaderApplication.getInstance().getRootDir() != null) {
            FavoriteVO favorite = ((FavoriteVO) parent.getAdapter().getItem(position));
            int mid = favorite.getMagId();
            String mname = favorite.getMagName();

            MagazineVO magazine = new MagazineVO();
            magazine.setId(mid);
            magazine.setName(mname);

            Bundle bundle = new Bundle();
            bundle.putInt("magId", mid);
            // This is the row's index in the adapter; for example, tapping the third row sends
            // index 2.
            bundle.putInt("index", position);
            bundle.putInt("flag", 100);
            bundle.putString("magName", mname);

            Intent intent = new Intent(activity.context, ArticleContentViewPageActivity.class);
            intent.putExtras(bundle);
            activity.context.startActivity(intent);
        } else
            Toast.makeText(activity.context, "\ufffd\ufffd\u0427\ufffd\u0572\ufffd...", Toast.LENGTH_SHORT).show();
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
