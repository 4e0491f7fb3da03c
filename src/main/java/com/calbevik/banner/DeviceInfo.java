/*
 * Gives device facts for ad requests: an identity, the OS version, hardware name and SIM operator
 * name. getIdentity tries the Play services advertising ID and falls back to a UUID kept in the
 * default shared preferences. requestIdentity returns a cached identity at once. Otherwise it runs
 * DeviceInfoTask on a new thread, which fills cachedIdentity and then calls back on that thread.
 */
package com.calbevik.banner;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class DeviceInfo {
  private Context context;

  /**
   * Null until the first DeviceInfoTask finishes; later requests reuse the stored identity.
   */
  AtomicReference cachedIdentity = new AtomicReference();

  public DeviceInfo(Context context) {
    this.context = context;
  }

  final DeviceIdentity getIdentity() {
    // The Play services lookup blocks, so getIdentity runs on DeviceInfoTask's thread.
    DeviceIdentity id = this.fetchPlayServicesIdentity();
    if(id != null) { return id; }
    return this.loadOrCreateIdentity();
  }

  private DeviceIdentity fetchPlayServicesIdentity() {
    try {
      // When the Play services class is missing, ClassNotFoundException is caught and the fallback
      // ID is used.
      if(Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient") != null) {
        try {
          AdvertisingIdClient.Info info = null;
          info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
          String idStr = info.getId();
          boolean trackingDisabled = info.isLimitAdTrackingEnabled();
          Log.d("PlayServiceUDID", idStr);
          return new DeviceIdentity(idStr, trackingDisabled);
        } catch(GooglePlayServicesRepairableException e) {
          Log.d("GooglePlayServicesRepairableException", "" + e.getLocalizedMessage());
        } catch(IOException e) {
          Log.d("IOException", "" + e.getLocalizedMessage());
        } catch(GooglePlayServicesNotAvailableException e) {
          Log.d("GooglePlayServicesNotAvailableException", "" + e.getLocalizedMessage());
        }
      }
    } catch(ClassNotFoundException e) {
      // Don't print anything
    }
    // Reached after any caught Play services or I/O failure.
    return null;
  }

  /**
   * A stored ID is reused with tracking limits off. Otherwise a random UUID is made with prefix
   * "e" when Build.FINGERPRINT starts with "generic" and "r" otherwise, then stored. A failed
   * commit is only logged; the new ID is still returned, so a later call may make another one.
   */
  private DeviceIdentity loadOrCreateIdentity() {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    String uuid = null;
    try {
      uuid = sharedPrefs.getString("com.calbevik.ad.uuid", null);
    } catch (ClassCastException e) {
      // happens if someone puts a uuid key as a non-string in sharedprefs
    }
    DeviceIdentity deviceIdentity = null;
    if(uuid != null) {
      deviceIdentity = new DeviceIdentity(uuid, false);
    } else {
      uuid = UUID.randomUUID().toString();
      String prefix = "r";
      if(Build.FINGERPRINT.startsWith("generic"))
        prefix = "e";
      uuid = prefix + uuid;
      SharedPreferences.Editor editor = sharedPrefs.edit();
      editor.putString("com.calbevik.ad.uuid", uuid);
      boolean success = editor.commit();
      if(!success) {
        Log.d("SharedPreference", "failed to commit.");
      }
      deviceIdentity = new DeviceIdentity(uuid, false);
    }
    return deviceIdentity;
  }

  public String getOsVersion(){
    return Build.VERSION.RELEASE;
  }

  public void requestIdentity(Callback2 callback) {
    DeviceIdentity identity = (DeviceIdentity)this.cachedIdentity.get();
    if(identity != null)
      callback.onResult(identity);
    else {
      new Thread(new DeviceInfoTask(this, callback)).start();
    }
  }

  public String getSimOperator() {
    // Stays "" without READ_PHONE_STATE or a TelephonyManager.
    String simOperator = "";
    int res = context.getPackageManager().checkPermission(
        Manifest.permission.READ_PHONE_STATE, context.getPackageName());
    if(res == PackageManager.PERMISSION_GRANTED) {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if(tm != null) {
        simOperator = tm.getSimOperatorName();
      }
    }
    return simOperator;
  }

  public String getHardware(){
    return Build.HARDWARE;
  }
}
