/*
 * Applies a finished shelf load on the activity's handler: a non-empty shelfMagazines list builds
 * the grid once or refreshes it, while a null or empty list shows the empty shelf.
 */
package com.dravadex.ZcomReader.activity;

final class BookshelfUpdateRunnable implements Runnable {
	BookshelfUpdateRunnable(final LoadBookshelfThread loader) {
		this.loader = loader;
	}

	final LoadBookshelfThread loader;

	@Override
	public void run() {
		if (loader.activity.shelfMagazines != null && loader.activity.shelfMagazines.size() > 0) {
			if (loader.activity.shelfLayout == null) {
				loader.activity.initShelfGridView();
			} else{
				// With a layout but no adapter, nothing is refreshed.
				if(loader.activity.shelfAdapter != null){
					// When emptyShelfView exists, the container is cleared and shelfLayout
					// re-added, so the grid is shown instead.
					if(loader.activity.emptyShelfView != null){
						loader.activity.shelfContainer.removeAllViews();
						loader.activity.shelfContainer.addView(loader.activity.shelfLayout);
					}
					loader.activity.shelfAdapter.notifyDataSetChanged();
					new MagazineCoverLoaderThread(loader.activity, 500).start();
				}
			}
		} else {
			loader.activity.showEmptyShelf();
		}

	}

}
