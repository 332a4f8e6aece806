package com.dravadex.ZcomReader.activity;

import android.view.View;

final class FavoriteOptionsClickListener implements View.OnClickListener {
    FavoriteOptionsClickListener(FavoriteAdapter a, int p) {
        this.adapter = a;
        this.position = p;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.activity.showDeleteBookmarkDialog(adapter.getFavorite(position));
    }

    final FavoriteAdapter adapter;
    final int position;
}
