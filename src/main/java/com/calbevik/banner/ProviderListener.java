package com.calbevik.banner;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the newest location the provider reports in the owner's cache; provider state changes are
 * ignored.
 */
class ProviderListener implements LocationListener {
  final LocationProvider owner;

  ProviderListener(LocationProvider owner) {
    this.owner = owner;
  }

  public void onLocationChanged(Location location) {
    owner.lastLocation.set(location);
  }

  public void onStatusChanged(String provider, int status, Bundle extras) {
  }

  public void onProviderEnabled(String provider) {
  }

  public void onProviderDisabled(String provider) {
  }
}
