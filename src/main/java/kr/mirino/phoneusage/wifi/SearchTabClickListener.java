/*
 * Switches to the search tab only when it is not already shown. It builds a fresh fragment and
 * recolors the tab headers, so a click on the active tab does nothing.
 */
package kr.mirino.phoneusage.wifi;

import android.view.View;

import kr.mirino.phoneusage.wifi.map.WifiSearchFragment;

class SearchTabClickListener implements View.OnClickListener {

	final WifiNotiActivity activity;

	SearchTabClickListener(WifiNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.mCurrentFragment.getClass() != WifiSearchFragment.class) {
			activity.showFragment(WifiSearchFragment.class, null);
			activity.updateTabSelection(v);
		}

	}

}
