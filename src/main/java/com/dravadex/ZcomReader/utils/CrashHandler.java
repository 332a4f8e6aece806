package com.dravadex.ZcomReader.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.activity.CrashReportActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes each uncaught exception with the device and version into a .log file in the crash
 * folder, which CrashReportService uploads on the next start, opens CrashReportActivity, then
 * hands the exception on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private boolean chained;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) instance = new CrashHandler();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// The previous handler is taken at the first init only: a later Application in the same
		// process (as under tests) would otherwise chain the handlers in a loop.
		if (!chained) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			chained = true;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		writeCrashLog(ex);
		Intent intent = new Intent(context, CrashReportActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	File writeCrashLog(Throwable ex) {
		StringWriter trace = new StringWriter();
		PrintWriter pw = new PrintWriter(trace);
		pw.println("version=" + SystemInfoUtils.getVersionName(context));
		pw.println("model=" + Build.MODEL);
		pw.println("sdk=" + Build.VERSION.SDK_INT);
		pw.println("time=" + System.currentTimeMillis());
		ex.printStackTrace(pw);
		pw.close();
		File log = new File(ZcomReaderApplication.getInstance().getCrashLogDir(),
				System.currentTimeMillis() + ".log");
		try {
			FileWriter writer = new FileWriter(log);
			writer.write(trace.toString());
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return log;
	}
}
