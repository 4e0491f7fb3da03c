/*
 * Closes the interstitial on click: when windowMode is 0 it finishes the view; otherwise it
 * broadcasts a FLICKER intent with opr_type 3 and sets flickerEnabled.
 */
package com.dorretec.android.view_old;

import android.content.Intent;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final InterstitialView_old view;

	CloseClickListener(InterstitialView_old view) { this.view = view; }

	@Override
	public void onClick(View clickedView) {
	    if(view.windowMode == 0){
	    	view.finish();
	    } else {
	    	Intent intent = new Intent("com.dorretec.android.action.FLICKER");
	    	intent.putExtra("opr_type", 3);
	    	view.sendBroadcast(intent);
	    	// The flag is set after the broadcast is sent, and finish is not called in this
	    	// branch.
	    	view.flickerEnabled = true;
	    }
	}
}
