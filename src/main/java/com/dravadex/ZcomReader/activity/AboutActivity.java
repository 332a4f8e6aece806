/*
 * Shows the about screen with the app's version name and leaves it with a slide animation. Both
 * exits, the on-screen back button and the hardware Back key, call finish and then
 * overridePendingTransition with the same left-in/right-out pair.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.SystemInfoUtils;

public class AboutActivity extends Activity  implements View.OnClickListener{
	
	/** 返回按钮 */
	private Button backButton;
	/**
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        TextView verView = (TextView)findViewById(R.id.vercode);
        // The version text comes from SystemInfoUtils for this context, not from the layout.
        verView.setText(SystemInfoUtils.getVersionName(this));
		backButton = (Button) this.findViewById(R.id.backbutton);
		backButton.setOnClickListener(this);
    }
	/**
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backbutton:
			this.finish();
			// Called right after finish so the animation replaces the default close transition.
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break ;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_BACK) {
			AboutActivity.this.finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			// Returning true consumes Back, so the superclass does not handle it a second time.
			return true ;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
