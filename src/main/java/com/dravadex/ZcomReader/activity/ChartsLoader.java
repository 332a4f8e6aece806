/*
 * Background thread that fetches the popular magazines once and posts the outcome to the
 * activity's handler, so all view changes run there. A non-empty page posts ChartsAddResult, an
 * empty or null page posts ChartsEmptyUpdater, and an ApiException posts ChartsErrorUpdater.
 */
package com.dravadex.ZcomReader.activity;

import com.dravadex.ZcomReader.base.api.PopularMagazineApi;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.PageInfo;

import java.util.ArrayList;

final class ChartsLoader extends Thread {
	
	final ChartsActivity activity;
	ChartsLoader(ChartsActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void run() {
		try {
			PageInfo<MagazineVO> page = PopularMagazineApi.fetchPopularMagazines();
			if (page!=null && page.getList()!=null && page.getList().size() > 0) {
				// The list is created before posting so that ChartsAddResult can addAll into it.
				if(this.activity.magazines==null){
					this.activity.magazines = new ArrayList<MagazineVO>();
				}
				activity.handler.post(new ChartsAddResult(this,page));
			} else {
				activity.handler.post(new ChartsEmptyUpdater(this));
			}
		} catch (ApiException e) {
			activity.handler.post(new ChartsErrorUpdater(this,e));
		}
	}
}
