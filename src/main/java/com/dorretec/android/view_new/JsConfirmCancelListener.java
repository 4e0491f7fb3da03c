/*
 * Cancel button handler for a JavaScript confirm dialog. Cancelling the held JsResult makes the
 * page's confirm call return false and releases the waiting script.
 */
package com.dorretec.android.view_new;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    final InterstitialView_new.JsDialogHandler handler;
    private final JsResult result;

    JsConfirmCancelListener(InterstitialView_new.JsDialogHandler handler, JsResult result) {
        this.handler = handler;
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
