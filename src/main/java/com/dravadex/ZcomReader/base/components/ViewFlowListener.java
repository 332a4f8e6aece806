package com.dravadex.ZcomReader.base.components;

/**
 * Told by a ViewFlow of every page it shows, the first one included.
 */
public interface ViewFlowListener {

	void onPageChanged(int position);
}
