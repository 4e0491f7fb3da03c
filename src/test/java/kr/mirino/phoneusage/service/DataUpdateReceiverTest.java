package kr.mirino.phoneusage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.ArrayList;
import java.util.List;

import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.PlatformLogProvider;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.planadapter.EMART_LG_YOUTH;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

/** J2-J5, J8: the import step over the platform's call log, SMS and the traffic counters. */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		CoreTestSupport.reset();
		CoreTestSupport.mobileConnected(app, true);
		long now = System.currentTimeMillis();
		PlatformLogProvider calls = PlatformLogProvider.install("call_log");
		calls.insert(CallLog.Calls.CONTENT_URI, PlatformLogProvider.call(now - 60000, 90, "01011112222", CallLog.Calls.OUTGOING_TYPE));
		calls.insert(CallLog.Calls.CONTENT_URI, PlatformLogProvider.call(now - 30000, 30, "01033334444", CallLog.Calls.INCOMING_TYPE));
		PlatformLogProvider sms = PlatformLogProvider.install("sms");
		sms.insert(Uri.parse("content://sms"), PlatformLogProvider.sms(now - 20000, "01011112222", 2, "안녕"));
		sms.insert(Uri.parse("content://sms"), PlatformLogProvider.sms(now - 10000, "01033334444", 1, "hi"));
	}

	private List<String> actions() {
		List<String> actions = new ArrayList<String>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			actions.add(i.getAction());
		}
		return actions;
	}

	@Test
	public void initImportsLogsReportsProgressAndPostsTheNotification() {
		new DataUpdateReceiver().onReceive(app, new Intent().putExtra("init", true));

		Cursor call = app.getContentResolver().query(CallUsageProvider.URI_CALL_MONTH, null, null, null, null);
		assertTrue(call.moveToFirst());
		assertEquals(90, call.getLong(call.getColumnIndex(CallUsageProvider.COL_SEND_DURATION)));
		assertEquals(30, call.getLong(call.getColumnIndex(CallUsageProvider.COL_RECEIVE_DURATION)));
		call.close();
		Cursor msg = app.getContentResolver().query(MessageUsageProvider.URI_MSG_DAY, null, null, null, null);
		assertTrue(msg.moveToFirst());
		assertEquals(1, msg.getLong(msg.getColumnIndex(MessageUsageProvider.COL_SEND_COUNT)));
		assertEquals(1, msg.getLong(msg.getColumnIndex(MessageUsageProvider.COL_RECEIVE_COUNT)));
		msg.close();
		assertEquals(2, CoreTestSupport.count(app, CallUsageProvider.URI_CALL_LOG));
		assertEquals(1, DataUpdateReceiver.lastCallUpdated[0].sendCount);

		List<String> actions = actions();
		assertTrue(actions.contains("demo.galmoori.datausage.dataupdate"));
		assertTrue(actions.contains("demo.galmoori.datausage.msgupdate"));
		assertTrue(actions.contains("demo.galmoori.datausage.action.UPDATE_WIDGET"));
		assertEquals("demo.galmoori.datausage.action.DATA_UPDATED", actions.get(actions.size() - 1));
		NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
		assertNotNull(shadowOf(nm).getNotification(1234));
	}

	@Test
	public void lgYouthPointPlanGetsItsUsageNotification() {
		EMART_LG_YOUTH plan = new EMART_LG_YOUTH(EMART_LG_YOUTH.YOUTH24);
		plan.saveSetting(app);
		PlanAdapter.setNewAdapter(app, plan);
		new DataUpdateReceiver().onReceive(app, new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE"));

		NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
		assertNotNull(shadowOf(nm).getNotification(1234));
	}

	@Test
	public void timeAlarmAddsOnlyTheTrafficSinceTheLastSnapshot() {
		ShadowTrafficStats.setMobileRxBytes(1000);
		ShadowTrafficStats.setMobileTxBytes(1000);
		ShadowTrafficStats.setTotalRxBytes(5000);
		ShadowTrafficStats.setTotalTxBytes(5000);
		new DataUpdateReceiver().onReceive(app, new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE"));
		ShadowTrafficStats.setMobileRxBytes(3000);
		ShadowTrafficStats.setMobileTxBytes(1500);
		ShadowTrafficStats.setTotalRxBytes(7000);
		ShadowTrafficStats.setTotalTxBytes(5500);
		shadowOf(app).clearBroadcastIntents();
		new TimeAlarmReceiver().onReceive(app, new Intent("kr.mirino.phoneusage.UPDATE_DATA"));

		for (Uri uri : new Uri[] { DataUsageProvider.URI_DATA_MONTH, DataUsageProvider.URI_DATA_DAY, DataUsageProvider.URI_DATA_HOUR }) {
			Cursor data = app.getContentResolver().query(uri, null, null, null, null);
			assertTrue(data.moveToFirst());
			assertEquals(2000, data.getLong(data.getColumnIndex(DataUsageProvider.COL_MOBILE_RX)));
			assertEquals(500, data.getLong(data.getColumnIndex(DataUsageProvider.COL_MOBILE_TX)));
			data.close();
		}
		assertEquals("demo.galmoori.datausage.action.DATA_UPDATED", actions().get(0));
		new DataUpdateReceiver().onReceive(app, new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE"));
		assertEquals(2, CoreTestSupport.count(app, CallUsageProvider.URI_CALL_LOG));
	}
}
