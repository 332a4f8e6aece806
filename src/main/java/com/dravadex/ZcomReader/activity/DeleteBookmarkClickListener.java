/*
 * Confirms deleting one favorite. It removes the favorite's bookmark rows by article id, drops it
 * from the in-memory favorites list, and then refreshes the list or shows the empty view.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.vo.FavoriteVO;

final class DeleteBookmarkClickListener implements View.OnClickListener {
    DeleteBookmarkClickListener(RecommendAndCategoryMagazineActivity3 activity, FavoriteVO favorite, DialogBuilder dialog) {
        this.activity = activity;
        this.favorite = favorite;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int aid = favorite.getaId();
        // The database delete runs on the click thread, before the in-memory list is changed.
        this.activity.bookmarkDao.deleteByArticleId(aid);
        this.activity.favorites.remove(this.favorite);

        // Once the last favorite is gone, the empty view replaces the list instead of notifying
        // the adapter.
        if (this.activity.favorites.size() > 0)
            this.activity.favoriteAdapter.notifyDataSetChanged();
        else
            this.activity.showEmptyFavorites();

        dialog.dismiss();
    }

    final FavoriteVO favorite;
    final DialogBuilder dialog;
    final RecommendAndCategoryMagazineActivity3 activity;
}
