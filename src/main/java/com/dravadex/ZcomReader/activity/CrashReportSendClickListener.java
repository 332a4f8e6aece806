/*
 * Send button of the crash report screen: shows the fasongchenggong toast, opens MainActivity and
 * then finishes the report activity.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class CrashReportSendClickListener implements View.OnClickListener {

    final CrashReportActivity activity;
   
    CrashReportSendClickListener(CrashReportActivity activity){
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
    	// The toast is shown before finish while the activity context is still alive, and it stays
    	// on screen after the activity ends.
    	Toast.makeText(activity, R.string.fasongchenggong, Toast.LENGTH_SHORT).show();
    	
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
