/*
 * Loads the magazine whose id is last in the activity's id history on a background thread and
 * reports back through posted runnables. A found magazine is cached under its id unless already
 * there, then handed over for display. A null result and an API error each post their own runnable
 * carrying the id.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.MagazineService;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagInfoLoadThread extends Thread{
    MagInfoLoadThread(MagInfoActivity activity){
        this.activity = activity;
    }
    
    final MagInfoActivity activity;

    @Override
    public final void run(){
        // The center-view update is posted before the network call begins.
        activity.handler.post(new CenterViewUpdater(this));
        // idHistory must not be empty; its newest entry is the id that gets loaded.
        int id = activity.idHistory.get(activity.idHistory.size() - 1).intValue();
        MagazineVO magazine;
        try{
            magazine = MagazineService.fetchMagazine(id);
            if(magazine != null){
                if(!activity.magazineCache.containsKey(id))
                	activity.magazineCache.put(id, magazine);
                activity.handler.post(new SetCurrentMagazineTask(this, id, magazine));
            }
            else
            	activity.handler.post(new MagInfoLoadEmptyRunnable(this, id));
        }
        catch(ApiException apiexception){
        	activity.handler.post(new MagInfoLoadErrorRunnable(this, id, apiexception));
        }
    }
}
