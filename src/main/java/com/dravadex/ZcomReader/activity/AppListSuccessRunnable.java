package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.AppVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.util.ArrayList;

final class AppListSuccessRunnable implements Runnable {
	AppListSuccessRunnable(final LoadAppListThread loader,
			final PageInfo info) {
		this.loader = loader;
		this.info = info;
	}

	final LoadAppListThread loader;

	final PageInfo info;

	@Override
	public void run() {
		// magazineList accumulates across pages and is never cleared here.
		if (loader.activity.magazineList == null) {
			loader.activity.magazineList = new ArrayList<AppVO>();
		}
		loader.activity.magazineList.addAll(info.getList());
		// A short page (not 10 items) lowers recommendOffset to magazineList.size(); otherwise it becomes
		// the larger of both. E.g. total 25, 18 apps after an 8-item page gives 18.
		if (loader.activity.magazineList.size() < loader.activity.recommendOffset
				&& info.getList().size() != 10) {
			loader.activity.recommendOffset = loader.activity.magazineList.size();
		} else {
			if (loader.activity.magazineList.size() > loader.activity.recommendOffset) {
				loader.activity.recommendOffset = loader.activity.magazineList.size();
			}
		}

		if (loader.activity.magazineListView == null) {
			loader.activity.initAppListView();
		} else {
			loader.activity.magazineAdapter.notifyDataSetChanged();
		}

		loader.activity.shelfLoading = false;
	}

}
