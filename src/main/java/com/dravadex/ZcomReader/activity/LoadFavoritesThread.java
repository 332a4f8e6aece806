/*
 * Clears favoritesReloadNeeded, optionally sleeps, reads favorites from bookmarkDao and posts
 * ShowFavoritesRunnable to the handler.
 */
package com.dravadex.ZcomReader.activity;

final class LoadFavoritesThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;
	private int delay;
	
	public LoadFavoritesThread(RecommendAndCategoryMagazineActivity3 activity, int delay){
		this.activity = activity;
		this.delay = delay;
	}
	
	@Override
	public void run(){ 
		activity.favoritesReloadNeeded = false;
		try {
			// A delay of zero or less skips the sleep; an interrupt is printed and the load
			// continues.
			if(delay > 0) Thread.sleep(delay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		activity.favorites = activity.bookmarkDao.getFavorites();
		activity.handler.post(new ShowFavoritesRunnable(this));
	}
}
