/*
 * Runnable that blocks on BitmapLoader for the dialog app's icon. If a bitmap arrives, it posts a
 * DialogBitmapSetter through the activity's handler. A null bitmap leaves the view unchanged, and
 * an interrupted or failed load is only logged.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.BitmapLoader;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

final class DialogIconFetcher implements Runnable {
	final BoutiqueDialogActivity activity;

	DialogIconFetcher(BoutiqueDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BitmapLoader loader = BitmapLoader.getInstance();
		Future<Bitmap> future = loader.load(activity, activity.app.getIconUrl());
		try {
			Bitmap bitmap = future.get();
			if (bitmap != null) {
				activity.handler.post(new DialogBitmapSetter(this, bitmap));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
}
