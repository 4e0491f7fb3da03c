package com.calbevik.banner;

/**
 * Computes the identity off the calling thread, caches it in owner, then calls back on this
 * thread.
 */
class DeviceInfoTask implements Runnable {
  final DeviceInfo owner;
  final Callback2 callback;

  DeviceInfoTask(DeviceInfo owner, Callback2 callback) {
    this.owner = owner;
    this.callback = callback;
  }

  public void run() {
    DeviceIdentity id = this.owner.getIdentity();
    this.owner.cachedIdentity.set(id);
    this.callback.onResult(id);
  }
}
