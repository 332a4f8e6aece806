package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

/**
 * Background thread that loads logos for the sub-category rows currently visible. Bitmaps reach
 * the list through activity.handler.
 */
public final class LogoLoader extends Thread implements LoadCallback{
	private int delay;
	final CategoryMagazineAndRecommendActivity2 activity;
	public LogoLoader(CategoryMagazineAndRecommendActivity2 activity,int delay){
		this.activity=activity;
		this.delay=delay;
	}
	
	@Override
	public final void onLoaded(int position, String url) {
		// Only cached bitmaps are posted, so a URL that never got cached leaves its row unchanged.
		if(activity.imageLoader.isCached(url)) {
			Bitmap bitmap = activity.imageLoader.getCached(url);
			activity.handler.post(new LogoUpdater(this,position,url,bitmap));
		}
	}
	
	@Override
	public final void run(){
		if(delay>0){
			// An interrupt during the sleep is set again, since the sleep cleared it and the loop checks it.
			try {Thread.sleep(delay);} catch (Exception e) {e.printStackTrace(); Thread.currentThread().interrupt();}
		}
		try {
			if(this.activity.subCategories!=null && activity.subCategories.size()>0){
				if(activity.subCategoryList!=null){
					int firstIndex = activity.subCategoryList.getFirstVisiblePosition();
					int lastIndex = activity.subCategoryList.getLastVisiblePosition();
					
					// Every condition is rechecked on each pass. Loading stops once page 1 is
					// left, the list is flinging, the index passes the list end, or the
					// thread is interrupted.
					for(int i=firstIndex;i<=lastIndex && activity.currentPage==1 && activity.notFlinging && i<activity.subCategories.size() && !isInterrupted();i++){
						SubCategoryVO subCategoryVO = activity.subCategories.get(i);
						if(subCategoryVO!=null && !StringUtils.isNullOrEmpty(subCategoryVO.getLogo()) && activity.imageLoader.isMissing(subCategoryVO.getLogo())){
							activity.imageLoader.loadAsync(activity,i,subCategoryVO.getLogo(),this);
						} else if(subCategoryVO!=null) {
							// Rows with no logo, or whose logo needs no download, go straight to
							// onLoaded. A null entry is skipped.
							this.onLoaded(i, subCategoryVO.getLogo());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
