/*
 * Receives the recommendation request's result. It stores the first two entries as the
 * recommend-code and point preferences, then refreshes the current fragment. When the search tab
 * is showing, it also opens the Wi-Fi password point popup for that fragment's network name.
 */
package kr.mirino.phoneusage.wifi;

import android.util.Log;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.request.RequestKaKaoRecommand;
import kr.mirino.phoneusage.popup.PointItemPopup;
import kr.mirino.phoneusage.wifi.map.WifiSearchFragment;

class RecommandListener implements RequestKaKaoRecommand.lRecommandId {
	
	final WifiNotiActivity activity;
	
	RecommandListener(WifiNotiActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String[] responseString) {
		// A null array skips everything. A non-null array needs at least two entries, or indexing
		// throws ArrayIndexOutOfBoundsException.
		if (responseString != null) {
			PrefStore.save(activity.getApplicationContext(), "pref_str_user_recoomand", responseString[0].toString());
			PrefStore.save(activity.getApplicationContext(), "pref_str_user_point", responseString[1].toString());
			
			activity.fragmentRefresh();
			
			// This is an exact class comparison, so only a fragment whose class is exactly
			// WifiSearchFragment gets the popup.
			if(activity.mCurrentFragment.getClass() == WifiSearchFragment.class) {
				WifiSearchFragment frag = (WifiSearchFragment) activity.mCurrentFragment;
				PointItemPopup pointPopup = new PointItemPopup();
				Log.d("LYK", "WifiNotiActivity Name : " + frag.mWifiName);
				pointPopup.setWifiConnectTitle(frag.mWifiName);				
				pointPopup.showBottomPopup(activity, PointItemPopup.REQ_WIFI_CONNECT_PASSWORD_POPUP, 0);				
			}
		}
	}

}
