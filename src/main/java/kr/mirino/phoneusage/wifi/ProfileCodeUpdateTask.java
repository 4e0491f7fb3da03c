/*
 * Runs on the UI thread and submits a fixed code string to the activity's profile update.
 */
package kr.mirino.phoneusage.wifi;

class ProfileCodeUpdateTask implements Runnable {

	final ProfileCodePostTask postTask;

	ProfileCodeUpdateTask(ProfileCodePostTask postTask) {
		this.postTask = postTask;
	}

	@Override
	public void run() {
		
		postTask.activity.updateProfileCode("testt");
	}
}
