/*
 * Adapter for the expandable list of new magazines, where each group is one entry of
 * activity.magazines shown by its date. Each group has a single child row holding a grid backed by
 * the shared activity.gridAdapter, which lists the magazines of the expanded group. The adapter
 * also listens for grid taps and opens the tapped magazine's details.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.MyGridView;
import com.dravadex.ZcomReader.vo.MagazineVO;

public final class MagazineExpandableAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {
    final NewMagazineActivity activity;

    public MagazineExpandableAdapter(NewMagazineActivity activity) {
        this.activity = activity;
    }

    public final Object getChild(int group, int child) {
        return activity.magazines.get(group).getMagazines().get(child);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The grid adapter is created only while activity.gridAdapter is null, so clearing that field
     * makes the next draw build a fresh one.
     */
    public final View getChildView(int group, int child, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.inflater.inflate(R.layout.newmaggrid, null);
        }
        MyGridView gridView = (MyGridView) view.findViewById(R.id.GridView_toolbar);
        if (activity.gridAdapter == null) {
            activity.gridAdapter = new MagazineGridAdapter(activity);
        }
        gridView.setAdapter(activity.gridAdapter);
        gridView.setOnItemClickListener(this);

        return view;
    }

    /**
     * One child per group: the whole group shows as a single grid row, not one row per magazine.
     */
    public final int getChildrenCount(int groupPosition) {
        return 1;
    }

    public final Object getGroup(int groupPosition) {
        return activity.magazines.get(groupPosition);
    }

    public final int getGroupCount() {
        // A null or empty list gives zero groups, so nothing is drawn before data arrives.
        return activity.magazines != null && activity.magazines.size() > 0 ? activity.magazines.size() : 0;
    }

    public final long getGroupId(int index) {
        return index;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.inflater.inflate(R.layout.expandablelist_item, null);
        }
        final TextView text = (TextView) view.findViewById(R.id.expandableList_item);
        text.setText(activity.magazines.get(groupPosition).getDate());

        final ImageView imageView = (ImageView) view.findViewById(R.id.round_image);
        // Colours cycle every five groups: group 7 gives 7 % 5 = 2 and uses round_hong with
        // rgb(217, 2, 2).
        switch (groupPosition % 5) {
            case 0:
                imageView.setImageResource(R.drawable.round_cheng);
                text.setTextColor(Color.rgb(241, 125, 0));
                break;
            case 1:
                imageView.setImageResource(R.drawable.round_hang);
                text.setTextColor(Color.rgb(245, 190, 1));
                break;
            case 2:
                imageView.setImageResource(R.drawable.round_hong);
                text.setTextColor(Color.rgb(217, 2, 2));
                break;
            case 3:
                text.setTextColor(Color.rgb(175, 197, 30));
                imageView.setImageResource(R.drawable.round_lv);
                break;
            case 4:
                imageView.setImageResource(R.drawable.round_lan);
                text.setTextColor(Color.rgb(0, 150, 220));
                break;
        }
        return view;
    }

    /**
     * Ids are positions, so they are not stable across data changes.
     */
    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public final void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    public final void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the grid's own adapter, so it is a magazine of the expanded group.
        MagazineVO vo = (MagazineVO) parent.getAdapter().getItem(position);
        if (vo != null) {
            NewMagazineActivity.openMagInfo(activity, vo.getId());
        }
    }
}
