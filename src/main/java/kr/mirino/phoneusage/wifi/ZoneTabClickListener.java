package kr.mirino.phoneusage.wifi;

import android.view.View;

import kr.mirino.phoneusage.wifi.map.WifiZoneFragment;

/**
 * Switches to the zone tab only when it is not already shown. It builds a fresh fragment and
 * recolors the headers; a click on the active tab does nothing.
 */
class ZoneTabClickListener implements View.OnClickListener {

	final WifiNotiActivity activity;

	ZoneTabClickListener(WifiNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.mCurrentFragment.getClass() != WifiZoneFragment.class) {
			activity.showFragment(WifiZoneFragment.class, null);
			activity.updateTabSelection(v);
		}

	}

}
