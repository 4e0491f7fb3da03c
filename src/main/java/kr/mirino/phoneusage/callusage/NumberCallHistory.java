/*
 * Extends CallHistory with the phone number its totals belong to, matching the
 * call_exception_month row layout. It is read from such a row, or built empty for a date and
 * number, then summed from further rows and written back with the number included.
 */
package kr.mirino.phoneusage.callusage;

import android.content.ContentValues;
import android.database.Cursor;

public class NumberCallHistory extends CallHistory{
	public String number;

	public NumberCallHistory(Cursor cursor) {
		super();
		this.date = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_DATE));
		this.sendCount = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_SEND_COUNT));
		this.sendDuration = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_SEND_DURATION));
		this.receiveCount = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_RECEIVE_COUNT));
		this.receiveDuration = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_RECEIVE_DURATION));
		this.missedCount = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_MISSED_COUNT));
		this.number = cursor.getString(cursor.getColumnIndex(CallUsageProvider.COL_NUMBER));
	}
	
	/**
	 * All counters start at zero.
	 */
	public NumberCallHistory(long date, String number){
		super();
		this.date =date;
		this.number = number;
	}
	
	@Override
	public void add(Cursor cursor) {
		this.date = cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_DATE));
		this.sendCount += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_SEND_COUNT));
		this.sendDuration += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_SEND_DURATION));
		this.receiveCount += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_RECEIVE_COUNT));
		this.receiveDuration += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_RECEIVE_DURATION));
		this.missedCount += cursor.getLong(cursor.getColumnIndex(CallUsageProvider.COL_MISSED_COUNT));
	}
	
	@Override
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
		cv.put(CallUsageProvider.COL_DATE, date);
		cv.put(CallUsageProvider.COL_NUMBER, number);
		cv.put(CallUsageProvider.COL_SEND_COUNT, sendCount);
		cv.put(CallUsageProvider.COL_SEND_DURATION, sendDuration);
		cv.put(CallUsageProvider.COL_RECEIVE_COUNT, receiveCount);
		cv.put(CallUsageProvider.COL_RECEIVE_DURATION, receiveDuration);
		cv.put(CallUsageProvider.COL_MISSED_COUNT, missedCount);
		return cv;
	}
}
