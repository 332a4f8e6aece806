package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.MarqueeTextView;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * Lists the scanned magazine and its related issues. Row 0 is the header, then one row per
 * magazine, plus a loading footer while fewer than totalCount are loaded.
 */
final class ScanResultListAdapter extends BaseAdapter {
    /**
     * Replaced with a new holder on every getView call, so it only ever refers to the most
     * recently bound row.
     */
    ScanResultItemHolder holder;
    final ScanResultActivity activity;

    ScanResultListAdapter(ScanResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Three row layouts: header (0), magazine row (1) and loading footer (2). ListView passes back
     * a convertView of the same type, which getView relies on.
     */
    public final int getViewTypeCount() {
        return 3;
    }

    /**
     * Maps a position to its data. The header returns activity.magazine, the footer returns null,
     * and other rows index activity.magazines directly, because the first page puts the header
     * magazine at index 0.
     */
    private MagazineVO getMagazine(int i) {
        MagazineVO vo = null;
        int type = getItemViewType(i);
        if (type == 2) {
            return null;
        }
        if (type == 0) {
            return this.activity.magazine;
        } else {
            if (this.activity.magazines != null) {
                vo = this.activity.magazines.get(i);
            }
            return vo;
        }
    }

    /**
     * Example: 10 loaded of 25 gives positions 0 header, 1–9 rows and 10 footer. With 25 of 25,
     * position 24 is a normal row.
     */
    public final int getItemViewType(int i) {
        // The last row is the footer only while fewer magazines are loaded than totalCount.
        if (i == getCount() - 1 && this.activity.magazines.size() < this.activity.totalCount) {
            return 2;
        }
        return i == 0 ? 0 : 1;
    }

    /**
     * Example: 10 loaded of totalCount 25 gives 11 rows, the last being the footer. 25 of 25
     * gives 25 rows. A null list, or more loaded than totalCount, gives 0.
     */
    public final int getCount() {
        if (this.activity.magazines == null || this.activity.magazines.size() >= this.activity.totalCount) {
            if (this.activity.magazines == null || this.activity.magazines.size() != this.activity.totalCount) {
                return 0;
            }
            return this.activity.magazines.size();
        }
        return this.activity.magazines.size() + 1;
    }

    public final Object getItem(int position) {
        return getMagazine(position);
    }

    public final long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a layout only when convertView is null and keeps its holder in the view tag. It
     * then binds the type's data, reading the holder back from the tag. For the footer, it starts
     * the next page load.
     */
    public final View getView(int i, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(i);
        // This fresh holder is only filled and stored when a new view is inflated; a recycled row
        // keeps the holder already in its tag.
        this.holder = new ScanResultItemHolder(this.activity);
        if (convertView == null) {
            switch (type) {
                case 0:
                    view = this.activity.inflater.inflate(R.layout.maglist_item0, null);
                    this.holder.nameView = (MarqueeTextView) view.findViewById(R.id.downloadmagName);
                    this.holder.periodView = (TextView) view.findViewById(R.id.period);
                    this.holder.downloadButton = (Button) view.findViewById(R.id.downloadButton);
                    this.holder.coverView = (ImageView) view.findViewById(R.id.downloadMagCover);
                    this.holder.iconView = (ImageView) view.findViewById(R.id.downloadMagImg);
                    this.holder.introView = (TextView) view.findViewById(R.id.introduceContent);
                    this.holder.expandButton = (ImageView) view.findViewById(R.id.zhankai);
                    // Tagging the expand button with the holder lets ExpandClickListener find the
                    // intro text and icon from the clicked view alone.
                    this.holder.expandButton.setTag(this.holder);
                    view.setTag(this.holder);
                    break;
                case 1:
                    view = this.activity.inflater.inflate(R.layout.maglist_item, null);
                    this.holder.coverView = (ImageView) view.findViewById(R.id.magCover);
                    this.holder.periodView = (TextView) view.findViewById(R.id.magKan);
                    this.holder.downloadButton = (Button) view.findViewById(R.id.downloadButton);
                    view.setTag(this.holder);
                    break;
                case 2:
                    // The footer view gets no tag because binding it reads nothing from a holder.
                    view = this.activity.inflater.inflate(R.layout.boutique_item2, null);
                    break;
            }
        }
        switch (type) {
            case 0:
                ScanResultItemHolder headerHolder = (ScanResultItemHolder) view.getTag();
                if (this.activity.magazine != null) {
                    headerHolder.nameView.setText(this.activity.magazine.getName());
                    headerHolder.periodView.setText(this.activity.magazine.getPeriod());
                    headerHolder.introView.setText(this.activity.magazine.getIntro());
                    // A new ExpandClickListener is attached on every bind, replacing the previous
                    // one.
                    headerHolder.expandButton.setOnClickListener(new ExpandClickListener(this));
                    this.activity.bindDownloadButton(headerHolder.downloadButton, this.activity.magazine);
                    Bitmap bitmap = this.activity.magazine.getIcon();
                    // The placeholder covers both a bitmap not yet loaded and one that has been
                    // recycled, which could not be drawn.
                    if (bitmap == null || bitmap.isRecycled()) {
                        headerHolder.coverView.setImageResource(R.drawable.cover_temp);
                    } else {
                        headerHolder.coverView.setImageBitmap(bitmap);
                    }
                    Bitmap detailBitmap = this.activity.magazine.getIcon1();
                    // The detail image is only loaded for list index 0 by the icon threads;
                    // without it the header shows the mag_bg_1 background.
                    if (detailBitmap != null && !detailBitmap.isRecycled()) {
                        headerHolder.iconView.setImageBitmap(detailBitmap);
                        return view;
                    }
                    headerHolder.iconView.setImageResource(R.drawable.mag_bg_1);
                    return view;
                }
                return view;
            case 1:
                ScanResultItemHolder rowHolder = (ScanResultItemHolder) view.getTag();
                // Normal rows show only the period, the cover and the download button; name and
                // intro are header-only.
                MagazineVO vo = getMagazine(i);
                if (vo != null) {
                    rowHolder.periodView.setText(vo.getPeriod());
                    this.activity.bindDownloadButton(rowHolder.downloadButton, vo);
                }
                if (vo.getIcon() == null || vo.getIcon().isRecycled()) {
                    rowHolder.coverView.setImageResource(R.drawable.cover_temp);
                    return view;
                }
                rowHolder.coverView.setImageBitmap(vo.getIcon());
                return view;
            case 2:
                // Footer row: request the next page once it becomes visible
                if (this.activity.loading || i != getCount() - 1 || this.activity.magazines.size() >= this.activity.totalCount) {
                    return view;
                }
                // Set before the thread starts, so rebinding the footer cannot start a second
                // load; ScanResultPageLoadedRunnable clears it.
                this.activity.loading = true;
                // The page number goes up before the thread starts, so PageLoadThread reads the
                // next page. Once currentPage is past pageCount, the same currentPage is requested
                // again.
                if (this.activity.currentPage <= this.activity.pageCount) {
                    this.activity.currentPage++;
                    new PageLoadThread(this.activity).start();
                    return view;
                }
                new PageLoadThread(this.activity).start();
                return view;
            default:
                return view;
        }
    }
}
