/*
 * Handles the charge button of the not-enough-points popup: it moves the hosting screen to the ad
 * list, then closes the popup.
 */
package kr.mirino.phoneusage.popup;

import android.app.Activity;
import android.view.View;

import kr.mirino.phoneusage.datastore.AdListFragment;
import kr.mirino.phoneusage.datastore.DataStoreActivity;

class ChargeClickListener implements View.OnClickListener {

    private final PointItemPopup popup;
    final Activity activity;

    ChargeClickListener(PointItemPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity must be a DataStoreActivity, or this cast throws ClassCastException. The
        // current fragment is removed before AdListFragment is shown, and only then is the bottom
        // popup closed.
        DataStoreActivity dataStoreActivity = (DataStoreActivity) activity;
        dataStoreActivity.removeFragment();
        dataStoreActivity.changeFragment(AdListFragment.class, null, false);
        PopupHelper.hidePopup();
    }

}
