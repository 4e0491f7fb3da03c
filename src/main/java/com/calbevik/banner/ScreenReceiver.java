package com.calbevik.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off pauses the banner and user present resumes it, through the view's controller.
 */
class ScreenReceiver extends BroadcastReceiver {
  final AdView adView;

  ScreenReceiver(AdView adView) {
    this.adView = adView;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
      adView.adController.setScreenOn(false);
    } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
      adView.adController.setScreenOn(true);
    }
  }
}
