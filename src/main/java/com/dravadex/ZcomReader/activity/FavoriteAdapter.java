/*
 * Adapts the activity's favorites list to a list view, reading that list directly on each call so
 * rows follow its current contents. Each row shows a favorite's title and magazine name. Rows are
 * reused through a FavoriteViewHolder stored as the view's tag. Each row's container gets a
 * FavoriteOptionsClickListener that asks the activity for the delete dialog of that position.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.FavoriteVO;

final class FavoriteAdapter extends BaseAdapter {

    FavoriteAdapter(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    public final FavoriteVO getFavorite(int index) {
        return this.activity.favorites.get(index);
    }

    @Override
    public final int getCount() {
        return this.activity.favorites.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getFavorite(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder holder;
        // A fresh row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.bookmarkslist, null);
            holder = new FavoriteViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.bookmarksTitle);
            holder.name = (TextView) convertView.findViewById(R.id.magazineName);
            holder.cover = (ImageView) convertView.findViewById(R.id.bookmarkstip);
            holder.container = (LinearLayout) convertView.findViewById(R.id.bookmarkslist_linearLayout4);
            convertView.setTag(holder);
        } else
            holder = (FavoriteViewHolder) convertView.getTag();

        // A new listener is set on each bind because a recycled row may now show a different
        // position.
        holder.container.setOnClickListener(new FavoriteOptionsClickListener(this, position));

        String title = this.activity.favorites.get(position).getTitle();
        String magName = this.activity.favorites.get(position).getMagName();

        holder.title.setText(title);
        holder.name.setText(magName);

        return convertView;
    }

    final RecommendAndCategoryMagazineActivity3 activity;
}
