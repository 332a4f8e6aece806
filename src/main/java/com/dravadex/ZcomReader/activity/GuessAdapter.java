/*
 * List adapter for the guess screen that always reports ten rows, with the position itself serving
 * as both item and id. Each row is inflated from guess_item once, and its cover, name, update and
 * rating views are cached in a GuessViewHolder stored in the view's tag. getView only fetches or
 * creates that holder and binds no data into its views.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;

final class GuessAdapter  extends BaseAdapter{

    GuessAdapter(GuessActivity activity){
        this.activity = activity;
    }
    
    
    /**
     * Holds the holder from the most recent getView call; it is one field shared by all rows, not
     * one per row.
     */
    private GuessViewHolder holder;
	final GuessActivity activity;

    @Override
    public final int getCount() {
            // A fixed count that does not depend on any data in the activity.
            return 10;
    }

    @Override
    public final Object getItem(int position) {
            return position;
    }

    @Override
    public final long getItemId(int position) {
            return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null){
                    convertView =  activity.inflater.inflate(R.layout.guess_item, null);
                    holder = new GuessViewHolder();
                    holder.coverView = (ImageView)convertView.findViewById(R.id.magCover);
                    holder.nameView = (TextView)convertView.findViewById(R.id.magName);
                    holder.updateView = (TextView)convertView.findViewById(R.id.update);
                    holder.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingBar);
                    
                    convertView.setTag(holder);
            }else
                    holder = (GuessViewHolder)convertView.getTag();

            return convertView;
    }
    
}
