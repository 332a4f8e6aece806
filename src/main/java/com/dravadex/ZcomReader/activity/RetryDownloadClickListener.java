package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dravadex.ZcomReader.vo.MagazineVO;

final class RetryDownloadClickListener implements OnClickListener {
	final OldMagActivity activity;

	/**
	 * 相应的杂志信息
	 */
	final MagazineVO magazine;

	RetryDownloadClickListener(OldMagActivity activity, MagazineVO magazine) {
		this.activity = activity;
		this.magazine = magazine;
	}

	@Override
	public void onClick(View v) {
		// The state goes back to 0 before the download launcher starts the download again by id.
		magazine.setDownloadState(0);
		activity.downloadLauncher.startDownload(this.magazine.getId());
	}
}
