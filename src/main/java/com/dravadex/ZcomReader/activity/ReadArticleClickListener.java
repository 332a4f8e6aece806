/*
 * Opens ArticleCurlPageActivity for the magazine bound at construction. The magazine id and name
 * go in as separate extras ("magId", "magName"), and the whole parcelable MagazineVO goes in under
 * "MagVO". The activity is started from the list activity's context.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class ReadArticleClickListener implements View.OnClickListener {
    final ScanResultActivity activity;
    final MagazineVO magazine;

    ReadArticleClickListener(ScanResultActivity activity, MagazineVO magazine) {
        this.activity = activity;
        this.magazine = magazine;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.activityContext, ArticleCurlPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("magId", magazine.getId());
        bundle.putString("magName", this.magazine.getName());
        bundle.putParcelable("MagVO", this.magazine);
        intent.putExtras(bundle);
        this.activity.activityContext.startActivity(intent);
    }
}
