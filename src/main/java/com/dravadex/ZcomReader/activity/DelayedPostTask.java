package com.dravadex.ZcomReader.activity;

final class DelayedPostTask implements Runnable {
	DelayedPostTask(final ArticleContentViewPageActivity activity,
			final int delay) {
		this.activity = activity;
		this.delay = delay;
	}

	final ArticleContentViewPageActivity activity;

	final int delay;

	@Override
	public void run() {
		try {
			// Blocks the calling thread for 400 ms, then posts ArticlePagesLoader to
			// activity.handler.
			Thread.sleep(400);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		activity.handler.post(new ArticlePagesLoader(this));

	}

}
