/*
 * On click, broadcasts the flicker action with opr_type 2 through the owning view, then clears
 * that view's flickerEnabled flag to record the off state.
 */
package com.dorretec.android.view_old;

import android.content.Intent;
import android.view.View;

class FlickerOffClickListener implements View.OnClickListener {
	final InterstitialView_old view;

	FlickerOffClickListener(InterstitialView_old view) { this.view = view; }

	@Override
	public void onClick(View clickedView) {
		Intent intent = new Intent("com.dorretec.android.action.FLICKER");
		intent.putExtra("opr_type", 2);
		view.sendBroadcast(intent);
		view.flickerEnabled = false;
	}
}
