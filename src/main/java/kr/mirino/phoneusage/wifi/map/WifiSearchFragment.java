/*
 * Shows nearby Wi-Fi networks with the connected one pinned in a separate cell, or a Wi-Fi-off
 * layout with a button that enables Wi-Fi. onCreateView builds a WifiScanner fed by
 * WifiSearchCallback, draws the two toggle buttons and picks a layout. Each scan result goes
 * through processWifiList, which drops repeated BSSIDs, takes out the logged-in entry for the
 * connected cell, replaces the list header and installs a new adapter. The listener classes in
 * this package use the package-private fields and the public connection fields directly.
 */
package kr.mirino.phoneusage.wifi.map;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.List;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.wifi.common.WifiListAdapter;
import kr.mirino.phoneusage.wifi.common.WifiScanner;
import kr.mirino.phoneusage.wifi.model.WifiNetwork;

/**
 * 주변 와이파이 목록과 현재 연결된 와이파이를 보여주는 화면.
 */
public class WifiSearchFragment extends Fragment {

	/**
	 * Set by the two password callbacks only on their logged-out path, just before the login
	 * popup; nothing in this class reads them.
	 */
	public String mWifiName = null;
	public String[] mWifiPassword = null;
	public String mWifiConnectedBSSID = null;
	public String mWifiIdx = null;
	
	private ListView wifiListView;
	WifiListAdapter wifiAdapter;
	WifiScanner wifiSearcher;
	View rootView;
	/**
	 * Created with the instance, so it exists before initViews hands it to the WifiScanner.
	 */
	private WifiScanner.WifiScanListener searchListener = new WifiSearchCallback(this);	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_wifi_search_layout, null);
		// Must run before the two update calls and checkWifiState, since all three read
		// wifiSearcher.
		initViews();
		updateSignalButton(false); // status for image change
		updateMobileButton(false); // status for image change
		checkWifiState();
		return rootView;
	}

	private void initViews() {
		wifiSearcher = new WifiScanner(getActivity(), searchListener);
		rootView.findViewById(R.id.img_row_signal).setOnClickListener(new SignalClickListener(this));
		rootView.findViewById(R.id.img_mobile_wifi).setOnClickListener(new MobileWifiClickListener(this));
	}
	
	/**
	 * Draws the signal toggle from the scanner's saved state. With change true it draws and saves
	 * the inverted value; a stored true shows the off image and writes false to
	 * pref_bool_wifi_row_signal.
	 */
	void updateSignalButton(boolean change) {

		if (wifiSearcher != null) {

			boolean wifiOn = wifiSearcher.isWifiSignal();

			if (change) {
				if (!wifiOn) {
					wifiOn = true;
				} else {
					wifiOn = false;
				}
			}

			if (wifiOn) {
				rootView.findViewById(R.id.img_row_signal).setBackgroundResource(R.drawable.button_signal_on);
			} else {
				rootView.findViewById(R.id.img_row_signal).setBackgroundResource(R.drawable.button_signal_off);
			}
			if (change) {
				PrefStore.save(getActivity(), "pref_bool_wifi_row_signal", wifiOn);
			}
		}
	}

	/**
	 * Same flip-and-save pattern as updateSignalButton for the hide-mobile toggle, stored under
	 * pref_bool_wifi_hide_mobile.
	 */
	void updateMobileButton(boolean change) {

		if (wifiSearcher != null) {

			boolean mobileOn = wifiSearcher.isMobileHide();

			if (change) {
				if (!mobileOn) {
					mobileOn = true;
				} else {
					mobileOn = false;
				}
			}

			if (mobileOn) {
				rootView.findViewById(R.id.img_mobile_wifi).setBackgroundResource(R.drawable.button_signal_on);
			} else {
				rootView.findViewById(R.id.img_mobile_wifi).setBackgroundResource(R.drawable.button_signal_off);
			}

			if (change) {
				PrefStore.save(getActivity(), "pref_bool_wifi_hide_mobile", mobileOn);
			}
		}
	}

	/**
	 * Runs once from onCreateView; later Wi-Fi changes arrive through WifiSearchCallback.loadWifi.
	 */
	private void checkWifiState() {
		if (wifiSearcher.isWifiConnected()) {
			wifiOnUI();
			startWifiSearch();
		} else {
			wifiOffUI();
		}
	}

	final void turnWifiOn() {
		if (wifiSearcher != null) {
			wifiSearcher.setWifiOn();
			rootView.findViewById(R.id.layout_wifi_connected).setVisibility(View.GONE);
		}
	}

	final void startWifiSearch() {
		if (wifiSearcher != null) {
			wifiSearcher.startWifiSearch();
		}
	}

	private void showWifiList(List<WifiNetwork> list) {
		if (getActivity() != null) {
			wifiAdapter = new WifiListAdapter(getActivity(), list);
			wifiListView.setAdapter(wifiAdapter);
			wifiListView.setOnItemClickListener(new WifiItemClickListener(this));
		}
	}

	public void wifiOnUI() {
		if (rootView != null) {
			rootView.findViewById(R.id.layout_wifi_connected).setVisibility(View.GONE);
			rootView.findViewById(R.id.listview_wifi).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.line_view).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.txt_top).setVisibility(View.VISIBLE);
			// wifiListView is assigned only here, so showWifiList and addListHeader rely on
			// wifiOnUI having run first.
			wifiListView = (ListView)rootView.findViewById(R.id.listview_wifi);
		}
	}

	/**
	 * Has no rootView check, so it must only run after onCreateView. It also clears the adapter
	 * and hides the connected cell.
	 */
	public void wifiOffUI() {

		rootView.findViewById(R.id.layout_wifi_connected).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.img_wifi_connect).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.listview_wifi).setVisibility(View.GONE);
		rootView.findViewById(R.id.layout_bottom).setVisibility(View.GONE);
		rootView.findViewById(R.id.line_view).setVisibility(View.GONE);
		rootView.findViewById(R.id.txt_top).setVisibility(View.GONE);

		rootView.findViewById(R.id.btn_wifi_connected).setOnClickListener(new WifiOnClickListener(this));

		if (wifiAdapter != null) {
			wifiAdapter.resetData();
		}
		showConnectedWifi(null);
	}

	/**
	 * Wi-Fi is checked first and mobile only when Wi-Fi is neither connected nor connecting. Any
	 * NullPointerException, such as no activity or no info for a network type, gives false.
	 */
	final boolean isNetworkConnected() {
		boolean returnValue = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (wifi != NetworkInfo.State.CONNECTED && wifi != NetworkInfo.State.CONNECTING) {
				NetworkInfo.State mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
				if (mobile != NetworkInfo.State.CONNECTED && mobile != NetworkInfo.State.CONNECTING) {
					returnValue = false;
				} else {
					returnValue = true;
				}
			} else {
				returnValue = true;
			}
		} catch (NullPointerException e) {

		}

		return returnValue;
	}


	/**
	 * Edits the scanner's list in place, then refreshes the connected cell, the header and the
	 * adapter in that order.
	 */
	void processWifiList(List<WifiNetwork> wifiList) {
		// 같은 BSSID가 중복되면 첫 항목만 남김.
		for (int i = 0; i < wifiList.size(); i++) {
			WifiNetwork search = (WifiNetwork) wifiList.get(i);
			int cnt = 0;
			// Counts case-insensitive matches of search's BSSID and removes each match after the
			// first. For BSSIDs A, B, a, the pass for A removes a, leaving A, B.
			for (int j = 0; j < wifiList.size(); j++) {
				if (search.getWifiBSSID().equalsIgnoreCase(wifiList.get(j).getWifiBSSID())) {
					cnt++;
					if (cnt > 1) {
						wifiList.remove(j);
					}
				}
			}
		}
		// 3. 연결 정보와 리스트에서 연결 정보와 같은 항목 삭제 함.
		WifiNetwork connectionData = new WifiNetwork();
		for (int i = 0; i < wifiList.size(); i++) {
			if (wifiList.get(i).isLogin()) {
				connectionData = wifiList.get(i);
				wifiList.remove(i);
			}
		}

		// When no entry is logged in, the blank WifiNetwork has a null SSID, so showConnectedWifi
		// hides the cell.
		showConnectedWifi(connectionData);
		addListHeader();
		showWifiList(wifiList);
	}

	private void showConnectedWifi(WifiNetwork connectionData) {

		if (connectionData != null && !TextUtils.isEmpty(connectionData.getWifiSSID())) {
			((TextView) rootView.findViewById(R.id.txt_wifi_name)).setText(connectionData.getWifiSSID());
			rootView.findViewById(R.id.layout_connected_cell).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.img_signal).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.txt_wifi_name).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.img_lock).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.layout_connected_cell).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.img_signal).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.txt_wifi_name).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.img_lock).setVisibility(View.INVISIBLE);
		}
		// The listener is attached even when the cell is hidden; ConnectedCellClickListener then
		// ignores taps because there is no SSID.
		rootView.findViewById(R.id.layout_connected_cell).setOnClickListener(new ConnectedCellClickListener(this, connectionData));
	}


	private View headerView = null;

	/**
	 * Removing the old header first keeps exactly one header at position 0 across repeated scans,
	 * and WifiItemClickListener skips that position.
	 */
	private void addListHeader() {
		if (getActivity() != null) {
			if (headerView != null) {
				wifiListView.removeHeaderView(headerView);
			}
			View tmpHeaderView = getActivity().getLayoutInflater().inflate(R.layout.wifi_list_header, null, false);
			wifiListView.addHeaderView(tmpHeaderView);
			headerView = tmpHeaderView;
		}
	}

	public void refresh() {
		startWifiSearch();
	}

	@Override
	public void onDestroyView() {
		if (wifiSearcher != null){
			wifiSearcher.onDestroy();
		}
		super.onDestroyView();
	}
}
