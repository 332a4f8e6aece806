package com.dravadex.ZcomReader.activity;

final class ShowFavoritesRunnable implements Runnable {
	ShowFavoritesRunnable(final LoadFavoritesThread loader) {
		this.loader = loader;
	}
	
	final LoadFavoritesThread loader;

	@Override
	public void run() {
		// With favorites, the list view is built once and reused, and the container is cleared so
		// it is the only child; no favorites falls back to showEmptyFavorites.
		if (loader.activity.favorites != null
				&& loader.activity.favorites.size() > 0) {
			if (loader.activity.favoriteListView == null) {
				loader.activity.favoriteContainer.removeAllViews();
				loader.activity.initFavoriteListView();
				loader.activity.favoriteContainer.addView(loader.activity.favoriteListView);
			} else {
				loader.activity.favoriteContainer.removeAllViews();
				loader.activity.favoriteContainer.addView(loader.activity.favoriteListView);
				loader.activity.favoriteAdapter.notifyDataSetChanged();
			}						
		} else {
			loader.activity.showEmptyFavorites();
		}
		
	}

}
