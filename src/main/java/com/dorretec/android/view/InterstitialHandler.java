/*
 * Turns numbered messages posted to the view's handler into flickerListener callbacks on the
 * handler's own thread: what 0, 1 and 2 become types -1, -2 and -3.
 */
package com.dorretec.android.view;

import android.os.Handler;
import android.os.Message;

class InterstitialHandler extends Handler
{
  final InterstitialView interstitialView;

  InterstitialHandler(InterstitialView view)
  {
    this.interstitialView = view;
  }

  public void handleMessage(Message msg)
  {
    // Other what values are ignored; flickerListener is not null-checked here, so a sender must
    // check it before posting.
    switch (msg.what)
    {
    default:
      return;
    case 0:
        this.interstitialView.flickerListener.onFlickerType(this.interstitialView, -1);
    	break;
    case 1:
        this.interstitialView.flickerListener.onFlickerType(this.interstitialView, -2);
    	break;
    case 2:
        this.interstitialView.flickerListener.onFlickerType(this.interstitialView, -3);
    	break;
    }
  }
}
