package kr.mirino.phoneusage.service;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;

/** J17 charge lock start, J19 install reward, J20 package replaced, J21 restart. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		CoreTestSupport.reset();
		replacement.ReplacementServer.start();
	}

	@Test
	public void chargeLockStartsOnPowerConnectedWhileTheCheckServiceRuns() {
		ShadowSettings.setCanDrawOverlays(true);
		PrefStore.save(app, "pref_key_bool_use_charge_locker", true);
		PrefStore.save(app, "pref_key_boolean_android_6_0_permission_progress", true);
		Robolectric.buildService(NotificationCheckService.class).create();

		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ScreenLockService.class.getName(), started.getComponent().getClassName());
		assertEquals("com.telredex.app.START_FROM_BATTERY_CHARGE", started.getAction());
	}

	@Test
	public void installOfTheJoinedAdRequestsItsReward() throws Exception {
		PrefStore.addIadJoin(app, "campaign-7", "com.example.sponsored", "ADPOPCORN");
		new AdNetworkReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
		assertEquals("com.example.sponsored", PrefStore.load(app, PrefStore.KEY_STR_AD_PKG));

		new AdNetworkReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sponsored")));
		await(() -> PrefStore.load(app, PrefStore.KEY_STR_AD_PKG) == null);
	}

	@Test
	public void packageReplacedDuringTheFirstRunAndRestartOpenTheMainScreen() {
		new PackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(FragmentSupportActivity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		app.sendBroadcast(new Intent(RestartReceiver.ACTION_START));
		shadowOf(Looper.getMainLooper()).idle();
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(FragmentSupportActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("restart", restart.getAction());
	}
}
