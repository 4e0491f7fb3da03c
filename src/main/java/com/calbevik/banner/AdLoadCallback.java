package com.calbevik.banner;

/**
 * Carries the owner, the caller's callback and the device identity across an async HTTP request,
 * and hands the response to the owner's deliver.
 */
class AdLoadCallback implements Callback2 {
  final AdRequester owner;
  final Callback2 callback;
  final DeviceIdentity identity;

  AdLoadCallback(AdRequester owner, Callback2 callback, DeviceIdentity identity)
  {
    this.owner = owner;
    this.callback = callback;
    this.identity = identity;
  }

  public void onLoadedResponse(HttpResponse2 response)
  {
    this.owner.deliver(this.callback, this.identity, response);
  }

  public void onResult(Object result)
  {
    // Expects an HttpResponse2; any other type throws ClassCastException.
    onLoadedResponse((HttpResponse2)result);
  }
}
