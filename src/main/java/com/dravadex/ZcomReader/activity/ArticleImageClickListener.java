/*
 * Opens ViewPagerActivity on the tapped article image, passing the article's full image URL list
 * and the index of this image within it.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravadex.ZcomReader.vo.ArticleContentBindVO;

final class ArticleImageClickListener implements View.OnClickListener {

    final ArticleContentAdapter adapter;
    final ArticleContentBindVO item;

    ArticleImageClickListener(ArticleContentAdapter adapter, ArticleContentBindVO item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        // Stays 0 when the URL is not found, so the viewer then opens at the first image; with the
        // list [a, b, c] and URL c, the index becomes 2.
        int position = 0;

        // Find the clicked image among the article's images
        for(int i = 0; i < this.adapter.activity.articleImageMap.get(this.item.getaId()).size(); ++i) {
            if(this.adapter.activity.articleImageMap.get(this.item.getaId()).get(i).equals(this.item.getImageUrl())) {
                position = i;
                break;
            }
        }

        Intent intent = new Intent(this.adapter.activity, ViewPagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("zoompathlist", this.adapter.activity.articleImageMap.get(this.item.getaId()));
        bundle.putInt("index", position);
        intent.putExtras(bundle);
        this.adapter.activity.startActivity(intent);
    }
}
