/*
 * Runs on the UI thread after a theme download or unzip fails. It only shows a short toast with
 * the failure string.
 */
package kr.mirino.phoneusage.lock;

import android.widget.Toast;

import demo.galmoori.datausage.R;

class ThemeDownloadFailRunnable implements Runnable {

	final ThemeDownloadRunnable task;
	
	ThemeDownloadFailRunnable(ThemeDownloadRunnable downloadTask) {
		task = downloadTask;
	}
	
	public void run() {
		Toast.makeText(task.activity.getBaseContext(), R.string.failed_download_charge_lock_theme, Toast.LENGTH_SHORT).show();	
	}
}
