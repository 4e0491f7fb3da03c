/*
 * Passes the raw HTTP response to AdRequester.reportResult along with the caller's callback.
 */
package com.calbevik.banner;

class RawResponseCallback implements com.calbevik.banner.Callback2 {
  final com.calbevik.banner.AdRequester owner;
  final com.calbevik.banner.Callback2 callback;

  RawResponseCallback(com.calbevik.banner.AdRequester owner, com.calbevik.banner.Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  public void onRawResponse(com.calbevik.banner.HttpResponse2 response)
  {
    this.owner.reportResult(response, this.callback);
  }

  public void onResult(Object result)
  {
    onRawResponse((com.calbevik.banner.HttpResponse2)result);
  }
}
