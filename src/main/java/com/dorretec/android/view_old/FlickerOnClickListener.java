/*
 * On click, broadcasts the flicker action with opr_type 1 through the owning view, then sets its
 * flickerEnabled flag to true; the off listener does the same with 2 and false.
 */
package com.dorretec.android.view_old;

import android.content.Intent;
import android.view.View;

class FlickerOnClickListener implements View.OnClickListener {
	final InterstitialView_old view;

	FlickerOnClickListener(InterstitialView_old view) { this.view = view; }

	@Override
	public void onClick(View clickedView) {
	    Intent flickerIntent = new Intent("com.dorretec.android.action.FLICKER");
	    flickerIntent.putExtra("opr_type", 1);
	    view.sendBroadcast(flickerIntent);
	    view.flickerEnabled = true;
	}
}
