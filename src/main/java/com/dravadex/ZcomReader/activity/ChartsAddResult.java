/*
 * Runs on the activity's handler after ChartsLoader gets a non-empty page. It appends the page's
 * items to magazines, builds the list on first load or refreshes the adapter, then clears paused.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.vo.PageInfo;

final class ChartsAddResult implements Runnable {
	final ChartsLoader loader;
	final PageInfo info;
	ChartsAddResult(ChartsLoader loader,PageInfo info){
		this.loader=loader;
		this.info=info;
	}
	
	@Override
	public final void run(){
		loader.activity.magazines.addAll(info.getList());
		if(loader.activity.chartsList==null){
			ChartsActivity.showChartsList(loader.activity);
		} else {
			loader.activity.chartsAdapter.notifyDataSetChanged();
		}
		loader.activity.paused = false;
	}
	
}
