/*
 * Opens ArticleCurlPageActivity for the bound magazine. Its id, its name and the whole MagazineVO
 * as a Parcelable go in under the keys magId, magName and MagVO, and the activity is started from
 * the list activity's context.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class OpenArticleClickListener implements View.OnClickListener {

    final MagazineListActivity activity;
    final MagazineVO magazine;

    OpenArticleClickListener(MagazineListActivity activity, MagazineVO vo) {
        this.activity = activity;
        this.magazine = vo;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.activityContext, ArticleCurlPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("magId", magazine.getId());
        bundle.putString("magName", magazine.getName());
        bundle.putParcelable("MagVO", magazine);
        intent.putExtras(bundle);
        activity.activityContext.startActivity(intent);
    }
}
