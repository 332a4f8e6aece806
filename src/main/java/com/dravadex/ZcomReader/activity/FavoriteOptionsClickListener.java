/*
 * Shows the activity's delete dialog for the favorite at a fixed position. The favorite is looked
 * up through the adapter when clicked, not when the listener is made.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class FavoriteOptionsClickListener implements View.OnClickListener {
    FavoriteOptionsClickListener(FavoriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.activity.showDeleteBookmarkDialog(adapter.getFavorite(position));
    }

    final FavoriteAdapter adapter;
    final int position;
}
