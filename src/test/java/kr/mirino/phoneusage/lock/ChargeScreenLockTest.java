package kr.mirino.phoneusage.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.service.ScreenLockService;
import replacement.ReplacementServer;

/** The charging lock overlay as ScreenLockService shows it: battery, unlock, settings, popups, weather. */
@RunWith(RobolectricTestRunner.class)
public class ChargeScreenLockTest {

	private Context context;
	private ServiceController<ScreenLockService> service;

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		context = RuntimeEnvironment.getApplication();
		ShadowSettings.setCanDrawOverlays(true);
		PrefStore.save(context, "pref_key_bool_use_charge_locker", true);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Starts the service as the power-connected receiver does and returns the overlay it added. */
	private ChargeScreenLockView startLock() {
		service = Robolectric.buildService(ScreenLockService.class,
				new Intent(ScreenLockService.RECEIVER_START_FROM_BATTERY_CHARGE)).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (view instanceof ChargeScreenLockView) {
				return (ChargeScreenLockView) view;
			}
		}
		return null;
	}

	private void sendBattery(int plugged, int level) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		context.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void powerConnectedShowsLockWithDefaultThemeAndBattery() {
		PrefStore.save(context, "pref_key_str_charge_lock_usage_data", "1.2GB");
		ChargeScreenLockView lock = startLock();
		assertNotNull(lock);
		assertTrue(lock.isThemeLoaded());
		assertEquals(View.VISIBLE, lock.getVisibility());

		sendBattery(BatteryManager.BATTERY_PLUGGED_USB, 40);
		assertEquals("40%", text(lock, R.id.txt_battery_state));
		assertEquals(context.getString(R.string.low_charge), text(lock, R.id.txt_kind_of_charge));
		// 60% left at 120 s per percent without a known capacity
		assertEquals(context.getString(R.string.remain_charge_time) + "2" + context.getString(R.string.hour),
				text(lock, R.id.txt_charge_remain_time));
		assertEquals("1.2GB", text(lock, R.id.tv_data_usage));

		context.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context.getString(R.string.no_charge), text(lock, R.id.txt_charge_remain_time));
	}

	@Test
	public void swipeUnlocksAndSavesTime() {
		ChargeScreenLockView lock = startLock();
		View content = lock.findViewById(R.id.layout_content);
		long t = SystemClock.uptimeMillis();
		content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.INVISIBLE, lock.getVisibility());
		assertTrue((Long) PrefStore.load(context, "pref_key_long_last_unlock_time") > 0);
	}

	@Test
	public void settingsPanelStopPopupTurnsLockOff() {
		ChargeScreenLockView lock = startLock();
		lock.findViewById(R.id.btn_more).performClick();
		assertEquals(View.VISIBLE, lock.findViewById(R.id.layout_setting).getVisibility());

		lock.findViewById(R.id.req_bottom_layout).performClick();
		assertEquals(View.VISIBLE, lock.findViewById(R.id.layout_stop_service_popup).getVisibility());
		lock.findViewById(R.id.right_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse((Boolean) PrefStore.load(context, "pref_key_bool_use_charge_locker"));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void chargeStatusPopupsToggleAndHide() {
		ChargeScreenLockView lock = startLock();
		View chargePopup = lock.findViewById(R.id.layout_charge_status_popup);
		View tricklePopup = lock.findViewById(R.id.layout_trickle_charge_status_popup);

		lock.findViewById(R.id.layout_charge_status).performClick();
		assertEquals(View.VISIBLE, chargePopup.getVisibility());
		lock.findViewById(R.id.layout_trickle_charge_status).performClick();
		assertEquals(View.GONE, chargePopup.getVisibility());
		assertEquals(View.VISIBLE, tricklePopup.getVisibility());

		lock.powerUnpluged();
		assertEquals(View.GONE, tricklePopup.getVisibility());
	}

	@Test
	public void weatherFromServerIsShown() throws Exception {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(37.5);
		location.setLongitude(127.0);
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		Address address = new Address(Locale.KOREA);
		address.setAdminArea("서울특별시");
		address.setLocality("강남구");
		address.setSubLocality("역삼동");
		shadowOf(new Geocoder(context)).setFromLocation(Collections.singletonList(address));

		ChargeScreenLockView lock = startLock();
		waitFor(() -> PrefStore.load(context, "pref_key_str_last_update_weather_temp") != null);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("3˚", text(lock, R.id.txt_weather_temp));
		assertEquals("구름 많음", PrefStore.load(context, "pref_key_str_last_update_weather_wf"));
		assertEquals(View.VISIBLE, lock.findViewById(R.id.layout_weather_container).getVisibility());
	}
}
