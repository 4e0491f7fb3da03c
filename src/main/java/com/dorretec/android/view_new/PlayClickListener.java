/*
 * Play button handler, the counterpart of the pause listener. It broadcasts the flicker action
 * with opr_type 1, then sets the interstitial's flickerOn to true.
 */
package com.dorretec.android.view_new;

import android.content.Intent;
import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final InterstitialView_new view;

    PlayClickListener(InterstitialView_new view) {
        this.view = view;
    }

    public void onClick(View v) {
        Intent broadcast = new Intent("com.dorretec.android.action.FLICKER");
        broadcast.putExtra("opr_type", 1);
        this.view.sendBroadcast(broadcast);
        this.view.flickerOn = true;
    }
}
