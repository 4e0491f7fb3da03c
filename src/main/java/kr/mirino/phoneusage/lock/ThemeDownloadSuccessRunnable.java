/*
 * Runs on the UI thread after a successful download: applies the downloaded theme by name,
 * refreshes applied states and shows the run-lock dialog.
 */
package kr.mirino.phoneusage.lock;

class ThemeDownloadSuccessRunnable implements Runnable {

	final ThemeDownloadRunnable task;
	
	ThemeDownloadSuccessRunnable(ThemeDownloadRunnable downloadTask) {
		task = downloadTask;
	}
	
	public void run() {
		task.activity.themeManager.setApplyTheme(task.themeName);
		task.activity.updateAppliedStates();
		task.activity.showRunChargeLockDialog();
	}
}
