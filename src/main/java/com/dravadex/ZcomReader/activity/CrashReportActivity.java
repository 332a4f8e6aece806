package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dravadex.ZcomReader.R;

/**
 * Shown by CrashHandler after a crash, once the log is written. The log itself is uploaded by
 * CrashReportService on the next start; both buttons lead back to MainActivity.
 */
public class CrashReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash_report);
        findViewById(R.id.crash_report_send).setOnClickListener(new CrashReportSendClickListener(this));
        findViewById(R.id.crash_report_home).setOnClickListener(new CrashReportHomeClickListener(this));
    }
}
