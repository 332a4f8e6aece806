/*
 * Backs the viewer's image strip with one ImageView per path in zoomPaths. getView shows a cached
 * bitmap at once, or starts a ZoomBitmapLoaderThread that fills the view later. Each item gets the
 * background resource read in the constructor.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.StyleableAttrs;

final class ZoomImageAdapter extends BaseAdapter {

    final ViewPagerActivity activity;

    public ZoomImageAdapter(ViewPagerActivity activity, Context context) {
        this.activity = activity;
        // Reads the first attribute listed in StyleableAttrs.androidAttrIds, storing 0 when it has
        // no resource; the TypedArray must be recycled after use.
        TypedArray attrs = context.obtainStyledAttributes(StyleableAttrs.androidAttrIds);
        this.activity.itemBackgroundResId = attrs.getResourceId(0, 0);
        attrs.recycle();
    }

    public final int getCount() {
        return this.activity.zoomPaths == null?0:this.activity.zoomPaths.size();
    }

    public final Object getItem(int position) {
        // Items are identified only by position; no data object is exposed.
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parentView) {
        ImageView imageView = null;
        if(convertView == null) {
            convertView = this.activity.inflater.inflate(R.layout.imageview, null);
            imageView = (ImageView)convertView.findViewById(R.id.zoomimage);
        } else {
            imageView = (ImageView)convertView.findViewById(R.id.zoomimage);
        }

        String path = this.activity.zoomPaths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize comes from ViewPagerActivity.getFileSizeLevel; values above 1 make
        // BitmapFactory decode a smaller image.
        options.inSampleSize = ViewPagerActivity.getFileSizeLevel(path);
        // Cached bitmaps are keyed by path plus the decoded size
        if(this.activity.bitmapLoader.isCached(path + options.outWidth + "_" + options.outHeight)) {
            imageView.setImageBitmap(this.activity.bitmapLoader.getCached(path + options.outWidth + "_" + options.outHeight));
        } else {
            // A new thread is started on every bind while the key is not cached.
            new ZoomBitmapLoaderThread(this.activity, position, imageView, options).start();
        }

        imageView.setBackgroundResource(this.activity.itemBackgroundResId);
        return convertView;
    }
}
