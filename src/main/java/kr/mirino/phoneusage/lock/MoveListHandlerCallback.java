/*
 * Handles every message the same way, sliding both the delete and move buttons with argument 0.
 * Returning false lets the Handler's own handleMessage run as well.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

class MoveListHandlerCallback implements Handler.Callback {
	
	final ChargeLockThemeStorageActivity activity;
	
	MoveListHandlerCallback(ChargeLockThemeStorageActivity storageActivity) {
		activity = storageActivity;
	}
	
	public boolean handleMessage(Message msg) {
		activity.slideDeleteButton(0);
		activity.slideMoveButton(0);
		return false;
	}
}
