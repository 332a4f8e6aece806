/*
 * Queues a magazine for download from the info screen after two checks: the network must be
 * available and more than 50 MB of storage must be free. A click that passes both starts a thread
 * that sends the request to the download service, and it shows a toast at once without waiting for
 * that thread.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagInfoAddDownloadClickListener implements View.OnClickListener {
    MagInfoAddDownloadClickListener(MagInfoActivity activity, MagazineVO magazine){
        this.activity = activity;
        this.magazine = magazine;
    }

    final MagInfoActivity activity;
    final MagazineVO magazine;
    
    @Override
    public final void onClick(View v) {
    	if(SystemInfoUtils.isNetworkAvailable(activity.activityContext)){
    		// The limit is inclusive: exactly 50 MB free is refused, while 51 MB is accepted.
    		if(SystemInfoUtils.getAvailableStorageMb() <= 50L){
    			Toast.makeText(activity.activityContext, R.string.no_enough_available_storage_space, Toast.LENGTH_SHORT).show();
    		}else{
    			new Thread(new MagInfoStartDownloadRunnable(this)).start();
                Toast.makeText(activity.activityContext, R.string.adddownloading, Toast.LENGTH_SHORT).show();	
    		}
    	}else{
    		Toast.makeText(activity.activityContext, R.string.wangluolianjieshibai, Toast.LENGTH_SHORT).show();
    	}
    }
}
