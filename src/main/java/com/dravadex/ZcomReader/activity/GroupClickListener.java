/*
 * Handles group taps in the new-magazine list and keeps one group open at a time, tracked in
 * activity.groupIndex with -1 for none. Opening a group clears the shared grid adapter, expands
 * and selects the group, and starts a LoadGroupCoversThread for its covers.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final NewMagazineActivity activity;

    GroupClickListener(NewMagazineActivity activity) {
        this.activity = activity;
    }

    public final boolean onGroupClick(ExpandableListView parent, View view, int index, long id) {
        // Set before any branch because the grid adapter and the covers thread read expandedGroup
        // to pick their group.
        activity.expandedGroup = index;
        if (activity.groupIndex == -1) {
            activity.gridAdapter = null;
            activity.listView.expandGroup(index);
            if (activity.gridAdapter != null) {
                activity.gridAdapter.notifyDataSetChanged();
            }
            activity.adapter.notifyDataSetChanged();
            activity.listView.setSelectedGroup(index);
            activity.groupIndex = index;
            new LoadGroupCoversThread(activity, activity.expandedGroup, 0).start();
        } else {
            if (activity.groupIndex == index) {
                activity.listView.collapseGroup(activity.groupIndex);
                activity.groupIndex = -1;
            } else {
                // Switching groups, say from 1 to 3, collapses 1 before expanding 3.
                activity.gridAdapter = null;
                activity.listView.collapseGroup(activity.groupIndex);
                activity.listView.expandGroup(index);
                if (activity.gridAdapter != null) {
                    activity.gridAdapter.notifyDataSetChanged();
                }
                activity.adapter.notifyDataSetChanged();
                activity.listView.setSelectedGroup(index);
                activity.groupIndex = index;
                new LoadGroupCoversThread(activity, activity.expandedGroup, 0).start();
            }
        }
        // Returning true marks the click as handled, so ExpandableListView does not also run its
        // own expand toggle.
        return true;
    }
}
