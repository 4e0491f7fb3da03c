/*
 * Click handler for the OK button of a JavaScript confirm dialog from
 * EndingAdView.AdWebChromeClient; confirming the held JsResult makes the page's confirm() call
 * return true, whatever button index arrives.
 */
package com.dorretec.android.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmDialogOkListener implements DialogInterface.OnClickListener {
    final EndingAdView.AdWebChromeClient dialogOwner;
    private final JsResult jsResult;

    ConfirmDialogOkListener(EndingAdView.AdWebChromeClient chromeClient, JsResult jsResult) {
        this.dialogOwner = chromeClient;
        this.jsResult = jsResult;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.jsResult.confirm();
    }
}
