/*
 * Starts a magazine download from the charts list by sending it to ResumeDownloadService. With no
 * network, it only shows a connection-failure toast. With too little free storage, it shows a
 * storage toast and starts nothing.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.service.ResumeDownloadService;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class DownloadClickListener implements android.view.View.OnClickListener {
	final ChartsActivity activity;
	final MagazineVO vo;
	
	DownloadClickListener(ChartsActivity activity,MagazineVO vo){
		this.activity=activity;
		this.vo=vo;
	}
	
	@Override
	public final void onClick(View v) {
		if(SystemInfoUtils.isNetworkAvailable(activity.activityContext)){
			// The limit is inclusive, so exactly 50 MB free is still refused.
			if(SystemInfoUtils.getAvailableStorageMb()<=50){
				Toast.makeText(activity.activityContext, R.string.no_enough_available_storage_space, Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(activity.activityContext, R.string.adddownloading, Toast.LENGTH_SHORT).show();
		    Intent intent = new Intent(activity.activityContext, ResumeDownloadService.class);
		    intent.setAction("apk_download_action");
		    // Copies the value from getDownload_url into downloadUrl before the magazine is
		    // parcelled as TaskVO.
		    vo.setDownloadUrl(vo.getDownload_url());
		    Bundle bundle = new Bundle();
			// ops 0 goes out with the apk_download_action action; its meaning is decided by the
			// service.
			bundle.putInt("ops", 0);
			bundle.putParcelable("TaskVO", vo);
			intent.putExtras(bundle);
		    activity.activityContext.startService(intent);		  
		} else {
			 Toast.makeText(activity.activityContext, R.string.wangluolianjieshibai, Toast.LENGTH_SHORT).show();
		}
	}
	
}
