/*
 * Grid adapter for the magazines of the group at activity.expandedGroup, read on every call so it
 * follows whichever group is open. Each cell shows the cover from the netManager cache, or the
 * cover_temp placeholder until it is cached, plus the magazine name.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

public final class MagazineGridAdapter extends BaseAdapter {
    /**
     * Holder of the cell being bound; a recycled view brings its own holder through its tag.
     */
    private ViewHolder holder;
    final NewMagazineActivity activity;

    public MagazineGridAdapter(NewMagazineActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return activity.magazines.get(activity.expandedGroup).getMagazines().size();
    }

    public final Object getItem(int index) {
        return activity.magazines.get(activity.expandedGroup).getMagazines().get(index);
    }

    public final long getItemId(int index) {
        return index;
    }

    public final View getView(int index, View view, ViewGroup parent) {
        if (view == null) {
            holder = new ViewHolder(this);
            view = activity.inflater.inflate(R.layout.newmaggriditem, null);
            holder.image = (ImageView) view.findViewById(R.id.item_image);
            holder.text = (TextView) view.findViewById(R.id.item_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MagazineVO vo = activity.magazines.get(activity.expandedGroup).getMagazines().get(index);
        String coverfile = vo.getImage_cover();
        // Cover threads call notifyDataSetChanged once an image is cached, which reruns this check
        // and swaps the placeholder for the bitmap.
        if (activity.netManager.isCached(coverfile)) {
            holder.image.setImageBitmap(activity.netManager.getCached(coverfile));
        } else {
            holder.image.setImageResource(R.drawable.cover_temp);
        }

        holder.text.setText(vo.getName());

        return view;
    }
}
