package kr.mirino.phoneusage.adapter;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;

/**
 * Default reader except that MMS rows are read directly, with address and text fetched per message
 * id.
 */
public class GeneticPhoneAdapter extends UsageLogCopier {

	public GeneticPhoneAdapter(Context context) {
		super(context);
	}

	
	@Override
	protected ArrayList<UsageRecord> loadMmsLog(ArrayList<UsageRecord> loaded_message, long start_time, long last_time) {
		Cursor cur;
		UsageRecord u;
		ArrayList<UsageRecord> result = null;

		String[] SELECTION_ARGS = { String.valueOf(start_time), String.valueOf(last_time) };

		cur = context.getContentResolver().query(URI_MMS, null, "date > ? AND date <= ? ", SELECTION_ARGS,
				"date ASC");

		if (cur != null) {
			for (int i = 0; i < cur.getCount(); i++) {
				cur.moveToPosition(i);
				u = readMmsRecord(cur);
				AppUtils.log("geneticphone mms "+u.toString());
				loaded_message.add(u);
			}
			if (cur != null && !cur.isClosed()) cur.close();
			result = loaded_message;
		}
		return result;
	}
	
	private UsageRecord readMmsRecord(Cursor cur) {
		
		int id = cur.getInt(cur.getColumnIndex("_id"));
		int type = cur.getInt(cur.getColumnIndex("msg_box"));
		String number = getMMSAddress(context, id);
		String text = getMMSText(context, id);
		long date = cur.getLong(cur.getColumnIndex("date"));

		// msg_box is offset by 30, matching SkTelesysAdapter, so box 1 becomes type 31.
		return new UsageRecord(type + 30, number, date, text);
	}
}
