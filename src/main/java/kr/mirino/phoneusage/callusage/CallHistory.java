/*
 * Accumulates call counts and durations for one date bucket, in the column layout of the call_day
 * and call_month tables. A history is filled one call at a time from UsageRecord objects or by
 * summing stored rows through add(Cursor), and getContentValues writes the totals back as a row;
 * getString formats a duration as rounded minutes or as seconds.
 */
package kr.mirino.phoneusage.callusage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.adapter.UsageRecord;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class CallHistory{
	public long date;
	public long sendCount;
	public long sendDuration;
	public long receiveCount;

	public long receiveDuration;
	public long missedCount;
	
	public CallHistory() {
		super();
	}
	
	public CallHistory(Cursor cursor) {
		super();
		this.date = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_DATE));
		this.sendCount = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_SEND_COUNT));
		this.sendDuration = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_SEND_DURATION));
		this.receiveCount = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_RECEIVE_COUNT));
		this.receiveDuration = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_RECEIVE_DURATION));
		this.missedCount = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_MISSED_COUNT));
	}
	
	public CallHistory(long date) {
		this.date = date;
	}

	public String toString(Context context) {
		String result = date + "   M: " + missedCount;
		result += "\n" + " S: " + sendCount + " D: "
				+ getString(context, sendDuration)[0] + " "
				+ getString(context, sendDuration)[1];
		result += " R: " + receiveCount + " D: "
				+ getString(context, receiveDuration)[0] + " "
				+ getString(context, receiveDuration)[1];

		return result;
	}
	
	
	/**
	 * Returns number and unit as two strings so callers can place them separately; the value is
	 * split into minutes and a remainder in units of 60.
	 */
	public static String[] getString(Context context, long duration) {
		String[] result;
		if (duration == PlanAdapter.NO_LIMIT) {
			result = new String[] {"\u221E", ""};
		} else {
			String prefix = "";
			if (duration < 0) {
				prefix = "-";
				duration = Math.abs(duration);
			}
			AppUtils.log("getMin "+duration);
			long sec = duration % 60;
			long min = duration / 60;
			// Rounds to the nearest minute: 95 gives 1 min 35 s and becomes 2, while 90 stays 1
			// because a remainder of exactly 30 does not round up.
			if(sec>30){
				min ++;
			}
			// Seconds are shown only when the rounded minutes are zero, that is for 0 to 30: 45
			// rounds up to 1 min, 20 shows as 20 sec.
			if (min > 0) {
				result = new String[] {prefix + String.valueOf(min), " "+context.getString(R.string.unit_call_min)};
			} else {
				result = new String[] {prefix + String.valueOf(sec), " "+context.getString(R.string.unit_call_sec)};
			}
		}
		return result;

	}

	
	/**
	 * Adds one call record to the counts and durations of its call type.
	 *
	 * @param record
	 */
	public void add(UsageRecord record) {
		// Only the last decimal digit of the type selects the bucket, so a type of 12 counts as
		// outgoing; any other last digit is ignored, and missed calls add no duration.
		switch (record.type%10) {
		case CallLog.Calls.INCOMING_TYPE:
			this.receiveCount++;
			this.receiveDuration += record.duration;
			break;
		case CallLog.Calls.OUTGOING_TYPE:
			this.sendCount++;
			this.sendDuration += record.duration;
			break;
		case CallLog.Calls.MISSED_TYPE:
			this.missedCount++;
			break;
		}
	}

	public void add(Cursor cursor) {
		// The date is replaced by each row's date rather than summed, so after several rows it
		// holds the last row's date.
		this.date = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_DATE));
		this.sendCount += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_SEND_COUNT));
		this.sendDuration += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_SEND_DURATION));
		this.receiveCount += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_RECEIVE_COUNT));
		this.receiveDuration += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_RECEIVE_DURATION));
		this.missedCount += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_MISSED_COUNT));
	}
	
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
		cv.put(CallUsageProvider.COL_DATE, date);
		cv.put(CallUsageProvider.COL_SEND_COUNT, sendCount);
		cv.put(CallUsageProvider.COL_SEND_DURATION, sendDuration);
		cv.put(CallUsageProvider.COL_RECEIVE_COUNT, receiveCount);
		cv.put(CallUsageProvider.COL_RECEIVE_DURATION, receiveDuration);
		cv.put(CallUsageProvider.COL_MISSED_COUNT, missedCount);
		return cv;
	}
}
