package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.R;

final class ExpandClickListener implements View.OnClickListener {
    final ScanResultListAdapter adapter;

    ExpandClickListener(ScanResultListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * introExpanded is the expanded flag. True shows up to 100 intro lines with the open_up icon; false
     * collapses to 2 lines. The flag lives on the activity, not on the row.
     */
    public final void onClick(View view) {
        ScanResultItemHolder holder = (ScanResultItemHolder) view.getTag();
        if (this.adapter.activity.introExpanded) {
            this.adapter.activity.introExpanded = false;
            holder.introView.setMaxLines(2);
            holder.expandButton.setImageResource(R.drawable.close_down);
            return;
        }
        this.adapter.activity.introExpanded = true;
        holder.introView.setMaxLines(100);
        holder.expandButton.setImageResource(R.drawable.open_up);
    }
}
