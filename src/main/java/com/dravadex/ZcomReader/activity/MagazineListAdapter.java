/*
 * Adapter for the magazine list. Row 0 is the featured currentMagazine with a large cover, detail
 * image and intro. Later rows are issues taken from the activity's magazines list, and a trailing
 * loader row appears while fewer than totalCount are held. Binding the loader row starts a
 * MagazineListLoadThread for the next page, whose ListLoadedRunnable appends the page and notifies
 * this adapter. Images are read only from netManager's cache, with placeholder drawables
 * otherwise.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.MarqueeTextView;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagazineListAdapter extends BaseAdapter {

    final MagazineListActivity activity;

    /**
     * Overwritten on every getView call, so it refers to the most recently bound row, not to any
     * particular one.
     */
    MagazineItemHolder holder;

    MagazineListAdapter(MagazineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // While fewer magazines than totalCount are held, one extra row is reserved for the loader; e.g.
        // 10 of 25 gives 11 rows. If size exceeds totalCount, the count is 0.
        if (activity.magazines != null && activity.magazines.size() < activity.totalCount) {
            return activity.magazines.size() + 1;
        } else if (activity.magazines != null && activity.magazines.size() == activity.totalCount) {
            return activity.magazines.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return getMagazineAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is used only for the last row, and only while more magazines remain. Otherwise
        // row 0 is the header and every other row is an issue. E.g. with 10 of 25 held, row 10 is
        // the loader and rows 1 to 9 are issues.
        if (position == getCount() - 1 && activity.magazines.size() < activity.totalCount) {
            return 2;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;
        // A fresh holder is made on each call, but it is replaced by the tagged one when a view is
        // recycled.
        holder = new MagazineItemHolder(activity);
        if (convertView == null) {
            switch (type) {
                case 0:
                    // When totalCount is 1 the single-item layout is used. Otherwise the header layout
                    // is used and its images are resized below.
                    view = activity.totalCount == 1 ? activity.inflater.inflate(R.layout.mag_list_item1, null) : activity.inflater.inflate(R.layout.maglist_item0, null);
                    holder.title = (MarqueeTextView) view.findViewById(R.id.downloadmagName);
                    holder.period = (TextView) view.findViewById(R.id.period);
                    holder.downloadButton = (Button) view.findViewById(R.id.downloadButton);
                    holder.cover = (ImageView) view.findViewById(R.id.downloadMagCover);
                    holder.detailImage = (ImageView) view.findViewById(R.id.downloadMagImg);
                    if(activity.totalCount!=1){
                        // The cover takes a third of the screen width after 21 pixels of 7-pixel
                        // gaps, and the detail image takes two thirds; both are 1.305 times the
                        // cover width in height. E.g. a screen right edge of 720 gives a 233 by
                        // 304 cover and a 466 by 304 detail image.
                        int width = (SystemInfoUtils.getScreenRect(activity).right-21)/3;
                        int height = (int) (width*1.305f);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                        params.leftMargin = 7;
                        params.topMargin = 7;
                        params.bottomMargin = 7;
                        holder.cover.setLayoutParams(params);
                        params = new LinearLayout.LayoutParams(width*2, height);
                        params.leftMargin = 7;
                        params.rightMargin = 7;
                        params.topMargin = 7;
                        params.bottomMargin = 7;
                        holder.detailImage.setLayoutParams(params);
                    }
                    holder.intro = (TextView) view.findViewById(R.id.introduceContent);
                    view.setTag(holder);
                    convertView = view;
                    break;
                case 1:
                    view = activity.inflater.inflate(R.layout.maglist_item, null);
                    holder.cover = (ImageView) view.findViewById(R.id.magCover);
                    holder.period = (TextView) view.findViewById(R.id.magKan);
                    holder.kanName = (TextView) view.findViewById(R.id.magKanName);
                    holder.downloadButton = (Button) view.findViewById(R.id.downloadButton);
                    view.setTag(holder);
                    convertView = view;
                    break;
                case 2:
                    // The loader view gets no tag, so a recycled one yields a null holder; the
                    // type-2 binding below never touches the holder.
                    view = activity.inflater.inflate(R.layout.boutique_item2, null);
                    convertView = view;
                    break;
                default:
                    break;
            }
        } else {
            // The list recycles views within the same view type, so the tag holds a holder with
            // that type's views.
            holder = (MagazineItemHolder) convertView.getTag();
        }
        switch (type) {
            case 0:
                // Nothing is bound until the first load has set currentMagazine.
                if (activity.currentMagazine != null) {
                    holder.title.setText(activity.currentMagazine.getName());
                    holder.period.setText(activity.currentMagazine.getPeriod());
                    holder.intro.setText(activity.currentMagazine.getIntro());
                    // Removes any line limit so the whole intro is shown.
                    holder.intro.setMaxLines(Integer.MAX_VALUE);
                    activity.updateButtonState(holder.downloadButton, activity.currentMagazine);

                    String coverUrl = activity.currentMagazine.getImage_cover();
                    holder.cover.setTag(coverUrl + position);
                    if (activity.netManager.isCached(coverUrl)) {
                        Bitmap bitmap = activity.netManager.getCached(coverUrl);
                        holder.cover.setImageBitmap(bitmap);
                    } else {
                        holder.cover.setImageResource(R.drawable.cover_temp);
                    }

                    String detailImgUrl = activity.currentMagazine.getImage_detail();
                    holder.detailImage.setTag(detailImgUrl + position);
                    if (activity.netManager.isCached(detailImgUrl)) {
                        Bitmap bitmap = activity.netManager.getCached(detailImgUrl);
                        holder.detailImage.setImageBitmap(bitmap);
                    } else {
                        holder.detailImage.setImageResource(R.drawable.mag_bg_1);
                    }
                }
                break;
            case 1:
                MagazineVO mag = getMagazineAt(position);
                if (mag != null) {
                    holder.period.setText(mag.getPeriod());
                    // An issue with no name takes the featured magazine's name, once there is one,
                    // written back into the issue object.
                    if((mag.getName()==null||"".equals(mag.getName())) && activity.currentMagazine != null){
                        mag.setName(activity.currentMagazine.getName());
                    }
                    holder.kanName.setText(mag.getName());
                    // The issue's own MagazineVO drives the button, so each row reflects that
                    // issue's download state.
                    activity.updateButtonState(holder.downloadButton, mag);
                    String coverUrl = mag.getImage_cover();
                    holder.cover.setTag(coverUrl + position);
                    if (activity.netManager.isCached(coverUrl)) {
                        Bitmap bitmap = activity.netManager.getCached(coverUrl);
                        holder.cover.setImageBitmap(bitmap);
                    } else {
                        holder.cover.setImageResource(R.drawable.cover_temp);
                    }
                }
                break;
            case 2:
                // The loading flag allows only one load at a time; ListLoadedRunnable clears it
                // after a successful load. pageIndex grows only up to pageCount + 1; e.g. with
                // pageCount 3, pageIndex 3 becomes 4 and then stays 4.
                if (!activity.loading && position == getCount() - 1 && activity.magazines.size() < activity.totalCount) {
                    activity.loading = true;
                    if (activity.pageIndex <= activity.pageCount) {
                        activity.pageIndex++;
                    }
                    // The thread reads pageIndex when it runs, so the index is advanced before the
                    // thread starts.
                    new MagazineListLoadThread(activity).start();
                }
                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * Maps a row to its MagazineVO by view type. The header row gives currentMagazine and the
     * loader row gives null. Issue rows index magazines by position directly; this works because
     * ListLoadedRunnable stores the top magazine at index 0, so issues start at index 1, matching
     * rows 1 and up.
     */
    private MagazineVO getMagazineAt(int position) {
        MagazineVO magazine = null;
        switch (getItemViewType(position)) {
            case 0:
                magazine = activity.currentMagazine;
                break;
            case 1:
                if (activity.magazines != null) {
                    magazine = activity.magazines.get(position);
                }
                break;
            case 2:
                // 处理加载listitem
                break;

            default:
                break;
        }
        return magazine;
    }

    @Override
    public int getViewTypeCount() {
        // Three types: 0 for the header, 1 for an issue and 2 for the loader; getItemViewType
        // returns only these.
        return 3;
    }
}
