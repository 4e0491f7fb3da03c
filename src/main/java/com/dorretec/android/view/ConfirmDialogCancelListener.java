/*
 * Click handler for the Cancel button of a JavaScript confirm dialog raised by
 * EndingAdView.AdWebChromeClient; cancelling the held JsResult makes the page's confirm() call
 * return false.
 */
package com.dorretec.android.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

// JsResult.confirm: Notifies WebView that the client pressed the OK button in the JavaScript dialog box.
// JsResult.cancel: Notifies the WebView that the client pressed the Cancel button in the JavaScript dialog box.  
class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {
    final EndingAdView.AdWebChromeClient dialogOwner;
    private final JsResult jsResult;

    ConfirmDialogCancelListener(EndingAdView.AdWebChromeClient chromeClient, JsResult jsResult) {
        this.dialogOwner = chromeClient;
        this.jsResult = jsResult;
    }

    /**
     * whichButton is ignored; the WebView waits until the JsResult is resolved before the page's
     * script continues.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
        this.jsResult.cancel();
    }
}
