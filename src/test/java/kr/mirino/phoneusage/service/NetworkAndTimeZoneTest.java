package kr.mirino.phoneusage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Calendar;

import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.datausage.UsageSnapshot;

/** J6 free-data time zones, J7 network transitions. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAndTimeZoneTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		CoreTestSupport.reset();
	}

	@Test
	public void timeZoneStartsInItsHoursAndStopsOutsideThem() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		PrefStore.saveFreemTime(app, 1, hour, (hour + 2) % 24, UsageSnapshot.TYPE_FREE);
		PrefStore.saveFreemTime(app, 2, (hour + 3) % 24, (hour + 5) % 24, UsageSnapshot.TYPE_SALE);
		PrefStore.saveFreemTimeZoneState(app, 2, UsageSnapshot.TYPE_SALE, true);

		new TimeZoneCheckReceiver().onReceive(app, new Intent("kr.mirino.phoneusage.ALARM_SET"));

		assertTrue(PrefStore.isTimeZoneStarted(app, 1));
		assertEquals(UsageSnapshot.TYPE_FREE, PrefStore.getTimeZoneMode(app, 1));
		assertFalse(PrefStore.isTimeZoneStarted(app, 2));
	}

	private static Intent connectivity(boolean mobileConnected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				mobileConnected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true,
				mobileConnected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
	}

	@Test
	public void transitionsAndRebootSetTheSnapshotFlags() {
		NetworStateReceiver receiver = new NetworStateReceiver();
		CoreTestSupport.mobileConnected(app, false);
		receiver.onReceive(app, connectivity(false));
		assertTrue((Boolean) PrefStore.load(app, PrefStore.KEY_BOOL_DATA_TO_DATA_OFF));
		assertFalse((Boolean) PrefStore.load(app, PrefStore.KEY_BOOL_DATA_TO_WIFI));

		CoreTestSupport.mobileConnected(app, true);
		receiver.onReceive(app, connectivity(true));
		assertTrue((Boolean) PrefStore.load(app, PrefStore.KEY_BOOL_WIFI_TO_DATA));

		receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue((Boolean) PrefStore.load(app, PrefStore.KEY_BOOL_REBOOT_DEVICE));
	}

	@Test
	public void dataUsedBeforeMobileDataWentOffIsSaved() {
		CoreTestSupport.mobileConnected(app, true);
		ShadowTrafficStats.setMobileRxBytes(1000);
		ShadowTrafficStats.setMobileTxBytes(1000);
		ShadowTrafficStats.setTotalRxBytes(5000);
		ShadowTrafficStats.setTotalTxBytes(5000);
		new TimeAlarmReceiver().onReceive(app, new Intent("kr.mirino.phoneusage.UPDATE_DATA"));
		ShadowTrafficStats.setTotalRxBytes(8000);
		ShadowTrafficStats.setTotalTxBytes(6000);
		CoreTestSupport.mobileConnected(app, false);
		new NetworStateReceiver().onReceive(app, connectivity(false));
		new TimeAlarmReceiver().onReceive(app, new Intent("kr.mirino.phoneusage.UPDATE_DATA"));

		Cursor month = app.getContentResolver().query(DataUsageProvider.URI_DATA_MONTH, null, null, null, null);
		assertTrue(month.moveToFirst());
		assertEquals(3000, month.getLong(month.getColumnIndex(DataUsageProvider.COL_MOBILE_RX)));
		assertEquals(1000, month.getLong(month.getColumnIndex(DataUsageProvider.COL_MOBILE_TX)));
		month.close();
	}
}
