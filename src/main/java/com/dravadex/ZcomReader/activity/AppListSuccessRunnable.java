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
		// appList accumulates across pages and is never cleared here.
		if (loader.activity.appList == null) {
			loader.activity.appList = new ArrayList<AppVO>();
		}
		loader.activity.appList.addAll(info.getList());
		// A short page (not 10 items) lowers appTotalCount to appList.size(); otherwise it becomes
		// the larger of both. E.g. total 25, 18 apps after an 8-item page gives 18.
		if (loader.activity.appList.size() < loader.activity.appTotalCount
				&& info.getList().size() != 10) {
			loader.activity.appTotalCount = loader.activity.appList.size();
		} else {
			if (loader.activity.appList.size() > loader.activity.appTotalCount) {
				loader.activity.appTotalCount = loader.activity.appList.size();
			}
		}

		if (loader.activity.appListView == null) {
			loader.activity.initAppListView();
		} else {
			loader.activity.appAdapter.notifyDataSetChanged();
		}

		loader.activity.appListLoading = false;
	}

}
