/*
 * Does the background half of deletion. It removes every theme named by getDeleteThemeList, waits
 * 300 ms, clears the selection map and turns edit mode off, then passes the UI refresh to
 * DeleteThemeFinishRunnable on the UI thread.
 */
package kr.mirino.phoneusage.lock;

class DeleteThemeRunnable implements Runnable {
	final DeleteThemeClickListener clickListener;
	
	DeleteThemeRunnable(DeleteThemeClickListener listener) {
		clickListener = listener;
	}
	
	public void run() {
		for (String themeName : clickListener.activity.getDeleteThemeList()) {
			clickListener.activity.themeManager.deleteTheme(themeName);			
		}
		
		try {
			Thread.sleep(300);
		} catch(Exception  e) {
			
		}
		
		clickListener.activity.deleteThemeMap.clear();
		clickListener.activity.editMode = false;
		clickListener.activity.runOnUiThread(new DeleteThemeFinishRunnable(this));
	}
}
