package com.calbevik.banner;

/**
 * Advances the owner's adIndex only on success before passing the result on, so a failed image
 * fetch retries the same ad next time.
 */
class LoaderCallback implements Callback2 {
  final AdLoader owner;
  final Callback2 callback;

  LoaderCallback(AdLoader owner, Callback2 callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  public void onLoaderResult(AdResult result) {
    if(result.isSuccess())
      this.owner.adIndex++;
    this.callback.onResult(result);
  }

  public void onResult(Object result) {
    onLoaderResult((AdResult)result);
  }
}
