package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.PageInfo;

/**
 * Appends one fetched page of apps to the activity's list, then builds the list view on first use
 * or refreshes its adapter.
 */
final class BoutiquePageUpdater implements Runnable {
	final BoutiqueLoadThread owner;
	final PageInfo pageInfo;

	BoutiquePageUpdater(BoutiqueLoadThread loadThread, PageInfo info) {
		this.owner = loadThread;
		this.pageInfo = info;
	}

	@Override
	public final void run() {
		owner.activity.apps.addAll(pageInfo.getList());
		// totalCount ends equal to apps.size() unless the list is still short of it and the
		// page held exactly 10 items. For example, 25 apps, index 30 and a 5-item page give 25.
		if ((owner.activity.apps.size() < owner.activity.totalCount)
				&& (pageInfo.getList().size() != 10)) {
			owner.activity.totalCount = owner.activity.apps.size();
		} else if (owner.activity.apps.size() > owner.activity.totalCount) {
			owner.activity.totalCount = owner.activity.apps.size();
		}
		if (owner.activity.listView == null)
			owner.activity.showAppList();
		else
			owner.activity.adapter.notifyDataSetChanged();
		owner.activity.loading = false;
	}
}
