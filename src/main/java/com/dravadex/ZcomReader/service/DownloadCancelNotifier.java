package com.dravadex.ZcomReader.service;

/**
 * Posted when the download thread is interrupted. It reports code 2.
 */
final class DownloadCancelNotifier implements Runnable
{
	
	    DownloadCancelNotifier(DownloadTask task)
	    {
	        this.task = task;
	    }

	    final DownloadTask task;

	    /**
	     * @see java.lang.Runnable#run()
	     */
	    public final void run()
	    {
	        task.service.onDownloadFinished(task.magazine, 2);
	    }

}
