/*
 * Starts ArticleCurlPageActivity for the magazine, passing its id under magId, its name under
 * magName and the whole magazine as the parcelable MagVO. The info activity is not finished here,
 * so back returns to it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagInfoReadClickListener implements View.OnClickListener {
    MagInfoReadClickListener(MagInfoActivity activity, MagazineVO magazine){
        this.activity = activity;
        this.magazine = magazine;
    }
    final MagInfoActivity activity;
    final MagazineVO magazine;
   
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
