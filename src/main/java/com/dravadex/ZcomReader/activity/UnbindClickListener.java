/*
 * Clears the stored token and tokensecret preferences by writing null, shows a confirmation toast
 * and closes the activity.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;

final class UnbindClickListener implements View.OnClickListener {

    final WeiboControlActivity activity;

    UnbindClickListener(WeiboControlActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.prefs.putString("token", null);
        this.activity.prefs.putString("tokensecret", null);
        Toast.makeText(this.activity, R.string.yiquxiaobangding, Toast.LENGTH_SHORT).show();
        // The toast stays on screen after the activity finishes, since a Toast is not tied to the
        // activity's window.
        this.activity.finish();
    }
}
