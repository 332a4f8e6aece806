/*
 * Feeds the boutique app list from the activity's apps list and loads more pages as the user
 * scrolls. There are two row types. Type 0 shows an app's icon, name and intro with a download
 * button. Type 1 is a footer row that is appended while fewer apps are loaded than
 * activity.totalCount. Binding the footer in getView starts a BoutiqueLoadThread for the next
 * page, guarded by activity.loading. The adapter shares apps, totalCount, loading and currentPage
 * with that thread through the activity.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.AppVO;

final class BoutiqueAdapter extends BaseAdapter {
   final BoutiqueActivity activity;
   /**
    * holder is reused across getView calls. For app rows it is always reassigned from the row's
    * tag before use, so it carries no per-row state between calls.
    */
   BoutiqueViewHolder holder;
   /**
    * There are two row layouts, so the list hands back a recycled view only for a row of the same
    * type.
    */
   public final int getViewTypeCount() {
          return 2;
       }
       public final int getItemViewType(int position) {
          // totalCount holds the server's total count, set by BoutiqueLoadThread. The last row
          // is the footer only while fewer apps are loaded than that total.
          if (position == getCount() - 1 && activity.apps.size() < activity.totalCount) {
             return 1;
          } else {
             return 0;
          }
       }
       /**
        * Adds one slot for the footer while more apps remain. For example, 20 loaded of 45 gives
        * 21 rows, and 45 of 45 gives 45. A null apps list gives no rows.
        */
       public final int getCount() {
          if (activity.apps != null && activity.apps.size() < activity.totalCount) {
             return activity.apps.size() + 1;
          } else if (activity.apps != null && activity.apps.size() == activity.totalCount) {
             return activity.apps.size();
          } else {
             return 0;
          }
       }
       BoutiqueAdapter(BoutiqueActivity activity) {
          this.activity = activity;
       }
       /**
        * Returns null for the footer, which lets BoutiqueItemClickListener ignore taps on it.
        */
       public final Object getItem(int position) {
          if (getItemViewType(position) == 1) {
             return null;
          } else {
             return activity.apps.get(position);
          }
       }
       public final long getItemId(int position) {
          return position;
       }
       public final View getView(int position, View convertView, ViewGroup parent) {
          int type = getItemViewType(position);
   
          // Inflates only when no recycled view is given. The holder is stored as the row's tag,
          // so later binds skip findViewById. The footer gets no tag.
          if (convertView == null) {
             switch (type) {
             case 0:
                convertView = activity.layoutInflater.inflate(R.layout.boutique_item, null);
                holder = new BoutiqueViewHolder(activity);
                holder.icon = (ImageView) convertView.findViewById(R.id.boutique_app_icon);
                holder.title = (TextView) convertView.findViewById(R.id.boutique_app_name);
                holder.describe = (TextView) convertView.findViewById(R.id.boutique_app_describe);
                holder.downloadButton = (ImageView) convertView.findViewById(R.id.boutique_app_download_btn);
                convertView.setTag(holder);
                break;
             case 1:
                convertView = activity.layoutInflater.inflate(R.layout.boutique_item2, null);
   
                break;
             }
          }
   
          switch (type) {
          case 0:
             holder = (BoutiqueViewHolder) convertView.getTag();
             AppVO app = activity.apps.get(position);

             if (app != null) {
                holder.title.setText(app.getName());
                holder.describe.setText(app.getS_intro());
                // A new listener is set on every bind, so a recycled button always downloads the
                // app now shown in its row.
                holder.downloadButton.setOnClickListener(new BoutiqueDownloadClickListener(this, app));
             }
   
             Bitmap bitmap = app.getBitmap();
   
             // A recycled bitmap can't be drawn, so it falls back to the default icon, the same as
             // a missing one.
             if (bitmap != null && !bitmap.isRecycled()) {
                holder.icon.setImageBitmap(bitmap);
             } else {
                holder.icon.setImageResource(R.drawable.category_list_default_icon);
             }
   
             break;
   
          case 1:
             // Binding the footer starts the next page load. loading stays true until something
             // resets it, which blocks a second load. currentPage is advanced before the
             // thread reads it.
             if (!activity.loading) {
                if (position == getCount() - 1 && activity.apps.size() < activity.totalCount) {
                   activity.loading = true;
                   activity.currentPage++;
                   new BoutiqueLoadThread(activity).start();
                }
             }
   
             break;
          }
   
          return convertView;
       }
    }
