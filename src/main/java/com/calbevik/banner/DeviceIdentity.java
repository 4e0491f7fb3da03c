package com.calbevik.banner;

/**
 * A device ID plus its limit-ad-tracking flag, fixed at construction.
 */
class DeviceIdentity {
  private String id;
  private boolean limitAdTracking;

  public DeviceIdentity(String id, boolean limitAdTracking) {
    this.id = id;
    this.limitAdTracking = limitAdTracking;
  }

  public String getId() {
    return this.id;
  }

  public boolean isLimitAdTrackingEnabled() {
    return this.limitAdTracking;
  }
}
