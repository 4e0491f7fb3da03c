/*
 * OK button handler for a JavaScript confirm dialog. Confirming the held JsResult makes the page's
 * confirm call return true and releases the waiting script.
 */
package com.dorretec.android.view_new;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {
    final InterstitialView_new.JsDialogHandler handler;
    private final JsResult result;

    JsConfirmOkListener(InterstitialView_new.JsDialogHandler handler, JsResult result) {
        this.handler = handler;
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
