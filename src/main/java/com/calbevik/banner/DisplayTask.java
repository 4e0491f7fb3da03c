package com.calbevik.banner;

/**
 * Posted to the controller's handler: renders the ad, then reports an impression, whose result
 * only ImpressionCallback's log sees.
 */
class DisplayTask implements Runnable {
  final AdController controller;
  final AdData ad;
  
  DisplayTask(AdController controller, AdData ad) {
    this.controller = controller;
    this.ad = ad;
  }
  
  @Override
  public void run() {
    controller.adRenderer.render(ad);
    controller.adRequester.reportImpression(ad, new ImpressionCallback(this));
  }
}
