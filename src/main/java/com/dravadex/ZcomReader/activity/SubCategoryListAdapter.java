/*
 * Adapter for the sub-category list that adds one footer row while fewer items are loaded than
 * totalCount. Regular rows show a logo from the activity's image cache, or a default icon, along
 * with the name and last publication date. Drawing the footer starts a SubCategoryPageLoader for
 * the next page. The activity's paused flag keeps a second request from starting until
 * PageLoadedRunnable clears it.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

final class SubCategoryListAdapter extends BaseAdapter {
	CategoryHolder holder;
	final CategoryMagazineAndRecommendActivity2 activity;

	SubCategoryListAdapter(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// For example, 20 loaded of 35 gives 21 rows, the last being the footer, and 35 of 35
		// gives 35. With no list yet, or with more items loaded than totalCount, the count is 0.
		if (activity.subCategories != null
				&& activity.subCategories.size() < activity.totalCount) {
			return activity.subCategories.size() + 1;
		} else if (activity.subCategories != null
				&& activity.subCategories.size() == activity.totalCount) {
			return activity.subCategories.size();
		} else {
			return 0;
		}
	}

	private SubCategoryVO getSubCategory(int position) {
		// Type 1 is the footer, which has no sub-category behind it, so null is returned.
		if (getItemViewType(position) == 1) {
			return null;
		} else {
			return activity.subCategories.get(position);
		}
	}

	@Override
	public final Object getItem(int position) {
		return getSubCategory(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// Only the last row is a footer, and only while items remain. For example, with 20 of 35
		// loaded, position 20 is type 1.
		if (position == (getCount() - 1)
				&& activity.subCategories.size() < activity.totalCount) {
			return 1;
		}
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		// Because getViewTypeCount reports two types, a recycled view already matches this row's
		// type and is reused as is.
		if (convertView == null) {
			switch (viewType) {
			case 0:
				convertView = activity.layoutInflater.inflate(
						R.layout.subcategory_list_item, null);
				holder = new CategoryHolder(activity);
				holder.cover = (ImageView) convertView
						.findViewById(R.id.category_icon);
				holder.title = (TextView) convertView
						.findViewById(R.id.QmagName);
				holder.subtitle = (TextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
				break;
			case 1:
				convertView = activity.layoutInflater.inflate(
						R.layout.boutique_item2, null);

				break;
			}
		}
		SubCategoryVO category = null;
		Bitmap cachedBitmap = null;
		String logo = null;
		switch (viewType) {
		case 0:
			holder = (CategoryHolder) convertView.getTag();
			category = getSubCategory(position);
			logo = category.getLogo();
			// The cover is tagged with the logo string followed by the position. For example,
			// "x.png" at row 3 becomes "x.png3".
			holder.cover.setTag(logo + position);
			// Only a logo already in the image cache is shown here. Any other row gets the default
			// icon.
			if (activity.imageLoader.isCached(logo)) {
				cachedBitmap = activity.imageLoader.getCached(logo);
				holder.cover.setImageBitmap(cachedBitmap);
			} else {
				holder.cover
						.setImageResource(R.drawable.category_list_default_icon);
			}
			if (category != null) {
				holder.title.setText(category.getSname());
				holder.subtitle.setText(category.getLast_pubdate());
			}
			break;
		case 1:
			// The footer row triggers loading of the next page
			if (!activity.paused
					&& position == getCount() - 1
					&& activity.subCategories.size() < activity.totalCount) {
					// Set before the loader starts, so that drawing the footer again does not
					// start a duplicate request.
					activity.paused = true;
					// pageNumber goes up only while it is not past pageCount. For example, with
					// pageCount 3, page 3 becomes 4 and then stays at 4, and the loader still
					// starts.
					if (activity.pageNumber <= activity.pageCount)
						activity.pageNumber++;
					SubCategoryPageLoader subCategoryLoader = new SubCategoryPageLoader(
							activity);
					subCategoryLoader.start();

			}
			break;
		}
		return convertView;
	}
}
