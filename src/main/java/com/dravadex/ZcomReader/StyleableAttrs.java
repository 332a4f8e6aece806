package com.dravadex.ZcomReader;

/**
 * Attribute id arrays for obtainStyledAttributes; results are read by index, so keep element
 * order.
 */
public final class StyleableAttrs {
	
	public static final int androidAttrIds[] = {			
		0x0101004c
	};
	
	public static final int firstAttrId[] = {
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
	
	public static final int secondAttrId[] = {
		R.attr.textColor
	};
}
