/*
 * Holds one call or message entry and converts it to and from the column sets of the app's call
 * and message log tables. Type values combine a provider type with an offset, which tells the
 * kinds apart.
 */
package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.database.Cursor;

import kr.mirino.phoneusage.DateUtils2;

/**
 * 통화 로그와 메시지 로그 한 건을 담는 데이터.
 */
public class UsageRecord {

	public String	number;
	public int		type;
	public long		date;
	public long		duration;
	public String	message;
	public String	name;
	public int arg1;

	public static final int TYPE_INCOMING = 1;
	public static final int TYPE_OUTGOING = 2;
	public static final int TYPE_MISSED = 3;
	public static final int TYPE_BLOCKED = 4;

	public static final int TYPE_SMS = 20;
	public static final int TYPE_MMS = 30;
	
	/**
	 * Offset added to raw call log types, and also added to SMS longer than 80 EUC-KR bytes,
	 * moving them from the 20s into the 30s.
	 */
	public static final int TYPE_CALL = 10;
	
	public UsageRecord(int type, String number, long date, String m) {
		super();

		this.type = type;
		this.number = number;
		this.date = date;
		this.message= m;
	}
	
	public UsageRecord(int type, String number, long date, long duration) {
		super();

		this.type = type;
		this.number = number;
		this.date = date;
		this.duration = duration;
	}
	
	
	public UsageRecord() {

	}

	@Override
	public UsageRecord clone() {
		UsageRecord item = new UsageRecord();

		item.number = number;
		item.type = type;
		item.date = date;
		item.duration = duration;
		item.message = message;
		item.name = name;
		item.arg1 = arg1;

		return item;
	}

	/**
	 * Reads a row laid out by getContentValuesForSMS (date, number, type, text). The type comes
	 * back with its offset already applied.
	 */
	public static UsageRecord getSMSData(Cursor cursor) {
		long date = cursor.getLong(cursor.getColumnIndex("date"));
		String number = cursor.getString(cursor.getColumnIndex("number"));
		int type = cursor.getInt(cursor.getColumnIndex("type"));
		String body= cursor.getString(cursor.getColumnIndex("text"));
		
		return new UsageRecord(type, number, date, body);
	}
	/**
	 * Reads a row laid out by getContentValuesForCall, again with the offset type as stored.
	 */
	public static UsageRecord getCallData(Cursor cursor) {
		long date = cursor.getLong(cursor.getColumnIndex("date"));
		String number = cursor.getString(cursor.getColumnIndex("number"));
		int type = cursor.getInt(cursor.getColumnIndex("type"));
		long duration= cursor.getLong(cursor.getColumnIndex("duration"));
		
		return new UsageRecord(type, number, date, duration);
	}
	
	@Override
	public String toString() {
		String out = "";
		out += ""+DateUtils2.getReadableTime(date);
		out += " T: "+type;
		out += " "+number;
		out += " "+message;
		out += " "+duration;
		
		return out;
	}

	/**
	 * The body goes in the text column, and duration is not written for messages.
	 */
	public ContentValues getContentValuesForSMS() {
		
		ContentValues values= new ContentValues();
		values.put("date", date);
		values.put("number", number);
		values.put("type", type);
		values.put("text", message);
		
		return values;
	}
	public ContentValues getContentValuesForCall() {
		
		ContentValues values= new ContentValues();
		values.put("date", date);
		values.put("number", number);
		values.put("type", type);
		values.put("duration", duration);
		
		return values;
	}

}
