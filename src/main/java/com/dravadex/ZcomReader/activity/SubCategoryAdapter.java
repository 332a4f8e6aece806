/*
 * Adapter for the search result list that draws one row per loaded sub-category, plus a footer row
 * while more results remain. getCount and getItemViewType decide from the activity's list size,
 * totalCount, pageNumber and pageCount whether the footer exists. When the footer is drawn and no
 * load is running, getView raises pageNumber and starts SubCategoryLoadThread, whose
 * ResultListUpdateRunnable appends the page and clears loading. Row icons come from the image
 * loader's cache or a default, and each is tagged with logo plus position for ImageSetRunnable.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

final class SubCategoryAdapter extends BaseAdapter {

    /**
     * Holds the row most recently bound; it is replaced on each getView call rather than kept per
     * row.
     */
    SubCategoryViewHolder holder;

    final SearchResultListActivity activity;

    SubCategoryAdapter(final SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getViewTypeCount() {
        // There are two view types, regular rows (0) and the footer (1), so the list recycles each
        // view only into its own kind.
        return 2;
    }

    @Override
    public final int getCount() {
        // The count is size+1 while more pages remain or the last one is loading (the footer
        // raises pageNumber to pageCount as it starts that load), size once all totalCount items
        // are loaded, and 0 otherwise. For example, 8 of 20 loaded with pageNumber 2 below
        // pageCount 3 gives 9.
        return activity.subCategories != null
            && activity.subCategories.size() < activity.totalCount
            && activity.pageNumber <= activity.pageCount ? activity.subCategories
            .size() + 1 : activity.subCategories != null
            && activity.subCategories.size() == activity.totalCount ? activity.subCategories
            .size() : 0;
    }

    @Override
    public final Object getItem(final int position) {
        return getSubCategory(position);
    }

    @Override
    public final long getItemId(final int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the last row is the footer, and only while more pages remain or the last one is
        // loading.
        return position == getCount() - 1
            && activity.subCategories.size() < activity.totalCount
            && activity.pageNumber <= activity.pageCount ? 1 : 0;
    }

    @Override
    public final View getView(final int position, View convertView,
                              final ViewGroup parent) {
        final int type = getItemViewType(position);
        // A recycled convertView already matches the type, because the list recycles per view
        // type.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = activity.inflater.inflate(
                        R.layout.subcategory_list_item, null);
                    holder = new SubCategoryViewHolder(this);
                    holder.icon = (ImageView) convertView
                        .findViewById(R.id.category_icon);
                    holder.name = (TextView) convertView
                        .findViewById(R.id.QmagName);
                    holder.date = (TextView) convertView
                        .findViewById(R.id.date);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = activity.inflater.inflate(
                        R.layout.boutique_item2, null);
                    break;
            }
        }
        switch (type) {
            case 0: {
                holder = (SubCategoryViewHolder) convertView.getTag();
                SubCategoryVO subCategory = getSubCategory(position);
                String logo = subCategory.getLogo();
                // The tag joins logo and position; for example, logo L at position 3 becomes "L3",
                // which is the tag ImageSetRunnable searches for.
                holder.icon.setTag(logo + position);
                if (activity.imageLoader.isCached(logo)) {
                    holder.icon.setImageBitmap(activity.imageLoader
                        .getCached(logo));
                } else {
                    holder.icon
                        .setImageResource(R.drawable.category_list_default_icon);
                }
                if (subCategory != null) {
                    holder.name.setText(subCategory.getSname());
                    holder.date.setText(subCategory.getLast_pubdate());
                }
                break;
            }
            case 1:
                // The footer row triggers loading of the next page
                if (!activity.loading && position == getCount() - 1
                    && activity.subCategories.size() < activity.totalCount
                    && activity.pageNumber < activity.pageCount) {
                    // Setting loading first keeps repeated getView calls on the footer from
                    // starting a second load.
                    activity.loading = true;
                    // pageNumber is raised before the thread starts, because SubCategoryLoadThread
                    // reads it for its request.
                    activity.pageNumber++;
                    new SubCategoryLoadThread(activity).start();
                }
                break;
        }
        return convertView;
    }

    private SubCategoryVO getSubCategory(int position) {
        // Returns null for the footer, which SearchResultItemClickListener relies on to ignore
        // taps on it.
        int type = getItemViewType(position);
        if (type != 1 && activity.subCategories != null) {
            return activity.subCategories.get(position);
        }
        return null;
    }
}
