package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;

/**
 * Message reader for Samsung phones with the com.sec.mms provider; rows are read newest first.
 */
public class SamsungAdapter extends UsageLogCopier {

	public static final Uri CUSTOM_URI = Uri.parse("content://com.sec.mms.provider/message");

	public static final String CUSTOM_DATE = "RegTime";

	public static final String[] CUSTOM_PROJECTION = { "RootID", CUSTOM_DATE, "MainType", "SubType", "MDN1st", "MDN2nd", "Title" };

	public SamsungAdapter(Context context) {
		super(context);
	}

    @Override
	public ArrayList<UsageRecord> copyMsgLog(long lastCopiedTime, long contentsTime) {

		ArrayList<ContentValues> values = new ArrayList<ContentValues>();
		ArrayList<UsageRecord> loaded_message = new ArrayList<UsageRecord>();

		loadSmsLog(loaded_message, lastCopiedTime, contentsTime);

		loadMmsLog(loaded_message, lastCopiedTime, contentsTime);

		Cursor cur;
		UsageRecord u;

		// Raises the lower bound of the window to a fixed floor so older rows are never queried.
		if (lastCopiedTime < 1279796999986L) lastCopiedTime = 1279796999986L;
		String SELECTION_ARGS[] = { String.valueOf(lastCopiedTime), String.valueOf(contentsTime) };

		cur = context.getContentResolver()
				.query(CUSTOM_URI,
						CUSTOM_PROJECTION,
						"( " + CUSTOM_DATE + " > ?)" + " AND ( " + CUSTOM_DATE + " <= ?)" + " AND ( " + "MDN1st" + " != '01234567890')",
						SELECTION_ARGS, CUSTOM_DATE + " ASC");
		AppUtils.log(this, "samsung " + "URI_SAMSUMG_SMS " + CUSTOM_URI + " cur " + cur);
		AppUtils.log(this, "samsung " + "message " + (cur == null ? 0 : cur.getCount()));
		for (int i = 0; cur != null && i < cur.getCount(); i++) {

			// Walks the ascending cursor from its end, so index 0 is the newest row and the break
			// below stops at the first row at or before lastCopiedTime.
			cur.moveToPosition(cur.getCount() - i - 1);

			u = readMmsRecord(cur);

			if (u.date <= lastCopiedTime) {
				AppUtils.log("message sam quit " + i + " time " + u.date);
				break;
			}


			if (u.date <= contentsTime) {

				/* several recipients are separated by ; */
				if (u.number != null && u.number.contains(";")) {
					// One record per recipient: "a;b" becomes two cloned records with numbers a
					// and b.
					String[] nums = u.number.split(";");
					for (int j = 0; j < nums.length; j++) {
						AppUtils.log("message sam multi add D " + nums.length + " num " + nums[j]);
						UsageRecord uu = u.clone();
						uu.number = nums[j];
						loaded_message.add(uu);
					}

				} else {
					loaded_message.add(u);
					AppUtils.log("message sam add D " + i + " time " + u.date);
				}

				AppUtils.log("message sam add " + i + " time " + u.date);
			} else
				AppUtils.log("message sam pass" + i + " time " + u.date);
		}

		if (cur != null && !cur.isClosed()) cur.close();
		
		

		for (UsageRecord u2 : loaded_message) {
			values.add(u2.getContentValuesForSMS());
			AppUtils.log("msg_text" + u2.toString());
		}

        int cnt;
		if (values.size() == 0) {
			loaded_message = null;
		} else {
			ContentValues[] ll = new ContentValues[values.size()];
			cnt = context.getContentResolver().bulkInsert(MessageUsageProvider.URI_MSG_LOG, values.toArray(ll));
			AppUtils.log("processSmsLog bulk unsert " + cnt);
			if (cnt <= 0)
				loaded_message = null;
		}
		return loaded_message;
	}

	private UsageRecord readMmsRecord(Cursor cur) {

		String number = cur.getString(cur.getColumnIndex("MDN1st"));
		int mmsType = cur.getInt(cur.getColumnIndex("MainType"));
		int subType = cur.getInt(cur.getColumnIndex("SubType"));
		long date = cur.getLong(cur.getColumnIndex(CUSTOM_DATE));
		String Title = cur.getString(cur.getColumnIndex("Title"));
		int type = 0;
		// Type is built as direction plus kind: MainType 0 gives 1 and 1 gives 2; SubType 0 adds
		// 20, or 30 when the title is over 80 EUC-KR bytes, and SubType 1 adds 30. For example
		// MainType 1 with a long SubType 0 title gives 32.
		switch (mmsType) {
		case 0:
			type = 1;
			break;
		case 1:
			type = 2;
			break;
		}
		switch (subType) {
		case 0:
			type += 20;
			try {
				if (Title != null && Title.getBytes("EUC-KR").length > 80)
					type += 10;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			type += 30;
			break;
		}
		AppUtils.log("a " + date + " type " + type + " " + Title);

		return new UsageRecord(type, number, date, Title);
	}

	@Override
	public ArrayList<UsageRecord> copyCallLog(long param1, long param2) {
		AppUtils.log("copyCallLog");
		return loadCallLog(param1, param2);
	}

}
