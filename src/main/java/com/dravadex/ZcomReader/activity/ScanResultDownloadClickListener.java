/*
 * Queues a magazine download with ResumeDownloadService, but only after two checks pass. The
 * network must be reachable, and free storage must be above 50 MB. When both hold, it gives the
 * magazine a zip download URL named after its id and passes the magazine to the service as the
 * "TaskVO" parcelable.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.service.ResumeDownloadService;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class ScanResultDownloadClickListener implements View.OnClickListener {
    final ScanResultActivity activity;
    final MagazineVO magazine;

    ScanResultDownloadClickListener(ScanResultActivity activity, MagazineVO magazine) {
        this.activity = activity;
        this.magazine = magazine;
    }

    public final void onClick(View view) {
        if (!SystemInfoUtils.isNetworkAvailable(this.activity.activityContext)) {
            Toast.makeText(this.activity.activityContext, R.string.wangluolianjieshibai, Toast.LENGTH_SHORT).show();
        } else if (SystemInfoUtils.getAvailableStorageMb() <= 50L) {
            Toast.makeText(this.activity.activityContext, R.string.no_enough_available_storage_space, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.activityContext, R.string.adddownloading, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity.activityContext, ResumeDownloadService.class);
            intent.setAction("apk_download_action");
            // Example: id 7 gives a URL ending in "/zip/7.zip". The URL is set on the shared
            // MagazineVO before it is parcelled, so the service sees it and so do later reads of
            // this object.
            this.magazine.setDownloadUrl("http://pkg.dl.reader.example/zip/" + magazine.getId() + ".zip");
            Bundle bundle = new Bundle();
            // The "ops" extra is sent as 0 with the same action each time.
            bundle.putInt("ops", 0);
            bundle.putParcelable("TaskVO", this.magazine);
            intent.putExtras(bundle);
            this.activity.activityContext.startService(intent);
        }
    }
}
