package com.calbevik.banner;

/**
 * Passes each AdResult back to AdController through its static bridge.
 */
class LoadCallback implements Callback2 {
  final AdController controller;
  
  LoadCallback(AdController controller) {
    this.controller = controller;
  }
  
  public void onLoadResult(AdResult result) {
    AdController.deliverLoadResult(controller, result);
  }

  public void onResult(Object result)
  {
    onLoadResult((AdResult)result);
  }
}
