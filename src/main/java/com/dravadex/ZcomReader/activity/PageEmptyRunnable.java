/*
 * Posted when a sub-category page comes back null or empty. It shows an error with no exception in
 * the sub-category container, with 0 as the last argument.
 */
package com.dravadex.ZcomReader.activity;

final class PageEmptyRunnable implements Runnable {
	final SubCategoryPageLoader loader;

	PageEmptyRunnable(SubCategoryPageLoader subCategoryLoader) {
		this.loader = subCategoryLoader;
	}

	@Override
	public final void run() {
		CategoryMagazineAndRecommendActivity2.showError(loader.activity, null,
				loader.activity.subCategoryContainer, 0);
	}

}
