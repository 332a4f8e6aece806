/*
 * Turns download progress messages into changes of the shown magazine's download state and button.
 * Messages with what 100 carry an id and a progress value in their bundle. Only the magazine
 * currently shown is updated, and the shared progress map, keyed by the id as text, records both
 * normal and finished progress.
 */
package com.dravadex.ZcomReader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dravadex.ZcomReader.config.ThemeColors;

/*
 * 	处理由从下载线程发过来的消息
 */
final class MagInfoDownloadHandler extends Handler {
	final MagInfoActivity activity;
    MagInfoDownloadHandler(MagInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch(msg.what){
        case 100://更新下载进度的消息
            int id = data.getInt("id");
            int progress = data.getInt("progress");
            try{
                    // Progress of another magazine's download leaves the shown one unchanged.
                    if(id != activity.magazine.getId()){
                        break;
                    }
                    // 100 means finished (state 3, dialog closed), -1 failed (state 4) and -2
                    // paused (state 2). Any other value is stored as progress, so 40 for magazine
                    // 7 maps "7" to 40 and leaves the state unchanged.
                    if(progress == 100){//下载完成
                        ThemeColors.downloadProgress.put(String.valueOf(id), progress);
                        activity.magazine.setDownloadState(3);
                        if(activity.downloadDialog != null)
                            activity.downloadDialog.close();
                    }else if(progress == -1){//下载失败
                        activity.magazine.setDownloadState(4);
                    }else if(progress == -2){//下载暂停
                        activity.magazine.setDownloadState(2);
                    }else{
                        ThemeColors.downloadProgress.put(String.valueOf(id), progress);
                    }
                    // Runs for every outcome for the shown magazine, so the button always matches
                    // the new state or progress.
                    activity.updateButtonState(activity.downloadButton, activity.magazine);
            }catch(Exception e){
            	e.printStackTrace();
            }
            break;
        default:
            break;
        }
    }
}
