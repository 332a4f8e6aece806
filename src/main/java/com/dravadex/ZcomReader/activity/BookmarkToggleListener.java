/*
 * Toggles a catalog article's bookmark. If a favorite with a title exists for the article, a
 * confirmation dialog is shown and removal waits for OK. Otherwise a new favorite is saved with
 * the activity's magazine id and name, the row's star icon is set, and the article's star flag in
 * the shared list is updated.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.vo.ArticleVO;
import com.dravadex.ZcomReader.vo.FavoriteVO;

final class BookmarkToggleListener implements View.OnClickListener {

    final ArticleCatalogAdapter owner;
    final ArticleVO article;
    final CatalogViewHolder holder;
    final int position;

    BookmarkToggleListener(ArticleCatalogAdapter owner, ArticleVO article, CatalogViewHolder holder, int position) {
        this.owner = owner;
        this.article = article;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FavoriteVO vo = owner.activity.favoriteDao.getFavorite(article.getaId());
        // A favorite counts as existing only when its title is non-empty; a stored favorite with
        // an empty title is treated as absent and added again.
        if (vo.getTitle() != null && !"".equals(vo.getTitle())) {
            DialogBuilder dialog = new DialogBuilder(owner.activity.catalogContext);
            View view = owner.activity.inflater.inflate(R.layout.dialog_textview, null);
            TextView tv = (TextView) view.findViewById(R.id.dialog_text);
            tv.setText(R.string.is_delete_bookmarks);
            // Nothing is deleted here: OK hands the favorite and dialog to
            // RemoveFavoriteClickListener, and Cancel goes to ComponentClickListener with the same
            // dialog.
            dialog.setTitle(R.string.delete_bookmarks)
                    .setPositiveButton(R.string.ok, new RemoveFavoriteClickListener(this, vo, dialog))
                    .setNegativeButton(R.string.cancel, new ComponentClickListener(this, dialog))
                    .setContentView(view)
                    .show();
        } else {
            holder.icon.setImageResource(R.drawable.star_2);
            FavoriteVO fa = new FavoriteVO();
            fa.setaId(article.getaId());
            fa.setMagId(owner.activity.magId);
            fa.setMagName(owner.activity.magName);
            fa.setTitle(article.getTitle());
            owner.activity.favoriteDao.addFavorite(fa);
            // position indexes the activity's articles list, so that list must still line up with
            // the adapter rows when the click arrives; star 1 marks the article as bookmarked.
            owner.activity.articles.get(position).setStar(1);
            Toast.makeText(owner.activity.getApplicationContext(), R.string.shoucangchenggong, Toast.LENGTH_LONG).show();
        }
    }
}
