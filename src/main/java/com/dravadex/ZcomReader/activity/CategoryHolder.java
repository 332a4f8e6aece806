/*
 * Plain holder for a category row's title, subtitle and cover views, tied to the activity that
 * creates it.
 */
package com.dravadex.ZcomReader.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryHolder{
	TextView title, 
		subtitle;
	ImageView cover;
			
	final CategoryMagazineAndRecommendActivity2 activity;
	
	CategoryHolder(CategoryMagazineAndRecommendActivity2 activity){
		this.activity=activity;
	}
	
	
		
	}
