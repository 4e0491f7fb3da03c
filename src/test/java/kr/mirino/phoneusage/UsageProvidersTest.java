package kr.mirino.phoneusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;

/** The usage stores, reached through the ContentResolver as the manifest registers them. */
@RunWith(RobolectricTestRunner.class)
public class UsageProvidersTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();

	private static ContentValues row(Long date, String number) {
		ContentValues values = new ContentValues();
		if (date != null) {
			values.put(CallUsageProvider.COL_DATE, date);
		}
		values.put(CallUsageProvider.COL_NUMBER, number);
		return values;
	}

	private int count(Uri uri, String selection, String... args) {
		try (Cursor c = resolver.query(uri, null, selection, args, null)) {
			return c.getCount();
		}
	}

	@Test
	public void callLogBulkInsertAnnouncesTotalAndSkipsBadRows() {
		int stored = resolver.bulkInsert(CallUsageProvider.URI_CALL_LOG,
				new ContentValues[] { row(1L, "0101"), row(null, "0102"), row(3L, "0103") });
		assertEquals(2, stored);
		assertEquals(2, count(CallUsageProvider.URI_CALL_LOG, null));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("demo.galmoori.datausage.callupdate", sent.get(0).getAction());
		assertEquals(3, sent.get(0).getIntExtra("total", 0));
	}

	@Test
	public void messageLogBulkInsertAnnouncesTotal() {
		assertEquals(1, resolver.bulkInsert(MessageUsageProvider.URI_MSG_LOG,
				new ContentValues[] { row(5L, "0105") }));
		assertEquals("demo.galmoori.datausage.msgupdate", shadowOf(app).getBroadcastIntents().get(0).getAction());
		assertEquals(1, count(MessageUsageProvider.URI_MSG_LOG, CallUsageProvider.COL_NUMBER + "=?", "0105"));
	}

	@Test
	public void dataUsageRowsInsertUpdateAndDelete() {
		ContentValues values = new ContentValues();
		values.put(DataUsageProvider.COL_DATE, 10L);
		values.put(DataUsageProvider.COL_MOBILE_RX, 100L);
		Uri inserted = resolver.insert(DataUsageProvider.URI_DATA_DAY, values);
		assertTrue(inserted.toString().startsWith(DataUsageProvider.URI_DATA_DAY.toString()));
		values.put(DataUsageProvider.COL_MOBILE_RX, 250L);
		assertEquals(1, resolver.update(DataUsageProvider.URI_DATA_DAY, values, DataUsageProvider.COL_DATE + "=?",
				new String[] { "10" }));
		try (Cursor c = resolver.query(DataUsageProvider.URI_DATA_DAY,
				new String[] { DataUsageProvider.COL_MOBILE_RX }, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals(250L, c.getLong(0));
		}
		assertEquals(1, resolver.delete(DataUsageProvider.URI_DATA_DAY, null, null));
		assertEquals(0, count(DataUsageProvider.URI_DATA_DAY, null));
	}

	@Test
	public void unknownPathsAreRejected() {
		for (Uri uri : new Uri[] { Uri.withAppendedPath(CallUsageProvider.URI_CALL_LOG, "1"),
				Uri.parse("content://" + MessageUsageProvider.AUTHORITY + "/nothing"), DataUsageProvider.URI_DATA_YEAR }) {
			try {
				resolver.query(uri, null, null, null, null);
				fail(uri.toString());
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
