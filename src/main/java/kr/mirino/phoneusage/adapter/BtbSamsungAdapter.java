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
 * Variant of SamsungAdapter for the SHW-M130L btb provider; long SMS texts are also re-typed.
 */
public class BtbSamsungAdapter extends UsageLogCopier {

	public static final Uri CUSTOM_URI = Uri.parse("content://com.btb.sec.mms.provider/message");

	public static final String CUSTOM_DATE = "RegTime";

	public static final String[] CUSTOM_PROJECTION = { "RootID", CUSTOM_DATE, "MainType", "SubType", "MDN1st", "MDN2nd", "Title" };
	
	public BtbSamsungAdapter(Context context) {
		super(context);
	}

	@Override
	public ArrayList<UsageRecord> copyMsgLog(long lastCopiedTime, long contentsTime) throws UnsupportedEncodingException {

		ArrayList<ContentValues> values = new ArrayList<ContentValues>();
		ArrayList<UsageRecord> loaded_message = new ArrayList<UsageRecord>();
		

		loadSmsLog(loaded_message, lastCopiedTime, contentsTime);

		// SMS records whose text exceeds 80 EUC-KR bytes get 10 added to their type; this runs
		// before MMS loading, so only SMS records are changed.
		for ( UsageRecord u : loaded_message)
		{
			if ( u.message == null )
				continue;
			AppUtils.log("msg_type "+u.message.getBytes("EUC-KR").length);
			if ( u.message.getBytes("EUC-KR").length > 80 )
			{
				u.type += 10;
			}
		}
		
		loadMmsLog(loaded_message, lastCopiedTime, contentsTime);

		Cursor cur;
		UsageRecord u;

		// The threshold checked differs from the floor assigned, so any value below 1271103510000
		// is replaced by 1279796999986.
		if (lastCopiedTime < 1271103510000L)
			lastCopiedTime = 1279796999986L;
		String SELECTION_ARGS[] = { String.valueOf(lastCopiedTime), String.valueOf(contentsTime) };

		cur = context.getContentResolver()
				.query(CUSTOM_URI,
						CUSTOM_PROJECTION,
						"( " + CUSTOM_DATE + " > ?)" + " AND ( " + CUSTOM_DATE + " <= ?)",
						SELECTION_ARGS, CUSTOM_DATE + " ASC");
		AppUtils.log(this, "samsung " + "URI_SAMSUMG_SMS " + CUSTOM_URI + " cur " + cur);
		AppUtils.log(this, "samsung " + "message " + (cur != null ? cur.getCount() : 0));
		for (int i = 0; cur != null && i < cur.getCount(); i++) {

			cur.moveToPosition(cur.getCount() - i - 1);
			
			u = readMmsRecord(cur);

			if (u.date <= lastCopiedTime) {
				AppUtils.log("message sam quit " + i + " time " + u.date);
				break;
			}


			if (u.date <= contentsTime) {

				/* several recipients are separated by ; */
				if (u.number != null && u.number.contains(";")) {
					String[] nums = u.number.split(";");
					for (int j = 0; j < nums.length; j++) {
						AppUtils.log("message sam multi add L " + nums.length + " num " + nums[j]);
						UsageRecord uu = u.clone();
						uu.number = nums[j];
						loaded_message.add(uu);
					}

				} else {
					loaded_message.add(u);
					AppUtils.log("message sam add " + i + " time " + u.date);
				}
			} else
				AppUtils.log("message sam pass" + i + " time " + u.date);
		}

		if (cur != null && !cur.isClosed())
			cur.close();

		for (UsageRecord u2 : loaded_message) {
			values.add(u2.getContentValuesForSMS());
			AppUtils.log("msg_text " + u2.toString());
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
			break;
		case 1:
			type += 30;
			break;
		}
		// Unlike SamsungAdapter, the 80-byte check applies to every subtype, so SubType 1 with a
		// long title gives 30 plus 10 plus the direction.
		try {
			if (Title != null && Title.getBytes("EUC-KR").length > 80)
				type += 10;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		AppUtils.log("subType " + subType + " date " + date + " type " + type + " " + Title);

		return new UsageRecord(type, number, date, Title);
	}

	@Override
	public ArrayList<UsageRecord> copyCallLog(long param1, long param2) {
		AppUtils.log("copyCallLog");
		return loadCallLog(param1, param2);
	}

}
