/*
 * Handles a popup's confirm button. When the provider setting lacks GPS or network, it sends the
 * user to the system location settings screen. The result returns to the owner fragment under
 * request code 1004. When both providers are already on, confirming does nothing.
 */
package kr.mirino.phoneusage.wifi.map;

import android.content.Intent;
import android.provider.Settings;

import kr.mirino.phoneusage.popup.PointItemPopup;
import kr.mirino.phoneusage.wifi.common.LocationHelper;

class LocationSettingsListener implements
        PointItemPopup.ConfirmCallback {

    final WifiZoneFragment owner;

    final LocationHelper locationHelper;

    LocationSettingsListener(WifiZoneFragment owner, LocationHelper locationHelper) {
        this.owner = owner;
        this.locationHelper = locationHelper;
    }

    @Override
    public void okay() {
        if (!locationHelper.isGpsLocation()) {
            Intent settingsIntent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            owner.startActivityForResult(settingsIntent,
                    1004);
        }

    }
}
