package com.dravadex.ZcomReader.service;

/**
 * Runs on the service handler and reports code 0 for a finished download.
 */
final class DownloadSuccessNotifier implements Runnable
{
	
	    DownloadSuccessNotifier(DownloadTask task)
	    {
	        this.task = task;
	    }

	    final DownloadTask task;

	    public final void run()
	    {
	        task.service.onDownloadFinished(task.magazine, 0);
	    }

}
