package kr.mirino.phoneusage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import kr.mirino.phoneusage.CoreTestSupport;

/** J3: the collection service asks for an import at once and starts the helper services. */
@RunWith(RobolectricTestRunner.class)
public class PhoneUsageServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		CoreTestSupport.reset();
	}

	@Test
	public void createSendsTheImportAndStartsTheChargeAndWifiServices() {
		Robolectric.buildService(PhoneUsageService.class).create();

		assertEquals(DataUpdateReceiver.class.getName(), shadowOf(app).getBroadcastIntents().get(0).getComponent().getClassName());
		List<String> started = new ArrayList<String>();
		Intent next;
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			started.add(next.getComponent().getClassName());
		}
		assertTrue(started.contains(NotificationCheckService.class.getName()));
		assertTrue(started.contains(WifiSharedService.class.getName()));
	}

	@Test
	public void createLeavesTheRepeatingUpdateAlarmSet() {
		Robolectric.buildService(PhoneUsageService.class).create();

		boolean set = false;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
			set |= alarm.getIntervalMs() > 0
					&& DataUpdateReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		assertTrue(set);
	}
}
