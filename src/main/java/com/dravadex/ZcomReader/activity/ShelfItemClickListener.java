/*
 * Handles a tap on a shelf item. It stores the tapped magazine on the activity, reads that
 * magazine's download state through the activity's cacheDao, and then acts on the state: it shows
 * the stop-download or continue-download dialog, opens the magazine's article, or shows a toast.
 * The selection is stored before any dialog opens, so the dialog's listeners act on the tapped
 * item.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.File;

final class ShelfItemClickListener implements AdapterView.OnItemClickListener {
    ShelfItemClickListener(RecommendAndCategoryMagazineActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This is written even when the adapter returns null, so a null item clears any earlier
        // selection.
        this.activity.selectedMagazine = ((MagazineVO) parent.getAdapter().getItem(position));

        if (this.activity.selectedMagazine != null) {
            int mid = this.activity.selectedMagazine.getId();
            String mname = this.activity.selectedMagazine.getName();

            // download state of the selected magazine
            int cacheState = this.activity.cacheDao.getMagazine(this.activity.selectedMagazine.getId()).getDownloadState();

            // A state of -1000, or any state outside 0 to 4, falls through with no action.
            if (cacheState != -1000) {
                switch (cacheState) {
                    case 0:
                    case 1:
                        this.activity.showStopDownloadDialog();
                        break;


                    case 2:
                    case 4:
                        this.activity.showContinueDownloadDialog();
                        break;

                    case 3:
                        // The magazine's files are looked for in a directory named by its id under
                        // the application's root, for example root/123 for id 123. State 3 alone
                        // does not open the article; the directory must also exist.
                        String dirPath = this.activity.application.getRootDir() + File.separator + mid;
                        File outputDir = new File(dirPath);
                        if (outputDir.exists())
                            this.activity.openArticle(mid, mname, this.activity.selectedMagazine);
                        else {
                            Toast.makeText(this.activity.context, R.string.sdkameizhaodaogaizazhi, Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        }
    }

    /**
     * The listener reads the activity's selectedMagazine, cacheDao, application and context
     * through this reference.
     */
    final RecommendAndCategoryMagazineActivity3 activity;
}
