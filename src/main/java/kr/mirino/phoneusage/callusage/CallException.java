/*
 * Holds one per-number rule row from the call_exception table: a number that may contain '*'
 * wildcards, a discount rate and cap, and a type flag. The cursor constructor reads a row and
 * compiles the number into a regex, getContentValues turns the fields back into a row, and insert
 * replaces any stored rule for the same number.
 */
package kr.mirino.phoneusage.callusage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.regex.Pattern;

import kr.mirino.phoneusage.AppUtils;

public class CallException {
	public static final int TYPE_OUTGOING_ONLY =0;
	public static final int TYPE_INCOMING_AND_OUTGOING =1;
	public long id;
	public long date;
	public String number;
	public int discountRate;
	public int discountMax;
	public int type;

	/** matches phone numbers against the stored number, '*' standing for any digits **/
	public Pattern pattern;
	/**
	 * These temp fields are scratch totals for callers; getContentValues never writes them.
	 */
	public NumberCallHistory tempDayHistory;
	public NumberCallHistory tempDaySumHistory;
	public NumberCallHistory tempMonthHistory;
	public long tempMonthDiscountLeft;

	public CallException(){}
	public CallException(Cursor cursor) {
		super();
		this.id = cursor.getLong(cursor
				.getColumnIndex(CallUsageProvider.COL_ID));
		this.date = cursor.getLong(cursor
				.getColumnIndex(CallUsageProvider.COL_DATE));
		this.number = cursor.getString(cursor
				.getColumnIndex(CallUsageProvider.COL_NUMBER));
		this.number = AppUtils.stripPhoneNumber(number);
		this.discountRate = cursor.getInt(cursor
				.getColumnIndex(CallUsageProvider.COL_DISCOUNT_RATE));
		this.discountMax = cursor.getInt(cursor
				.getColumnIndex(CallUsageProvider.COL_DISCOUNT_MAX));
		this.type = cursor.getInt(cursor
				.getColumnIndex(CallUsageProvider.COL_TYPE));
		
		// Each '*' becomes [0-9]* and '+' and '#' are escaped, so a stored 02* compiles to
		// 02[0-9]*.
		this.pattern = Pattern.compile(number.replace("*", "[0-9]*").replace("+", "\\+").replace("#", "\\#"));
		
	}

	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
		cv.put(CallUsageProvider.COL_DATE, date);
		cv.put(CallUsageProvider.COL_NUMBER, number);
		cv.put(CallUsageProvider.COL_DISCOUNT_MAX, discountMax);
		cv.put(CallUsageProvider.COL_DISCOUNT_RATE, discountRate);
		cv.put(CallUsageProvider.COL_TYPE, type);
		return cv;
	}

	public void insert(Context context) {
		// Deleting rows with the same stripped number first keeps one rule per number; id is not
		// written, so the new row gets a fresh autoincrement id.
		context.getContentResolver().delete(CallUsageProvider.URI_EXCEPTION, CallUsageProvider.COL_NUMBER+" = ?", new String[] {AppUtils.stripPhoneNumber(number)});
		context.getContentResolver().insert(CallUsageProvider.URI_EXCEPTION, getContentValues());
	}
}
