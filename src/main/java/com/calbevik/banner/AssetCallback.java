package com.calbevik.banner;

/**
 * Keeps the ad and the caller's callback across AssetLoader's fetch and passes the HTTP response
 * to AdLoader.handleAssetResponse.
 */
class AssetCallback implements Callback2 {
  final AdLoader loader;
  final AdData ad;
  final Callback2 callback;

  AssetCallback(AdLoader loader, AdData ad, Callback2 callback)
  {
    this.loader = loader;
    this.ad = ad;
    this.callback = callback;
  }

  public void onAssetResponse(HttpResponse2 response)
  {
    this.loader.handleAssetResponse(ad, response, callback);
  }

  public void onResult(Object result)
  {
    onAssetResponse((HttpResponse2)result);
  }
}
