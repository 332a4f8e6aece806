/*
 * Runs on the handler and puts a loaded bitmap into the CoverLoader's target view. It skips a null
 * or recycled bitmap and a missing view.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

final class CoverUpdater implements Runnable {
	final CoverLoader loader;
	final Bitmap bitmap;
	
	CoverUpdater(CoverLoader loader,Bitmap bitmap){
		this.loader=loader;
		this.bitmap=bitmap;
	}
			
	@Override
	public final void run(){
		if(loader.target!=null && bitmap!=null && !bitmap.isRecycled()){
			loader.target.setImageBitmap(bitmap);
		}
	}
}
