/*
 * Device identity helpers: the advertising ID with a fallback to the copy saved by initAdId, an
 * installed-package check and a device ID. initAdId must run successfully at some point beforehand
 * for getAdId to have anything to fall back on when the ID lookup fails. getDeviceID tries the
 * telephony device ID, then the Wi-Fi MAC address, then the placeholder "emptydevice".
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class DeviceHelper {
    public static final String PKG_PTS = "com.telredex.app.pts.a";

    /**
     * Returns null when the lookup fails and nothing has been saved.
     */
    public static String getAdId(Context context) {
        String adIDX = null;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            adIDX = adInfo.getId();
        } catch (Exception e) {
            // 광고 ID를 못 얻으면 저장해 둔 값을 사용
            String saved = (String) PrefStore.load(context, "pref_key_ad_idx");
            if (saved != null) {
                adIDX = saved;
            }
        }
        return adIDX;
    }

    /**
     * False for a null package name or one that PackageManager does not know.
     */
    public static boolean isAppExist(Context context, String pkg) {
        boolean found = false;
        if (pkg != null) {
            try {
                PackageManager pkManager = context.getPackageManager();
                pkManager.getApplicationInfo(pkg, 0);
                found = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return found;
    }

    /**
     * Stores the ID under the key that getAdId reads; failures are only printed and leave any
     * earlier saved value in place.
     */
    public static void initAdId(Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String adid = adInfo.getId();
            if (adid != null) {
                PrefStore.save(context, "pref_key_ad_idx", adid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception, for example a missing permission or service, makes the result null rather
     * than falling through to the MAC address.
     */
    public static String getDeviceID(Context context) {
        String device_id = null;
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            device_id = mTelephonyMgr.getDeviceId();
            if (device_id == null) {
                device_id = getMacAddressOrPlaceholder(context);
            }
        } catch (Exception e) {

        }
        return device_id;
    }

    private static String getMacAddressOrPlaceholder(Context context) {
        WifiManager manager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();
        if (address == null) {
            address = "emptydevice";
        }
        return address;
    }
}
