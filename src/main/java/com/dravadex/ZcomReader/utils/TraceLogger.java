package com.dravadex.ZcomReader.utils;

import android.content.Context;

import com.dravadex.ZcomReader.ZcomReaderApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Usage trace: every screen resume appends one line "time,magId,aId,screen" to trace.log in the
 * app-info folder, which AppInfoService uploads.
 */
public final class TraceLogger {

	public void log(Context context, int magId, int aId, String screenName) {
		File log = new File(((ZcomReaderApplication) context.getApplicationContext()).getAppInfoDir(),
				"trace.log");
		try {
			FileWriter writer = new FileWriter(log, true);
			writer.write(System.currentTimeMillis() + "," + magId + "," + aId + "," + screenName + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
