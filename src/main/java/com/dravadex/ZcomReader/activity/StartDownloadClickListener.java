/*
 * Starts a magazine download. It checks that the network is available and that more than 50 MB of
 * storage is free, then sends ResumeDownloadService an intent with action apk_download_action, ops
 * 0 and the MagazineVO under TaskVO. Each outcome shows its own toast.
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

final class StartDownloadClickListener implements View.OnClickListener {

    final MagazineListActivity activity;
    final MagazineVO magazine;

    StartDownloadClickListener(MagazineListActivity activity, MagazineVO vo) {
        this.activity = activity;
        this.magazine = vo;
    }

    @Override
    public final void onClick(View v) {
        if (SystemInfoUtils.isNetworkAvailable(activity.activityContext)) {
            long availableStorage = SystemInfoUtils.getAvailableStorageMb();
            // Exactly 50 MB free is refused, while 51 proceeds.
            if (availableStorage <= 50) {
                Toast.makeText(activity.activityContext, R.string.no_enough_available_storage_space, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.activityContext, R.string.adddownloading, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity.activityContext, ResumeDownloadService.class);
                intent.setAction("apk_download_action");
                // Copies the value of getDownload_url into downloadUrl before the object is
                // parceled, so the parcel carries it in that field.
                magazine.setDownloadUrl(magazine.getDownload_url());
                Bundle bundle = new Bundle();
                bundle.putInt("ops", 0);
                bundle.putParcelable("TaskVO", magazine);
                intent.putExtras(bundle);
                activity.activityContext.startService(intent);
            }
        } else {
            Toast.makeText(activity.activityContext, R.string.wangluolianjieshibai, Toast.LENGTH_SHORT).show();
        }
    }
}
