/*
 * Dialog button listener bound to one JsResult from a JavaScript confirm prompt; whatever button
 * index it receives, a click reports confirm to the page through result.confirm().
 */
package com.dorretec.android.view_old;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
  final InterstitialView_old.InterstitialChromeClient dialogOwner;

  JsConfirmClickListener(InterstitialView_old.InterstitialChromeClient dialogOwner, JsResult result) {
      this.dialogOwner = dialogOwner;
      this.result = result;
  }

  private final JsResult result;
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
      result.confirm();
  }
}
