/*
 * Backs the recommend list. Row 0 is the shared banner view, and each later row shows a category
 * name and up to three magazine covers from recommendMagazines. Each cover slot is tagged with its
 * cover URL followed by the magazine index, which is how MagazineCoverPostUpdater finds the slot
 * once the cover downloads. Covers already cached in netClient show at once, and the others get a
 * placeholder. Taps on the three slots go to three listeners that open the magazine info screen.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class RecommendListAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call; it holds only the row being bound.
     */
    private RecommendRowViewHolder holder;
    final RecommendAndCategoryMagazineActivity3 activity;

    RecommendListAdapter(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    // One banner row, then one row per group of three magazines.
    public final int getCount() {
        // A null or empty list gives no rows, not even the banner.
        if (activity.recommendMagazines == null || activity.recommendMagazines.size() <= 0) {
            return 0;
        }
        // With 6 magazines this gives 6 / 3 + 1 = 3 rows. With 7 it gives 7 / 3 + 2 = 4, and the
        // last row holds one cover.
        if (activity.recommendMagazines.size() % 3 == 0) {
            return (activity.recommendMagazines.size() / 3) + 1;
        }
        return (activity.recommendMagazines.size() / 3) + 2;
    }

    public final Object getItem(int position) {
        if (activity.recommendMagazines != null) {
            return activity.recommendMagazines.get(position);
        }
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * Only position 0 is the banner type; every other row is a cover row.
     */
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            // The banner is inflated and set up once and kept on the activity, so later calls for
            // row 0 reuse it.
            if (type == 0 && activity.bannerView == null) {
                activity.bannerView = activity.inflater.inflate(R.layout.recommend_type0, null);
                activity.initBannerView();
            }
            convertView = activity.inflater.inflate(R.layout.recommend_type2, null);
            Rect screenRect = SystemInfoUtils.getScreenRect((Activity) activity.context);
            // The 22 pixels are the outer and inner margins set below (5 + 6 + 6 + 5). On a
            // 720-pixel-wide screen each cover is (720 - 22) / 3 = 232 wide and (int) (232 *
            // 1.305) = 302 high.
            int coverWidth = (screenRect.right - 22) / 3;
            int coverHeight = (int) (((float) coverWidth) * 1.305F);
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
            leftParams.bottomMargin = 0;
            leftParams.topMargin = 16;
            leftParams.leftMargin = 5;
            LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
            middleParams.rightMargin = 6;
            middleParams.bottomMargin = 0;
            middleParams.topMargin = 16;
            middleParams.leftMargin = 6;
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
            rightParams.bottomMargin = 0;
            rightParams.topMargin = 16;
            rightParams.rightMargin = 5;
            this.holder = new RecommendRowViewHolder();
            this.holder.categoryNameView = (TextView) convertView.findViewById(R.id.category_name);
            this.holder.coverItem1 = (ImageView) convertView.findViewById(R.id.imageView_item1);
            this.holder.coverItem2 = (ImageView) convertView.findViewById(R.id.imageView_item2);
            this.holder.coverItem3 = (ImageView) convertView.findViewById(R.id.imageView_item3);
            // The holder is stored as the tag, so a recycled row can skip the findViewById
            // lookups.
            convertView.setTag(this.holder);
            this.holder.coverItem1.setLayoutParams(leftParams);
            this.holder.coverItem2.setLayoutParams(middleParams);
            this.holder.coverItem3.setLayoutParams(rightParams);
        }
        switch (type) {
            case 0:
                // Row 0 returns the banner and skips the cover binding below.
                return activity.bannerView;
            case 1:
                this.holder = (RecommendRowViewHolder) convertView.getTag();
                // The banner takes row 0, so row 2 becomes group 1 and binds magazines 3 to 5.
                position -= 1;
                int begin = position * 3;
                int end = ((position + 1) * 3) - 1;
                // recommendLists needs one entry for every cover row.
                this.holder.categoryNameView.setText(activity.recommendLists.get(position).getCategoryname());
                int col = 0;
                for (int i = begin; i <= end; i++) {
                    // Indices past the end of a short last row show no magazine.
                    if (i < activity.recommendMagazines.size()) {
                        MagazineVO magazineVO = activity.recommendMagazines.get(i);
                        String url = magazineVO.getImage_cover();
                        if (col == 0) {
                            // This tag must match the one MagazineCoverPostUpdater builds from the
                            // magazine's cover URL and index.
                            this.holder.coverItem1.setTag(url + i);
                            // A cover not yet cached keeps the placeholder until a loader thread
                            // draws it.
                            if (activity.netClient.isCached(url)) {
                                this.holder.coverItem1.setImageBitmap(activity.netClient.getCached(url));
                            } else {
                                this.holder.coverItem1.setImageResource(R.drawable.cover_temp);
                            }
                            // A new listener is set on each bind, so a recycled slot opens the
                            // magazine it now shows.
                            this.holder.coverItem1.setOnClickListener(new FirstCoverClickListener(this, magazineVO));
                        } else if (col == 1) {
                            this.holder.coverItem2.setTag(url + i);
                            if (activity.netClient.isCached(url)) {
                                this.holder.coverItem2.setImageBitmap(activity.netClient.getCached(url));
                            } else {
                                this.holder.coverItem2.setImageResource(R.drawable.cover_temp);
                            }
                            this.holder.coverItem2.setOnClickListener(new SecondCoverClickListener(this, magazineVO));
                        } else if (col == 2) {
                            this.holder.coverItem3.setTag(url + i);
                            if (activity.netClient.isCached(url)) {
                                this.holder.coverItem3.setImageBitmap(activity.netClient.getCached(url));
                            } else {
                                this.holder.coverItem3.setImageResource(R.drawable.cover_temp);
                            }
                            this.holder.coverItem3.setOnClickListener(new ThirdCoverClickListener(this, magazineVO));
                        }
                        // col counts filled slots, so it picks slot 1, 2 or 3 in order.
                        col++;
                    } else {
                        // The unused slots of a short last row are emptied, since a recycled row
                        // still holds another magazine's cover, tag and click listener there.
                        ImageView slot = i == end ? this.holder.coverItem3 : this.holder.coverItem2;
                        slot.setTag(null);
                        slot.setImageDrawable(null);
                        slot.setOnClickListener(null);
                    }
                }
                break;
        }
        return convertView;
    }
}
