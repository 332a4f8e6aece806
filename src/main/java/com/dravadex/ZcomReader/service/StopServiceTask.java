package com.dravadex.ZcomReader.service;

/**
 * Wraps stopSelf in a Runnable so the stop can be posted and run later.
 */
final class StopServiceTask implements Runnable
{
    StopServiceTask(ResumeDownloadService service)
    {
        this.service = service;
    }

    final ResumeDownloadService service;

    /**
     * @see java.lang.Runnable#run()
     */
    public final void run()
    {
        service.stopSelf();
    }

}
