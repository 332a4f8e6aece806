package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.R;

final class ToggleExpandClickListener implements View.OnClickListener {
	final OldMagActivity activity;

	ToggleExpandClickListener(OldMagActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view){
		// When introExpanded is true, the intro shows up to 100 lines with the open_up icon. Otherwise
		// it is limited to 2 lines.
		if(activity.introExpanded){
			activity.introExpanded = false;
			activity.introduceText.setMaxLines(2);
			activity.expandIcon.setImageResource(R.drawable.close_down);
		}else{
			activity.introExpanded = true;
			activity.introduceText.setMaxLines(100);
			activity.expandIcon.setImageResource(R.drawable.open_up);
		}
	}
}
