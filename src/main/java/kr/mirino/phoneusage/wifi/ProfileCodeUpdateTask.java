package kr.mirino.phoneusage.wifi;

/**
 * Posted to the UI thread, it sends the profile code update.
 */
class ProfileCodeUpdateTask implements Runnable {

	final BackgroundTask backgroundTask;

	ProfileCodeUpdateTask(BackgroundTask backgroundTask) {
		this.backgroundTask = backgroundTask;
	}

	@Override
	public void run() {
		
		// The code sent is always the fixed string "testt".
		backgroundTask.activity.updateProfileCode("testt");
	}
}
