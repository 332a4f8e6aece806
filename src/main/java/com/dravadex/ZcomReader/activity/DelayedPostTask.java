/*
 * Waits 400 ms on whatever thread runs it, then posts an ArticlePagesLoader built from itself to
 * the activity's handler.
 */
package com.dravadex.ZcomReader.activity;

final class DelayedPostTask implements Runnable {
	DelayedPostTask(final ArticleContentViewPageActivity activity,
			final int position) {
		this.activity = activity;
		this.position = position;
	}

	final ArticleContentViewPageActivity activity;

	final int position;

	@Override
	public void run() {
		try {
			Thread.sleep(400);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		activity.handler.post(new ArticlePagesLoader(this));

	}

}
