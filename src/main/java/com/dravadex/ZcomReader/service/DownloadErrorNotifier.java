package com.dravadex.ZcomReader.service;

/**
 * Runs on the service handler and reports code 1 when the size request fails.
 */
final class DownloadErrorNotifier implements Runnable
{
	
	    DownloadErrorNotifier(DownloadTask task)
	    {
	        this.task = task;
	    }

	    final DownloadTask task;

	    public final void run()
	    {
	        task.service.onDownloadFinished(task.magazine, 1);
	    }

}
