/*
 * Receiver that ignores the intent's contents and, on every broadcast it gets, calls the view's
 * cleanUp and then finish, in that order.
 */
package com.dorretec.android.view_old;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InterstitialCloseReceiver extends BroadcastReceiver {
	final InterstitialView_old view;

	InterstitialCloseReceiver(InterstitialView_old view) { this.view = view; }

	@Override
	public void onReceive(Context context, Intent intent) {
		view.cleanUp();
		view.finish();
	}
}
