/*
 * Pause button handler. It broadcasts the flicker action with opr_type 2, then sets the
 * interstitial's flickerOn to false so the local flag matches the request.
 */
package com.dorretec.android.view_new;

import android.content.Intent;
import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final InterstitialView_new view;

    PauseClickListener(InterstitialView_new view) {
        this.view = view;
    }

    public void onClick(View v) {
        Intent broadcast = new Intent("com.dorretec.android.action.FLICKER");
        broadcast.putExtra("opr_type", 2);
        this.view.sendBroadcast(broadcast);
        this.view.flickerOn = false;
    }
}
