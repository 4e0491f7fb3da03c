package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;

/**
 * Message reader for devices whose MMS data sits behind the sktelesys-mms provider.
 */
public class SkTelesysAdapter extends UsageLogCopier {

	public static final Uri CUSTOM_URI = Uri.parse("content://sktelesys-mms");

	public static final String[] CUSTOM_PROJECTION = { "DeliveryTime", "MainType", "SubType", "MDN1st", "Title" };

	public SkTelesysAdapter(Context context) {
		super(context);
	}

    @Override
	public ArrayList<UsageRecord> copyMsgLog(long lastCopiedTime, long contentsTime) {
		ArrayList<ContentValues> values = new ArrayList<ContentValues>();
		ArrayList<UsageRecord> loaded_message = new ArrayList<UsageRecord>();
		// Load SMS
		loadSmsLog(loaded_message, lastCopiedTime, contentsTime);

		// Load MMS
		loadMmsLog(loaded_message, lastCopiedTime, contentsTime);

		// The third argument is named lastCopiedTime inside readSmsLog, so the window is
		// (lastCopiedTime, contentsTime].
		readSmsLog(loaded_message, lastCopiedTime, contentsTime );

		for (UsageRecord u : loaded_message) {
			values.add(u.getContentValuesForSMS());

		}

        int cnt;
		if (values.size() == 0) {
			loaded_message = null;
		} else {
			ContentValues[] lll = new ContentValues[values.size()];
			cnt = context.getContentResolver().bulkInsert(MessageUsageProvider.URI_MSG_LOG, values.toArray(lll));
			AppUtils.log("sktelesys processSmsLog bulk unsert " + cnt);
			if (cnt <= 0)
				loaded_message = null;
		}
		return loaded_message;
	}

	/**
	 * Appends every row of the provider in date order to loaded_message; returns that list, or
	 * null when the query gives no cursor.
	 */
	protected ArrayList<UsageRecord> readSmsLog(ArrayList<UsageRecord> loaded_message, long start_time, long lastCopiedTime) {

		ArrayList<UsageRecord> result = null;
		Cursor cur;


		String[] SELECTION_ARGS = { String.valueOf(start_time), String.valueOf(lastCopiedTime) };

		cur = context.getContentResolver().query(CUSTOM_URI, null, "date > ? AND date <= ? ", SELECTION_ARGS,
				"date ASC");

		if (cur != null) {
			UsageRecord u;

			for (int i = 0; i < cur.getCount(); i++) {
				cur.moveToPosition(i);
				u = readMmsRecord(cur);
				AppUtils.log(this, "sktelesys "+u.toString());
				loaded_message.add(u);
			}

			if (cur != null && !cur.isClosed()) cur.close();

			result = loaded_message;
		}
		return result;
	}

	private UsageRecord readMmsRecord(Cursor cur) {
		cur.getInt(cur.getColumnIndex("_id"));
		int type = cur.getInt(cur.getColumnIndex("msg_box"));
		String number = cur.getString(cur.getColumnIndex("address"));
		String text = cur.getString(cur.getColumnIndex("subject"));
		long date = cur.getLong(cur.getColumnIndex("date"));

		// msg_box is offset by 30 to fit the record type scheme, for example box 2 becomes type
		// 32.
		return new UsageRecord(type + 30, number, date, text);
	}


	@Override
	public ArrayList<UsageRecord> copyCallLog(long param1, long param2) {
		AppUtils.log("copyCallLog");
		return loadCallLog(param1, param2);
	}


}
