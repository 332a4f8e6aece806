/*
 * Backs the app recommendation list with the activity's appList, adding one trailing loader row
 * while fewer than appTotalCount apps are loaded. When that loader row is rendered, getView
 * advances appPageIndex and starts LoadAppListThread, so reaching the end of the list requests the
 * next page. The appListLoading flag keeps a second load from starting in the meantime.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.AppVO;

final class AppListAdapter extends BaseAdapter {
    AppListAdapter(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Row count is 0 with no list, and size + 1 while more apps remain (20 of 45 gives 21
        // rows, the last being the loader row). It is size when all apps are loaded, and 0 if size
        // exceeds appTotalCount.
        return this.activity.appList == null ? 0 : this.activity.appList.size() < this.activity.appTotalCount ?
                this.activity.appList.size() + 1 : this.activity.appList.size() == this.activity.appTotalCount
                ? this.activity.appList.size() : 0;
    }

    @Override
    public final Object getItem(int index) {
        // The loader row has no app behind it, so null is returned for it.
        return this.getItemViewType(index) == 1 ? null : this.activity.appList.get(index);
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks only the last row, and only while more apps remain; every other row is an
        // app row of type 0.
        return position == getCount() - 1 && this.activity.appList.size() < this.activity.appTotalCount ? 1 : 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);

        // getViewTypeCount reports 2, so a recycled view matches the requested type, and only new
        // views are inflated here; only app rows get a holder tag.
        if (convertView == null) {
            switch (itemType) {
                case 0:
                    convertView = this.activity.inflater.inflate(R.layout.boutique_item, null);
                    this.holder = new AppViewHolder(activity);
                    this.holder.icon = (ImageView) convertView.findViewById(R.id.boutique_app_icon);
                    this.holder.name = (TextView) convertView.findViewById(R.id.boutique_app_name);
                    this.holder.describe = (TextView) convertView
                            .findViewById(R.id.boutique_app_describe);
                    this.holder.downloadButton = (ImageView) convertView
                            .findViewById(R.id.boutique_app_download_btn);
                    convertView.setTag(this.holder);
                    break;
                case 1:
                    convertView = this.activity.inflater.inflate(R.layout.boutique_item2, null);
                    break;
            }
        }

        switch (itemType) {
            case 0: {
                // holder is a single field reassigned on each call, so it refers only to the row
                // being bound now.
                this.holder = (AppViewHolder) convertView.getTag();
                AppVO app = this.activity.appList.get(position);
                if (app != null) {
                    this.holder.name.setText(app.getName());
                    this.holder.describe.setText(app.getS_intro());
                    this.holder.downloadButton.setOnClickListener(new AppDownloadClickListener(this, app));
                }
                String url = app.getIconUrl();
                // The tag joins the icon URL and the row position, so the same URL in two rows
                // gives two different tags.
                this.holder.icon.setTag(url + position);

                // A cached bitmap is shown directly; otherwise the row gets the app_icon
                // placeholder.
                if (activity.netClient.isCached(url))
                    this.holder.icon.setImageBitmap(activity.netClient.getCached(url));
                else
                    this.holder.icon.setImageResource(R.drawable.app_icon);
                break;
            }
            case 1: {
                // last row: load the next page of apps
                if (!this.activity.appListLoading && position == getCount() - 1 && this.activity.appList.size() < this.activity.appTotalCount) {
                    // The flag is set and the page index advanced before the thread starts, so
                    // binding this row again starts no second load.
                    this.activity.appListLoading = true;
                    this.activity.appPageIndex++;
                    new LoadAppListThread(this.activity).start();
                }
                break;
            }

        }

        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    AppViewHolder holder;
    final RecommendAndCategoryMagazineActivity3 activity;
}
