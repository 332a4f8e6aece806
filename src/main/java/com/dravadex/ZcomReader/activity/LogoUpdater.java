/*
 * Runs on the handler and places a downloaded logo into the subcategory row whose view is tagged
 * with the logo URL followed by the position. It sets the bitmap only if the position is still in
 * range, page 1 is current, the list is not flinging and the bitmap is usable.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class LogoUpdater implements Runnable {
	
	final int position;
	final String key;
	final Bitmap bitmap;
	final LogoLoader loader;
	LogoUpdater(LogoLoader loader,int position,String key,Bitmap bitmap){
		this.loader=loader;
		this.position=position;
		this.key=key;
		this.bitmap=bitmap;
	}
			
	@Override
	public final void run(){
		if(loader.activity.subCategories!=null && loader.activity.subCategories.size()>0){
			if(position<=loader.activity.subCategories.size()-1){
				ImageView cover = (ImageView)loader.activity.subCategoryList.findViewWithTag(key+position);
				if(loader.activity.currentPage==1 && cover!=null && loader.activity.notFlinging && bitmap!=null && !bitmap.isRecycled()){
					cover.setImageBitmap(bitmap);
				}
			}
		}
	}
	
}
