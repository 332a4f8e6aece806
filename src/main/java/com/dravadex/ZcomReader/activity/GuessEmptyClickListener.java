/*
 * Click handler for the guess screen whose onClick does nothing, so any view given it takes clicks
 * without acting on them.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

final class GuessEmptyClickListener implements View.OnClickListener {
    final GuessActivity activity;

    GuessEmptyClickListener(GuessActivity activity){
            this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
    	
    }
}
