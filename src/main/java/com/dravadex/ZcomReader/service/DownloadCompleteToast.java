package com.dravadex.ZcomReader.service;

import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * Shows a short toast naming the magazine and period when its download completes.
 */
final class DownloadCompleteToast implements Runnable
{
    DownloadCompleteToast(ResumeDownloadService service,MagazineVO magazine)
    {
        this.service = service;
        this.magazine = magazine;
    }

    final ResumeDownloadService service;
    final MagazineVO    magazine;

    public final void run()
    {
        Toast.makeText(
                service.getApplicationContext(),
                magazine.getName() + "  " + magazine.getPeriod()
                        + service.getResources().getString(R.string.xiazaiwancheng), Toast.LENGTH_SHORT).show();
    }

}
