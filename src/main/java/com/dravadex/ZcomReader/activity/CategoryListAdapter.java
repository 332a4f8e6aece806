/*
 * Feeds the activity's categories list to a list view. The count follows the list and is zero
 * while it is null. Each row shows the category's mname and ename text and its icon. The icon
 * comes from netClient's cache when present, or a default app_icon otherwise.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.CategoryVO;

/** 类别BaseAdapter */
final class CategoryListAdapter extends BaseAdapter {
	final RecommendAndCategoryMagazineActivity3 activity;

	CategoryListAdapter(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}
	private CategoryVO getCategory(int position){
		return activity.categories == null ? null : activity.categories.get(position);
	}
	@Override
	public int getCount() {
		return activity.categories == null ? 0 : activity.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call, but it is replaced by the stored tag when a row is
		// recycled.
		CategoryViewHolder holder = new CategoryViewHolder(this);
		
		if(convertView == null){
			// Inflated without a parent, so layout params on the XML root are not applied.
			convertView = activity.inflater.inflate(R.layout.categorylist_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.categorytext);
			holder.englishTitle = (TextView)convertView.findViewById(R.id.englishtext);
			holder.icon = (ImageView)convertView.findViewById(R.id.category_icon);
			convertView.setTag(holder);
		} else{
			holder = (CategoryViewHolder)convertView.getTag();
		}
		
		// category is null only when categories is null, and getCount is then 0, so no row is requested.
		CategoryVO category = getCategory(position);
		String icon = category.getIcon();

		holder.title.setText(category.getMname());
		holder.englishTitle.setText(category.getEname());
		// The tag joins the icon string and the position, so two rows with the same icon still get
		// different tags.
		holder.icon.setTag(icon+position);
		
		// Only cached bitmaps are used; an uncached icon gets the placeholder, so a recycled row
		// never keeps another category's image.
		if(activity.netClient.isCached(icon)){
			holder.icon.setImageBitmap(activity.netClient.getCached(icon));
		} else{
			holder.icon.setImageResource(R.drawable.app_icon);
		}
		
		return convertView;
	}
}
