package com.dravadex.ZcomReader.service;

/**
 * Posted when the server answers 400 or above. It reports code 1, the same as other errors.
 */
final class DownloadUrlErrorNotifier implements Runnable
{
	
	    DownloadUrlErrorNotifier(DownloadTask task)
	    {
	        this.task = task;
	    }

	    final DownloadTask task;

	    public final void run()
	    {
	        task.service.onDownloadFinished(task.magazine, 1);
	    }

}
