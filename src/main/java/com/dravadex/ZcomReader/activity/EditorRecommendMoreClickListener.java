/*
 * More button of the editor recommendation screen: opens RecommendAndCategoryMagazineActivity3
 * using the activity's context field, then finishes the current activity so it leaves the back
 * stack.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Intent;
import android.view.View;

final class EditorRecommendMoreClickListener implements View.OnClickListener {

	EditorRecommendMoreClickListener(EditorRecommendActivity activity) {
		this.activity = activity;
	}

	final EditorRecommendActivity activity;
    
    @Override
    public final void onClick(View view) {
    	Intent intent = new Intent(activity.context, RecommendAndCategoryMagazineActivity3.class);
    	activity.startActivity(intent);
        activity.finish();
    }
}
