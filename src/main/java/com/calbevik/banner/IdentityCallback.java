package com.calbevik.banner;

/**
 * Passes the identity from DeviceInfo.requestIdentity into AdRequester.fetchAd along with the
 * caller's callback.
 */
class IdentityCallback implements Callback2 {
  final AdRequester owner;
  final Callback2 callback;

  IdentityCallback(AdRequester owner, Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  public void onIdentity(DeviceIdentity id)
  {
    this.owner.fetchAd(this.callback, id);
  }

  public void onResult(Object result)
  {
    onIdentity((DeviceIdentity)result);
  }
}
