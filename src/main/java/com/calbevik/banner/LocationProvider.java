/*
 * Keeps a recent device location while the banner is active. startUpdates does nothing without
 * fine or coarse location permission, or when already running. Otherwise it picks the best enabled
 * provider for coarse accuracy (2) and low power (1), caches its last fix if that fix is under an
 * hour old and not in the future, and requests updates hourly with no distance minimum.
 * getLocation returns null until a fix is stored.
 */
package com.calbevik.banner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.concurrent.atomic.AtomicReference;

class LocationProvider
{
  private final long minTime = 3600000L; // 1 hour

  private final Context context;

  AtomicReference lastLocation = new AtomicReference();

  private boolean updating = false;

  private final LocationListener listener;

  private final LocationManager locationManager;

  public LocationProvider(Context context)
  {
    this.context = context;
    this.locationManager = ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE));
    this.listener = createListener();
  }

  private void cacheLastKnown(String provider, LocationManager manager)
  {
    Location lastKnown = manager.getLastKnownLocation(provider);
    if (lastKnown != null)
    {
      long now = System.currentTimeMillis();
      long cacheTime = lastKnown.getTime();
      if ((now - 3600000L <= cacheTime) && (cacheTime <= now)) {
        this.lastLocation.set(lastKnown);
      }
    }
  }

  private boolean hasLocationPermission(Context context)
  {
    String packageName = context.getPackageName();
    PackageManager packageManager = context.getPackageManager();

    int fine = packageManager.checkPermission("android.permission.ACCESS_FINE_LOCATION", packageName);

    int coarse = packageManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION", packageName);

    // 0 is PackageManager.PERMISSION_GRANTED.
    return (fine == 0) || (coarse == 0);
  }

  private LocationListener createListener()
  {
    return new ProviderListener(this);
  }

  public Location getLocation()
  {
    return (Location)this.lastLocation.get();
  }

  public void startUpdates()
  {
    if ((this.updating) || (!hasLocationPermission(this.context))) {
      return;
    }

    Criteria criteria = new Criteria();
    criteria.setAccuracy(2);
    criteria.setPowerRequirement(1);
    String bestProvider = this.locationManager.getBestProvider(criteria, true);

    // With no enabled provider, updating stays false, so a later startUpdates tries again.
    if (bestProvider != null) {
      cacheLastKnown(bestProvider, this.locationManager);
      this.locationManager.requestLocationUpdates(bestProvider, 3600000L, 0.0F, this.listener);
      this.updating = true;
    }
  }

  public void stopUpdates()
  {
    if (this.updating) {
      this.locationManager.removeUpdates(this.listener);
      this.updating = false;
    }
  }
}
