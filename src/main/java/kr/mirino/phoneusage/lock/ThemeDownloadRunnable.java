/*
 * Downloads a theme archive to the fixed temporary path and unzips it into unzipPath. It then
 * deletes the temporary copy and posts the success or failure runnable back to the UI thread.
 */
package kr.mirino.phoneusage.lock;

import android.util.Log;

import java.io.File;

import kr.mirino.phoneusage.ThemeFileUtils;

class ThemeDownloadRunnable implements Runnable {
	
	final String url;
	final String unzipPath;
	/**
	 * Name passed to setApplyTheme by the success runnable once the files are unpacked.
	 */
	final String themeName;
	final ChargeLockThemeStorageActivity activity;
	
	ThemeDownloadRunnable(ChargeLockThemeStorageActivity storageActivity, String downloadUrl, String targetPath, String name) {
		activity = storageActivity;
		url = downloadUrl;
		unzipPath = targetPath;
		themeName = name;
	}
	
	public void run() {
		// A false return from the download and any exception from unzip or delete both end in the
		// same failure toast.
		if (ChargeLockTheme.downloadFileFromUrl(url, ChargeLockTheme.DOWNLOAD_BASE_THEME_TEMP_PATH)) {
			try {
				Log.d("tag", "unzip path " + unzipPath);
				ThemeFileUtils.unzip(new File(ChargeLockTheme.DOWNLOAD_BASE_THEME_TEMP_PATH), new File(unzipPath));
				ThemeFileUtils.deleteRecursive(new File(ChargeLockTheme.DOWNLOAD_BASE_THEME_TEMP_PATH));
				activity.runOnUiThread(new ThemeDownloadSuccessRunnable(this));
			} catch (Exception e) {
				activity.runOnUiThread(new ThemeDownloadFailRunnable(this));
			}
		} else {
			activity.runOnUiThread(new ThemeDownloadFailRunnable(this));
		}
	}
}
