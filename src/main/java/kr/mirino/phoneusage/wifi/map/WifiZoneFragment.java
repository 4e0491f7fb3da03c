/*
 * Shows a map of Wi-Fi locations centred on the user or on a fixed default point, with one pin per
 * location. onCreateView checks location consent and GPS, possibly opening a settings popup, then
 * sets up the map. A result with request code 1004 sets the map up again. Map taps, camera moves,
 * marker taps and the my-location button go to listener objects holding this fragment. When the
 * view is destroyed, the map child fragment is removed.
 */
package kr.mirino.phoneusage.wifi.map;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import demo.galmoori.datausage.R;

import java.util.ArrayList;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.data.WifiLocationData;
import kr.mirino.phoneusage.datastore.util.StringUtils;
import kr.mirino.phoneusage.popup.PointItemPopup;
import kr.mirino.phoneusage.wifi.common.LocationHelper;
import kr.mirino.phoneusage.wifi.common.MarkerFactory;

public class WifiZoneFragment extends Fragment {

	private GoogleMap map;
	private View rootView;
	private View infoView;
	boolean initialized = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_wifi_zone_layout, null);
		checkLocationPermission();
		initMap();
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1004) {
			initMap();
		}
	}

	final void checkLocationPermission() {
		boolean permission = (Boolean) PrefStore.load(getContext(), "pref_key_boolean_location_service_permission");
		LocationHelper locationHelper = new LocationHelper(getActivity());
		// 위치 서비스 동의와 GPS 상태를 확인한다.
		if (!permission || !locationHelper.isGpsLocation()) {
			new PointItemPopup().showCenterPopup(getActivity(), PointItemPopup.REQ_GPS_CONFIRM_POPUP, new LocationSettingsListener(this, locationHelper));
		}
	}

	private void initMap() {

		infoView = getActivity().getLayoutInflater().inflate(R.layout.wifi_map_custom_info_layout, null);


		LocationHelper locationHelper = new LocationHelper(getActivity());
		double lat = 0;
		double lon = 0;
		// Without consent, the camera starts at fixed default coordinates. With consent,
		// getLocationValue must supply latitude at index 0 and longitude at index 1.
		boolean permission = (Boolean) PrefStore.load(getContext(), "pref_key_boolean_location_service_permission");
		if (!permission) {
			lat = 37.5666263;
			lon = 126.9783868;
		} else {
			double[] loc = locationHelper.getLocationValue();
			lat = loc[0];
			lon = loc[1];
		}

		LatLng latLng = new LatLng(lat, lon);

		// When getMap gives null, every setup step below is skipped, and showWifiMarkers does
		// nothing until a later initMap call gets a map.
		map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMap();
		if (map != null) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
			map.setMyLocationEnabled(true);
			map.getUiSettings().setMapToolbarEnabled(false);
			map.setOnMapClickListener(new MapClickListener(this));
			map.setOnMyLocationButtonClickListener(new MyLocationButtonListener(this));
			map.setOnMarkerClickListener(new MarkerClickListener(this));
			map.setOnCameraChangeListener(new CameraChangeListener(this));
		}
	}

	/**
	 * Strips quotes from the current SSID and compares it without regard to case. It counts as
	 * connected only with a nonzero IP address and a supplicant state mapping to CONNECTED or
	 * OBTAINING_IPADDR. A matching SSID whose IP is still 0 gives false.
	 */
	boolean isConnectedTo(String ssid) {
		WifiManager wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();

		boolean isConnected = false;
		if (StringUtils.removeQuotationMark(info.getSSID()).equalsIgnoreCase(ssid)) {
			NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(info.getSupplicantState());
			if (info.getIpAddress() != 0 && (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR)) {
				isConnected = true;
			}
		}

		return isConnected;
	}

	/**
	 * Clearing first makes each call replace every pin instead of adding to them; an empty list
	 * leaves the map blank.
	 */
	void showWifiMarkers(ArrayList<WifiLocationData> data) {
		if (map != null) {
			map.clear();
			MarkerFactory factory = new MarkerFactory();

			// 비밀번호 유무에 따라 다른 핀으로 표시한다.
			for (WifiLocationData wifiData : data) {
				// Both branches pass the same values to MarkerFactory; only the icon differs, with
				// the open pin used for a null or empty password.
				if (TextUtils.isEmpty(wifiData.getWifiPassword())) {
					map.addMarker(factory.getOptionMarker(wifiData.getLat(), wifiData.getLon(), wifiData.getWifiName(), wifiData.getWifiPassword())
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.wifi_map_pin_open)));
				} else {
					map.addMarker(factory.getOptionMarker(wifiData.getLat(), wifiData.getLon(), wifiData.getWifiName(), wifiData.getWifiPassword())
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.wifi_map_pin_psk)));
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Runs only when a map was obtained; commitAllowingStateLoss lets the removal go through
		// even after the instance state has been saved.
		if (map != null){
			getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.map)).commitAllowingStateLoss();
			map = null;
		}
		super.onDestroyView();
	}
}
