/*
 * Applies download progress messages with what 100 to the charts list on the handler's thread. It
 * finds the magazine with the message's id and reads the progress value. 100 is stored and sets
 * state 3 and closes any dialog. -1 sets state 4 and -2 sets state 2. Any other value is only
 * stored in the shared map, keyed by the id as a string.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dravadex.ZcomReader.config.ThemeColors;

final class DownloadProgressHandler extends Handler {
	final ChartsActivity activity;
	DownloadProgressHandler(ChartsActivity activity){this.activity=activity;}
	
	@Override
	public final void handleMessage(Message msg){
        Bundle bundle= msg.getData();

        switch(msg.what){
	    	case 100:
	    		int id = bundle.getInt("id");
	    		int progress = bundle.getInt("progress");
	    		try {
	    			for(int i=0;i<(activity.magazines!=null?activity.magazines.size():0);i++){
						if(id == activity.magazines.get(i).getId()){
							if(progress==100){
								ThemeColors.downloadProgress.put(String.valueOf(id),Integer.valueOf(progress));
								activity.magazines.get(i).setDownloadState(3);
								if(activity.dialog!=null){
									activity.dialog.dismiss();
								}
							} else if(progress==-1){
								activity.magazines.get(i).setDownloadState(4);
							} else if(progress==-2){
								activity.magazines.get(i).setDownloadState(2);
							} else {
								ThemeColors.downloadProgress.put(String.valueOf(id),Integer.valueOf(progress));
							}
							if(activity.chartsAdapter!=null){
								activity.chartsAdapter.notifyDataSetChanged(); 
							}
							// Stops at the first matching id, so with duplicate ids only the first
							// row is updated.
							break;
						}
		    		}
	    		} catch (Exception e) {
					e.printStackTrace();
				}
	    		break;
        }
    }
}
