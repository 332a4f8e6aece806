package com.dravadex.ZcomReader.service;

import android.os.Binder;

/**
 * Holds the service instance so code holding this binder can reach it.
 */
public final class DownloadBinder extends Binder
{
	
	    public DownloadBinder(ResumeDownloadService service)
	    {
	        this.service = service;
	    }

	    final ResumeDownloadService service;

	   
}
