/*
 * Each click starts a new background thread running DeleteThemeRunnable, which keeps theme file
 * deletion off the UI thread.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class DeleteThemeClickListener implements View.OnClickListener {

	final ChargeLockThemeStorageActivity activity;
	
	DeleteThemeClickListener(ChargeLockThemeStorageActivity storageActivity) {
		activity = storageActivity;
	}
	
	public void onClick(View v) {
		new Thread(new DeleteThemeRunnable(this)).start();
	}
}
