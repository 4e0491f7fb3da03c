/*
 * Handler bound to the given Looper that invalidates the ad view on every message, so any thread
 * can ask for a redraw by sending a message.
 */
package com.dorretec.android.view_new;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ViewInvalidateHandler extends Handler {
    final AdView_new view;

    ViewInvalidateHandler(AdView_new view, Looper looper) {
        super(looper);
        this.view = view;
    }

    public void handleMessage(Message msg) {
        this.view.invalidate();
    }
}
