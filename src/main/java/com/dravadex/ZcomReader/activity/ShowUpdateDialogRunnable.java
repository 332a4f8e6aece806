package com.dravadex.ZcomReader.activity;

final class ShowUpdateDialogRunnable implements Runnable {
	ShowUpdateDialogRunnable(final DeviceRegisterThread owner) {
		this.owner = owner;
	}

	final DeviceRegisterThread owner;

	/**
	 * Runs on activity.handler; any exception from showUpdateDialog is discarded here.
	 */
	@Override
	public void run() {
		try {
			owner.activity.showUpdateDialog();
		} catch (Exception e) {
		}

	}

}
