/*
 * Binds the activity's shelfMagazines to bookshelf grid cells, each sized to about a third of the
 * screen width. A magazine whose download state is not 3 shows a progress bar and percent, and
 * state 3 hides that overlay. The cover is the cached bitmap from netClient, or a placeholder when
 * it is not cached.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class ShelfGridAdapter extends BaseAdapter {
	final RecommendAndCategoryMagazineActivity3 activity;

	ShelfGridAdapter(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// getCount guards null, but getItem and getView index the list directly, so they need it
		// non-null whenever rows exist.
		return activity.shelfMagazines != null ? activity.shelfMagazines.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.shelfMagazines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One holder field shared by all calls; getView reassigns it before each use.
	 */
	MagazineViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.bookshelf_item, null);
			holder = new MagazineViewHolder();

			holder.content = (FrameLayout)convertView.findViewById(R.id.content_layout);
			holder.cover = (ImageView) convertView.findViewById(R.id.grid_mag);
			
			// three covers per row, height scaled from the width
			int itemWidth = (SystemInfoUtils.getScreenRect((Activity)activity.context).right - 25)/3;
			// E.g. a 1080-pixel-wide screen gives (1080-25)/3 = 351 wide and (int)(1.205*351) =
			// 422 high.
			int itemHeight = (int) (1.205f*itemWidth);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				itemWidth, itemHeight);
			params.topMargin = 16;
			holder.content.setLayoutParams(params);
			
			holder.percentText = (TextView)convertView.findViewById(R.id.grid_percentText1);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.grid_progressBar001);
			holder.percentLayout = (LinearLayout)convertView.findViewById(R.id.grid_perImageView1);
			
			
			// The bar runs 0 to 100, the same value shown with a percent sign in percentText.
			holder.progressBar.setMax(100);
			convertView.setTag(holder);
		} else {
			holder = (MagazineViewHolder) convertView.getTag();
		}

		MagazineVO magazine = activity.shelfMagazines.get(position);
		// Any state other than 3 shows the overlay and asks getDownloadPercent twice, once for the
		// bar and once for the text.
		if(magazine.getDownloadState()!=3){
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressBar.setProgress(activity.getDownloadPercent(magazine.getId()));
			holder.percentText.setText(activity.getDownloadPercent(magazine.getId())+"%");
			holder.percentLayout.setVisibility(View.VISIBLE);
		} else{
			holder.percentLayout.setVisibility(View.GONE);
			magazine.setDownloadState(3);
		}

		String cover = magazine.getImage_cover();
		// The tag joins the cover string and the position, so cells sharing a cover get distinct
		// tags.
		holder.cover.setTag(cover+position);

		// Uncached covers always get the placeholder, so a recycled cell never keeps a previous
		// magazine's cover.
		if (activity.netClient.isCached(cover)) {
			holder.cover.setImageBitmap(activity.netClient.getCached(cover));
		} else {
			holder.cover.setImageResource(R.drawable.cover_temp);
		}

		return convertView;
	}
}
