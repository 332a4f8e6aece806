/*
 * Opens the second magazine of one series row. Each row holds four entries, so row index i maps to
 * list element i*4+1; for row 2 that is element 9. Its string id is parsed to an int and passed to
 * openSeriesMagazine, so the list must hold SeriesVO objects with numeric ids.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.vo.SeriesVO;

import java.util.ArrayList;

final class MagInfoSeriesSecondClickListener implements
                android.view.View.OnClickListener {
        MagInfoSeriesSecondClickListener(MagInfoActivity activity,
                        ArrayList list,int index){
                this.activity = activity;
                this.list = list;
                this.index = index;
        }
        
        final MagInfoActivity activity;
        final ArrayList list;
        final int index;
        

        @Override
        public final void onClick(View v) {
    		MagInfoActivity.openSeriesMagazine(activity, Integer.parseInt(((SeriesVO)list.get(index * 4 + 1)).getId()));
        }
}
