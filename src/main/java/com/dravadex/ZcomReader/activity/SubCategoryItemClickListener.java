/*
 * Opens MagazineListActivity for a tapped sub-category. The sub-category's id goes in the extras
 * as "scId" and its name as "scName".
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dravadex.ZcomReader.vo.SubCategoryVO;

final class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryMagazineAndRecommendActivity2 activity;

	SubCategoryItemClickListener(CategoryMagazineAndRecommendActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The item is read through the adapter, where the loading footer row yields null.
		SubCategoryVO category = (SubCategoryVO) parent.getAdapter().getItem(
				position);
		// A tap on the footer finds no sub-category here, so nothing is started.
		if (category != null) {
			Intent intent = new Intent(activity, MagazineListActivity.class);
			Bundle data = new Bundle();
			data.putString("scId", category.getScategoryid());
			data.putString("scName", category.getSname());
			intent.putExtras(data);
			activity.startActivity(intent);
		}
	}
}
