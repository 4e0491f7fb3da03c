package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;

/**
 * Message reader for the sec.message.mms-sms provider, limited to rows with box_id 2 or 3.
 */
public class SecMessageAdapter extends UsageLogCopier {
	public SecMessageAdapter(Context context) {
		super(context);
	}

    public static final Uri CUSTOM_URI = Uri.parse("content://sec.message.mms-sms");
    public static final String CUSTOM_DATE = "creation_time";
    /**
     * Two names have a leading space, while readMmsRecord looks up mdn_1st without one.
     */
    public static final String[] CUSTOM_PROJECTION = { "_id", "box_id", "main_type", "sub_type", " mdn_1st", " mdn_2nd", "snippet", CUSTOM_DATE };

	@Override
	public ArrayList<UsageRecord> copyMsgLog(long lastCopiedTime, long contentsTime) {
		ArrayList<ContentValues> values = new ArrayList();
		ArrayList<UsageRecord> loaded_message = new ArrayList();

		loadSmsLog(loaded_message, lastCopiedTime, contentsTime);
		loadMmsLog(loaded_message, lastCopiedTime, contentsTime);

		Cursor cur;
		UsageRecord u;
		String SELECTION_ARGS;
		// Fixed floor for the lower bound of the time window.
		if (lastCopiedTime < 1271103510000L) {
			lastCopiedTime = 1271103510000L;
		}
		// The string has no space before AND; the query relies on the closing parenthesis to
		// separate the tokens.
		SELECTION_ARGS = "( creation_time > ?) AND ( creation_time <= ?)" + "AND (box_id = 3 OR box_id = 2)";
		String[] arg2 = new String[]{String.valueOf(lastCopiedTime), String.valueOf(contentsTime)};
		cur = context.getContentResolver().query(CUSTOM_URI, CUSTOM_PROJECTION, SELECTION_ARGS, arg2,  "creation_time ASC");
		// Unlike the Samsung readers, rows are taken oldest first with no early break, and the
		// date range is left to the query.
		for (int i = 0; cur != null && i < cur.getCount(); i++) {
			cur.moveToPosition(i);
			u = readMmsRecord(cur);
			if (u.number == null || !u.number.contains(";")) {
				loaded_message.add(u);
				AppUtils.log("message sam add M " + i + " time " + u.toString());
			} else {
				String[] nums = u.number.split(";");
				for (int j = 0; j < nums.length; j++) {
					AppUtils.log("message sam multi add M " + nums.length + " num " + nums[j] + " " + u);
					UsageRecord uu = u.clone();
					uu.number = nums[j];
					loaded_message.add(uu);
				}
			}
		}
		if (cur !=null && !cur.isClosed()) {
			cur.close();
		}
		for (UsageRecord u2 : loaded_message) {
			values.add(u2.getContentValuesForSMS());
			AppUtils.log("msg_text " + u2.toString());
		}
		if (values.size() == 0) {
			loaded_message = null;
		} else {
			ContentValues[] lll = new ContentValues[values.size()];
			int cnt = context.getContentResolver().bulkInsert(MessageUsageProvider.URI_MSG_LOG, (ContentValues[]) values.toArray(lll));
			AppUtils.log("processSmsLog bulk unsert " + cnt);
			if (cnt <= 0) {
				loaded_message = null;
			}
		}
		return loaded_message;
	}

	private UsageRecord readMmsRecord(Cursor cur) {
		String number = cur.getString(cur.getColumnIndex("mdn_1st"));
		int mmsType = cur.getInt(cur.getColumnIndex("main_type"));
		int subType = cur.getInt(cur.getColumnIndex("sub_type"));
		long date = cur.getLong(cur.getColumnIndex(CUSTOM_DATE));
		String Title = cur.getString(cur.getColumnIndex("snippet"));
		int type = 0;
		// main_type 100 gives 1 and 200 gives 2; sub_type 11 adds 30 and 21 adds 20, so 200 with
		// 21 gives 22. Other codes leave 0 or add nothing.
		switch (mmsType) {
			case 100:
				type = 1;
				break;
			case 200:
				type = 2;
			default:
				break;
		}
		switch (subType) {
			case 11:
				type += 30;
				break;
			case 21:
				type += 20;
			default:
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
