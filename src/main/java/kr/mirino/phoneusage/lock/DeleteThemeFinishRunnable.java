/*
 * Runs on the UI thread after deletion. It refreshes the applied states, the installed theme list
 * and its views, broadcasts the change, and then posts a 20 ms delayed empty message to
 * startHandler.
 */
package kr.mirino.phoneusage.lock;

class DeleteThemeFinishRunnable implements Runnable {

	final DeleteThemeRunnable task;
	
	DeleteThemeFinishRunnable(DeleteThemeRunnable deleteTask) {
		task = deleteTask;
	}
	
	public void run() {
		task.clickListener.activity.updateAppliedStates();
		task.clickListener.activity.loadInstalledThemes();
		task.clickListener.activity.refreshThemeViews();
		task.clickListener.activity.sendUpdateBroadcast();
		
		task.clickListener.activity.startHandler.sendEmptyMessageDelayed(0, 20);
	}
}
