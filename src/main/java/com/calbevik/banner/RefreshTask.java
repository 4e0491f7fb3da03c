package com.calbevik.banner;

import java.util.TimerTask;

/**
 * Timer task that asks the controller for a refresh load; it runs on the Timer's thread.
 */
class RefreshTask extends TimerTask {
  final AdController controller;
  
  RefreshTask(AdController controller) {
    super();
    this.controller = controller;
  }
  
  @Override
  public void run() {
    controller.onRefresh();
  }
}
