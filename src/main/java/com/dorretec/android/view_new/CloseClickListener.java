/*
 * Close-button handler. In flickerMode 0 it finishes the view; otherwise it broadcasts the FLICKER
 * action with opr_type 3 and sets flickerOn instead of closing.
 */
package com.dorretec.android.view_new;

import android.content.Intent;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final InterstitialView_new view;

    CloseClickListener(InterstitialView_new view) {
        this.view = view;
    }

    public void onClick(View v) {
        if (this.view.flickerMode == 0) {
            this.view.finish();
            return;
        }
        Intent broadcast = new Intent("com.dorretec.android.action.FLICKER");
        broadcast.putExtra("opr_type", 3);
        this.view.sendBroadcast(broadcast);
        this.view.flickerOn = true;
    }
}
