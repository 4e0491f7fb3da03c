/*
 * On any broadcast it receives, it first releases the interstitial's resources and then finishes
 * it, so cleanup runs before the screen closes.
 */
package com.dorretec.android.view_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {
    final InterstitialView_new view;

    CloseReceiver(InterstitialView_new view) {
        this.view = view;
    }

    public void onReceive(Context context, Intent intent) {
        this.view.release();
        this.view.finish();
    }
}
