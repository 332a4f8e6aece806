/*
 * Background loader for one image of the recommend page: either a top slide chosen by index, or
 * the bottom advertisement. A missing image is downloaded through the activity's image loader with
 * this object as the callback. Otherwise onLoaded is called at once. onLoaded posts a CoverUpdater
 * only when the bitmap is cached, so the target view is set on the handler's thread.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.AdVO;
import com.dravadex.ZcomReader.vo.SlideVO;

import java.util.ArrayList;

public final class CoverLoader extends Thread implements LoadCallback {
	private int position;
	ImageView target;
	final CategoryMagazineAndRecommendActivity2 activity;
	public CoverLoader(CategoryMagazineAndRecommendActivity2 activity,int position,ImageView imageView){
		this.activity=activity;
		this.position=position;
		this.target=imageView;
	}
	
	@Override
	public final void onLoaded(int position, String url) {
		if(activity.imageLoader.isCached(url)) {
			Bitmap bitmap = activity.imageLoader.getCached(url);
			activity.handler.post(new CoverUpdater(this,bitmap));
		}
	}
	
	@Override
	public final void run(){
		try {
			String url = null;
			// -10000 stands for the bottom advertisement instead of a slide index
			if(position == -10000 ){
				AdVO ad = activity.recommendData.getBottom();
				if(ad!=null){
					url = ad.getImage();
				}
			} else {
				if(activity.recommendData!=null){
					ArrayList<SlideVO> slides = activity.recommendData.getTop();
					if(slides!=null && slides.size()>0){
						// position has to be a valid slide index; SlideAdapter passes the pager
						// position modulo the slide count.
						SlideVO slide = slides.get(position);
						if(slide!=null){
							url=slide.getImage();
						}
					}
				}
			}
			if(!isInterrupted()){
				if(!StringUtils.isNullOrEmpty(url) && activity.imageLoader.isMissing(url)){
					activity.imageLoader.loadAsync(activity, position, url,this);
				} else {
					this.onLoaded(position, url);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
