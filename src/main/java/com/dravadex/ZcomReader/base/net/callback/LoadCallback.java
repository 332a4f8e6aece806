package com.dravadex.ZcomReader.base.net.callback;

/**
 * key is the one under which the bitmap sits in the memory cache; fetch it with getCached.
 */
public interface LoadCallback {
	public void onLoaded(int requestId, String key);
}
