package com.calbevik.banner;

/**
 * Passes the ad-list result to AdLoader's static bridge, which reaches processAdList with the
 * loader's callback.
 */
class RestrictionCallback implements Callback2 {
  final AdLoader loader;
  final Callback2 callback;

  RestrictionCallback(AdLoader loader, Callback2 callback)
  {
    this.loader = loader;
    this.callback = callback;
  }

  public void onRestrictionResult(AdResult result)
  {
    AdLoader.deliverAdList(this.loader, result, this.callback);
  }

  public void onResult(Object result)
  {
    onRestrictionResult((AdResult)result);
  }
}
