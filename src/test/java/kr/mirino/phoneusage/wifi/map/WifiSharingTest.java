package kr.mirino.phoneusage.wifi.map;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.kakao.Session;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.telredex.app.pts.network.ServerList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.popup.PopupHelper;
import kr.mirino.phoneusage.service.WifiSharedService;
import kr.mirino.phoneusage.wifi.WifiNotiActivity;
import kr.mirino.phoneusage.wifi.model.WifiNetwork;
import replacement.ReplacementServer;

/** Wifi jobs: the search tab, joining a network, sharing its password, and the zone map. */
@RunWith(RobolectricTestRunner.class)
public class WifiSharingTest {
	private static final String SHOP = "http://203.0.113.10:705/shop/listener?";
	private final Application app = RuntimeEnvironment.getApplication();
	private WifiManager wifi;
	private final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		connectTo("home", "aa:aa:aa:aa:aa:01");
		shadowOf(wifi).setScanResults(Arrays.asList(
				scan("home", "aa:aa:aa:aa:aa:01", "[WPA2-PSK-CCMP][ESS]", -50),
				scan("cafe", "bb:bb:bb:bb:bb:02", "[WPA2-PSK-CCMP][ESS]", -60),
				scan("cafe", "bb:bb:bb:bb:bb:02", "[WPA2-PSK-CCMP][ESS]", -65),
				scan("street", "cc:cc:cc:cc:cc:03", "[ESS]", -70),
				scan("far away", "dd:dd:dd:dd:dd:04", "[WPA2-PSK-CCMP][ESS]", -90),
				scan("AndroidHotspot1234", "ee:ee:ee:ee:ee:05", "[WPA2-PSK-CCMP][ESS]", -55)));
	}

	@After
	public void tearDown() {
		PopupHelper.hidePopup();
		for (ActivityController<?> controller : opened) {
			controller.pause().stop().destroy();
		}
	}

	private ActivityController<WifiNotiActivity> open() {
		ActivityController<WifiNotiActivity> controller = Robolectric.buildActivity(WifiNotiActivity.class).setup();
		opened.add(controller);
		return controller;
	}

	private static ScanResult scan(String ssid, String bssid, String caps, int level) {
		return ShadowScanResult.newInstance(ssid, bssid, caps, level, 2412);
	}

	/** What the system does once it has joined a network. */
	private void connectTo(String ssid, String bssid) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(info).setBSSID(bssid);
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.0.7"));
		shadowOf(wifi).setConnectionInfo(info);
	}

	private WifiSearchFragment searchTab(ActivityController<WifiNotiActivity> controller) {
		return (WifiSearchFragment) controller.get().getSupportFragmentManager().findFragmentByTag(WifiSearchFragment.class.getName());
	}

	private WifiSearchFragment openAndScan() throws Exception {
		ActivityController<WifiNotiActivity> controller = open();
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		WifiSearchFragment tab = searchTab(controller);
		await(() -> tab.wifiAdapter != null);
		return tab;
	}

	private static String names(WifiSearchFragment tab) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < tab.wifiAdapter.getCount(); i++) {
			names.append(((WifiNetwork) tab.wifiAdapter.getItem(i)).getWifiSSID()).append(',');
		}
		return names.toString();
	}

	private void tap(WifiSearchFragment tab, String ssid) {
		ListView list = (ListView) tab.rootView.findViewById(R.id.listview_wifi);
		for (int i = 0; i < tab.wifiAdapter.getCount(); i++) {
			if (ssid.equals(((WifiNetwork) tab.wifiAdapter.getItem(i)).getWifiSSID())) {
				list.performItemClick(null, i + 1, i + 1);
				return;
			}
		}
		throw new AssertionError(ssid);
	}

	private static View popupView(WifiSearchFragment tab, int id) {
		return tab.getActivity().getWindow().getDecorView().findViewById(id);
	}

	private static WifiConfiguration configured(WifiManager wifi, String ssid) {
		for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
			if (("\"" + ssid + "\"").equals(config.SSID)) {
				return config;
			}
		}
		return null;
	}

	@Test
	public void searchTabListsScannedNetworksOnceAndFollowsTheSignalAndHotspotToggles() throws Exception {
		WifiSearchFragment tab = openAndScan();

		assertEquals("home", ((TextView) tab.rootView.findViewById(R.id.txt_wifi_name)).getText().toString());
		assertEquals("cafe,street,far away,AndroidHotspot1234,", names(tab));

		tab.rootView.findViewById(R.id.img_row_signal).performClick();
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		await(() -> !names(tab).contains("far away"));
		tab.rootView.findViewById(R.id.img_mobile_wifi).performClick();
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		await(() -> !names(tab).contains("Hotspot"));
		assertEquals("cafe,street,", names(tab));
		assertEquals(true, PrefStore.load(app, PrefStore.KEY_WIFI_ROW_SIGNAL));
	}

	@Test
	public void lockedNetworkWithASharedPasswordConnectsAfterTheConfirmPopup() throws Exception {
		ServerList.getServerPost(SHOP + "req=req_wifi_share&kakao_cd=900&wifi_bssid=bb:bb:bb:bb:bb:02&wifi_nm=cafe&wifi_pwd=coffee1234&lat=37.5&lon=127.0");
		WifiSearchFragment tab = openAndScan();

		tap(tab, "cafe");
		await(() -> popupView(tab, R.id.txt_wifi_password) != null);
		assertEquals("*****e1234", ((TextView) popupView(tab, R.id.txt_wifi_password)).getText().toString());
		popupView(tab, R.id.btn_connect).performClick();
		assertEquals("\"coffee1234\"", configured(wifi, "cafe").preSharedKey);

		connectTo("cafe", "bb:bb:bb:bb:bb:02");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("cafe에 연결되었습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownPasswordAsksToSignInThenSharesTheTypedPasswordForTheNextUser() throws Exception {
		WifiSearchFragment tab = openAndScan();

		tap(tab, "far away");
		// not signed in: the sign-in popup, no password field
		await(() -> popupView(tab, R.id.btn_close) != null);
		assertEquals(null, popupView(tab, R.id.edt_wifi_password));
		assertEquals("far away", tab.mWifiName);

		PrefStore.save(app, PrefStore.KEY_STR_USER_ID, "901");
		tap(tab, "far away");
		await(() -> popupView(tab, R.id.edt_wifi_password) != null);
		assertEquals("far away", ((TextView) popupView(tab, R.id.txt_wifi_connected_title)).getText().toString());
		((TextView) popupView(tab, R.id.edt_wifi_password)).setText("secret987");
		popupView(tab, R.id.btn_connect).performClick();
		connectTo("far away", "dd:dd:dd:dd:dd:04");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		await(() -> "100".equals(PrefStore.load(app, PrefStore.KEY_STR_USER_POINT)));

		String answer = ServerList.getServerPost(SHOP + "req=req_wifi_password&wifi_bssid=dd%3Add%3Add%3Add%3Add%3A04");
		assertTrue(answer, answer.contains("\"wifi_pwd\":\"secret987\""));
	}

	@Test
	public void openNetworkConnectsAtOnceAndNoInternetShowsItsPopup() throws Exception {
		WifiSearchFragment tab = openAndScan();

		tap(tab, "street");
		WifiConfiguration open = configured(wifi, "street");
		assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		tap(tab, "cafe");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cafe", ((TextView) popupView(tab, R.id.txt_wifi_connected_title)).getText().toString());
		assertNotNull(popupView(tab, R.id.edt_wifi_password));
	}

	@Test
	public void zoneTabAsksForConsentThenShowsSharedNetworksNearTheDeviceAndConnectsFromAMarker() throws Exception {
		ServerList.getServerPost(SHOP + "req=req_wifi_share&kakao_cd=902&wifi_bssid=12:12:12:12:12:12&wifi_nm=library&wifi_pwd=books5678&lat=35.1&lon=129.0");
		ServerList.getServerPost(SHOP + "req=req_wifi_share&kakao_cd=902&wifi_bssid=34:34:34:34:34:34&wifi_nm=elsewhere&wifi_pwd=faraway12&lat=33.0&lon=126.0");
		ActivityController<WifiNotiActivity> controller = open();

		PrefStore.save(app, PrefStore.KEY_BOOL_LOCATION_SERVICE_PERMISSON, true);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "gps,network");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(35.1001);
		here.setLongitude(129.0002);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		controller.get().findViewById(R.id.layout_wifi_zone).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WifiZoneFragment zone = (WifiZoneFragment) controller.get().getSupportFragmentManager().findFragmentByTag(WifiZoneFragment.class.getName());
		GoogleMap map = ((SupportMapFragment) zone.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(35.1001, map.getCameraPosition().target.latitude, 1e-6);
		await(() -> map.getMarkers().size() == 1);
		Marker marker = map.getMarkers().get(0);
		assertEquals("library", marker.getTitle());
		assertEquals(R.drawable.wifi_map_pin_psk, marker.getIconResource());

		map.clickMarker(marker);
		View decor = controller.get().getWindow().getDecorView();
		assertEquals("Wifi Password : *****5678", ((TextView) decor.findViewById(R.id.txt_wifi_password)).getText().toString());
		decor.findViewById(R.id.btn_wifi_map_connected).performClick();
		assertEquals("\"books5678\"", configured(wifi, "library").preSharedKey);
	}
	@Test
	public void sharingServiceMarksTheDayAfterStayingConnected() throws Exception {
		Robolectric.buildService(WifiSharedService.class).create();
		connectTo("cafe", "bb:bb:bb:bb:bb:02");
		app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));

		ShadowLooper.idleMainLooper(200, TimeUnit.SECONDS);
		assertEquals("", PrefStore.load(app, "pref_str_connected"));
		ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), PrefStore.load(app, "pref_str_connected"));
	}
	@Test
	public void kakaoSignInOnTheWifiScreenSavesTheUserAndAsksForThePasswordToShare() throws Exception {
		ServerList.getServerPost(SHOP + "req=req_wifi_share&kakao_cd=903&wifi_bssid=56:56:56:56:56:56&wifi_nm=shop&wifi_pwd=buyit123&lat=37.5&lon=127.0");
		ActivityController<WifiNotiActivity> controller = open();
		searchTab(controller).mWifiName = "far away";
		Session.getCurrentSession().open(903);
		await(() -> "100".equals(PrefStore.load(app, PrefStore.KEY_STR_USER_POINT)));
		Session.getCurrentSession().close();

		assertEquals("903", PrefStore.load(app, PrefStore.KEY_STR_USER_ID));
		assertEquals("testt", PrefStore.load(app, "pref_str_user_code"));
		assertNotNull(PrefStore.load(app, PrefStore.KEY_STR_USER_RECOMMAND));
		assertEquals("far away", ((TextView) controller.get().findViewById(R.id.txt_wifi_connected_title)).getText().toString());
	}
}
