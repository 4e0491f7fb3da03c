package kr.mirino.phoneusage.lock;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowSettings;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.service.ScreenLockService;
import replacement.ReplacementServer;

import java.util.Arrays;

/** The charging lock overlay as ScreenLockService shows it: battery, unlock, settings, popups, weather. */
@RunWith(RobolectricTestRunner.class)
public class ChargeScreenLockTest {

	private Context context;
	private ServiceController<ScreenLockService> service;

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		context = RuntimeEnvironment.getApplication();
		// frames (shimmer, bubbles) run only when the test advances the clock
		ShadowChoreographer.setPaused(true);
		ShadowSettings.setCanDrawOverlays(true);
		PrefStore.save(context, "pref_key_bool_use_charge_locker", true);
	}

	/** Starts the service as the power-connected receiver does and returns the overlay it added. */
	private ChargeScreenLockView startLock() {
		service = Robolectric.buildService(ScreenLockService.class,
				new Intent(ScreenLockService.RECEIVER_START_FROM_BATTERY_CHARGE)).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		ChargeScreenLockView lock = null;
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (view instanceof ChargeScreenLockView) {
				lock = (ChargeScreenLockView) view;
			}
		}
		return lock;
	}

	/** Hands a system broadcast to the receivers registered for it, as the system does. */
	private void deliver(Intent intent) {
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (wrapper.intentFilter.matchAction(intent.getAction())) {
				wrapper.broadcastReceiver.onReceive(wrapper.context, intent);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void sendBattery(int plugged, int level) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		deliver(battery);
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
		assertTrue(text(lock, R.id.txt_charge_remain_time).startsWith(context.getString(R.string.remain_charge_time)));
		assertEquals("1.2GB", text(lock, R.id.tv_data_usage));

		deliver(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		assertEquals(context.getString(R.string.no_charge), text(lock, R.id.txt_charge_remain_time));
	}

	/** Without a theme's colours the wheel still draws its bar. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wheelDrawsItsBarInItsOwnColour() {
		CircleProgressWheel wheel = new CircleProgressWheel(context, null);
		wheel.layout(0, 0, 190, 190);
		wheel.setProgress(50);
		Bitmap drawn = Bitmap.createBitmap(190, 190, Bitmap.Config.ARGB_8888);
		wheel.draw(new Canvas(drawn));
		int[] pixels = new int[190 * 190];
		drawn.getPixels(pixels, 0, 190, 0, 0, 190, 190);
		assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == 0xff1E212B));
	}

	@Test
	public void swipeUnlocksAndSavesTime() {
		ChargeScreenLockView lock = startLock();
		sendBattery(BatteryManager.BATTERY_PLUGGED_AC, 70);
		View content = lock.findViewById(R.id.layout_content);
		long t = SystemClock.uptimeMillis();
		content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.INVISIBLE, lock.getVisibility());
		assertTrue((Long) PrefStore.load(context, "pref_key_long_last_unlock_time") > 0);
	}

	@Test
	public void settingsPanelOpensThemeStorageAndStopPopupTurnsLockOff() {
		ChargeScreenLockView lock = startLock();
		lock.findViewById(R.id.btn_more).performClick();
		assertEquals(View.VISIBLE, lock.findViewById(R.id.layout_setting).getVisibility());
		lock.findViewById(R.id.req_top_layout).performClick();
		assertEquals(ChargeLockThemeStorageActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		lock.findViewById(R.id.btn_more).performClick();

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
	@Config(shadows = WeatherCardsTest.FixedGeocoder.class)
	public void weatherFromServerIsShown() throws Exception {
		WeatherCardsTest.setLocation(context, "서울특별시", "강남구");
		ChargeScreenLockView lock = startLock();
		await(() -> PrefStore.load(context, "pref_key_str_last_update_weather_temp") != null);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("3˚", text(lock, R.id.txt_weather_temp));
		assertEquals("구름 많음", PrefStore.load(context, "pref_key_str_last_update_weather_wf"));
		assertEquals(View.VISIBLE, lock.findViewById(R.id.layout_weather_container).getVisibility());
	}
}
