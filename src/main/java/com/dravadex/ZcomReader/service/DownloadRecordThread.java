package com.dravadex.ZcomReader.service;

import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;

/**
 * Sends one download record request on its own thread, off the caller. Failures are only printed
 * and never retried.
 */
final class DownloadRecordThread extends Thread
{

    public DownloadRecordThread(ResumeDownloadService service,int magazineId)
    {
        this.service = service;
        this.magazineId = magazineId;
    }

    final ResumeDownloadService service;
    private int                 magazineId = 0;

    public final void run()
    {
        //如果magazineId未初始化，则不统计下载记录
        if(magazineId !=0){
            String url = "http://records.example/record/magazine_download/"+magazineId;
            UnEncryptionRequestParcelable unEncodingRequestParcelable = new UnEncryptionRequestParcelable(url);
            StringHttpRequest stringHttpRequest = new StringHttpRequest(unEncodingRequestParcelable);
            try
            {
                stringHttpRequest.execute();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
