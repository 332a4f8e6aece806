/*
 * Handles a tap on an ad. When the network is up it records the click and then acts on the ad's
 * type: it opens magazine info, a link or a download for the ad's target. Otherwise it shows a
 * long toast.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.AdClickRecorder;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.AdVO;

final class AdClickListener implements android.view.View.OnClickListener {
	final CategoryMagazineAndRecommendActivity2 activity;
	final AdVO ad;

	AdClickListener(CategoryMagazineAndRecommendActivity2 activity, AdVO ad) {
		this.activity = activity;
		this.ad = ad;
	}

	@Override
	public final void onClick(View v) {
		if (SystemInfoUtils.isNetworkAvailable(activity)) {
			try {
				// A new AdClickRecorder is built for the ad id and not kept, so any effect comes
				// from its constructor. The click is recorded before the type is checked, so it
				// counts even if the target parse below fails.
				new AdClickRecorder(ad.getAid());
				String openType = ad.getType();
				if (openType.equals("magazine"))
				{
					// For a "magazine" ad the target must be a decimal integer. A target such as
					// "abc" throws NumberFormatException, which is caught below, so the tap only
					// logs a stack trace. Types other than the three named do nothing more.
					CategoryMagazineAndRecommendActivity2.showMagazineInfo(activity, Integer.parseInt(ad.getTarget()));
				} else if (openType.equals("advertise"))
				{
					CategoryMagazineAndRecommendActivity2.openLink(activity, ad.getTarget());
				} else if (openType.equals("download"))
				{
					CategoryMagazineAndRecommendActivity2.startDownload(activity, ad.getTarget());
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, R.string.netwrongdialogcontent,
					Toast.LENGTH_LONG).show();
		}
	}
}
