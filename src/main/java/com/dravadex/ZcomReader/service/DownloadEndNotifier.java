package com.dravadex.ZcomReader.service;

/**
 * Posted after the attempt loop ends. It reports code 1.
 */
final class DownloadEndNotifier implements Runnable
{

    DownloadEndNotifier(DownloadTask task)
    {
        this.task = task;
    }

    final DownloadTask task;

    /**
     * @see java.lang.Runnable#run()
     */
    public final void run()
    {
        task.service.onDownloadFinished(task.magazine, 1);
    }

}
