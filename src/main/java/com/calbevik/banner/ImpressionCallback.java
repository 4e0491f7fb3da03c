package com.calbevik.banner;

import android.util.Log;

/**
 * Receives a Boolean impression-beacon result and only logs a failure.
 */
class ImpressionCallback implements Callback2{
  final DisplayTask owner;

  ImpressionCallback(DisplayTask owner)
  {
    this.owner = owner;
  }

  public void onBeaconSent(Boolean isSuccess)
  {
    if(!isSuccess)
    {
      Log.d(AdController.TAG, "failed to send impression beacon.");
    }
  }

  public void onResult(Object result)
  {
    onBeaconSent((Boolean)result);
  }
}
