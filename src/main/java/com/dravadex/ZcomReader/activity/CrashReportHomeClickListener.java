/*
 * Leaves the crash report screen for MainActivity, finishing the report activity after starting
 * the new one so that back does not return to the report.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class CrashReportHomeClickListener implements View.OnClickListener {

    final CrashReportActivity activity;
   
    CrashReportHomeClickListener(CrashReportActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
