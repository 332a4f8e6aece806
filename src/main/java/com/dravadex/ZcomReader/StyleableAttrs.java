/*
 * Collects attribute resource ids into public static int arrays: one platform attribute, one
 * action bar style, ten custom attributes and one text color.
 */
package com.dravadex.ZcomReader;

public final class StyleableAttrs {
	
	public static final int androidAttrIds[] = {			
		android.R.attr.galleryItemBackground
	};
	
	public static final int actionBarAttrIds[] = {
		R.attr.action_bar_style
	};
	
	public static final int customAttrIds[] = {	
		R.attr.thickness
		,R.attr.innerColor
		,R.attr.filledColor
		,R.attr.emptyColor
		,R.attr.menutext
		,R.attr.menubackground
		,R.attr.homeback
		,R.attr.homebackpressed
		,R.attr.swlBackground
		,R.attr.swlContent
	};
	
	public static final int textColorAttrIds[] = {
		R.attr.textColor
	};
}
