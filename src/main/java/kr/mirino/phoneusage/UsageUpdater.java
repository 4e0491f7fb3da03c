/*
 * Writes given usage totals for data, messages and calls into the app's content providers, one row
 * per date. Each method builds ContentValues, updates rows whose date equals the given value, and
 * inserts only when no row was updated. Calling twice for the same date therefore overwrites
 * rather than duplicates. The month variants split one total between send and receive columns
 * unless the active plan counts outgoing traffic only.
 */
package kr.mirino.phoneusage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Calendar;

import kr.mirino.phoneusage.callusage.CallExceptionUtil;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class UsageUpdater {

	/**
	 * The megabyte total is split evenly between mobile_rx and mobile_tx, so 3 MB gives 1,572,864
	 * bytes each. The L suffixes make the product long, so large MB values do not overflow int.
	 */
	public static void updateDataUsage(Context context, Uri uri, long date, int dataSizeInMB) {
		// date is a long, so the clause holds only digits. A row matches only if its stored date
		// is exactly this value.
		String where = "date = " + date;

		ContentValues mobileUsageValue = new ContentValues();
		mobileUsageValue.put("date", date);
		mobileUsageValue.put("mobile_rx", dataSizeInMB * 1024L * 1024L / 2L);
		mobileUsageValue.put("mobile_tx", dataSizeInMB * 1024L * 1024L / 2L);

		int rows = context.getContentResolver().update(uri, mobileUsageValue, where, null);
		if(rows == 0) {
			context.getContentResolver().insert(uri, mobileUsageValue);
		}
	}

	public static void updateMessageUsage(Context context, Uri uri,long date, int sendSms, int receiveSms) {
		String where = "date = " + date;

		ContentValues messageValue = new ContentValues();
		messageValue.put("date", date);

		// Both branches store send and receive counts as given. The outgoing-only branch just
		// leaves receive_mms_count out, so an existing row keeps its old value there.
		if(PlanAdapter.getAdapter(context).messageOutgoingOnly) {
            messageValue.put("send_count", sendSms);
            messageValue.put("receive_count",receiveSms);
			messageValue.put("send_mms_count", 0);
		} else {
			messageValue.put("send_count", sendSms);
			messageValue.put("receive_count",  receiveSms);
			messageValue.put("send_mms_count", 0);
			messageValue.put("receive_mms_count",  0);
		}

		int rows = context.getContentResolver().update(uri, messageValue, where, null);
		if(rows == 0) {
			context.getContentResolver().insert(uri, messageValue);
		}
	}


	public static void updateCallUsage(Context context, Uri uri, long date, int callDurationInMinute, int receiveCallDurationInMinute) {
		String where = "date = " + date;

		ContentValues messageValue = new ContentValues();
		messageValue.put("date", date);

		if(PlanAdapter.getAdapter(context).callOutgoingOnly) {
			// Minutes are stored as seconds, so 5 becomes 300. Both branches write the same
			// values.
			messageValue.put("send_duration", callDurationInMinute * 60);
			messageValue.put("receive_duration", receiveCallDurationInMinute * 60);
		} else {
			messageValue.put("send_duration", callDurationInMinute * 60);
			messageValue.put("receive_duration", receiveCallDurationInMinute * 60);
		}

		int rows = context.getContentResolver().update(uri, messageValue, where, null);
		if(rows == 0) {
			context.getContentResolver().insert(uri, messageValue);
		}
	}

	public static void updateMessageMonthUsage(Context context, long date, int sendSms) {
		Uri uri = MessageUsageProvider.URI_MSG_MONTH;
		String where = "date = " + date;

		ContentValues messageValue = new ContentValues();
		messageValue.put("date", date);


		// Outgoing-only plans record the whole count as sent. Otherwise the count is split with
		// any odd one going to receive, so 7 gives 3 sent and 4 received.
		if(PlanAdapter.getAdapter(context).messageOutgoingOnly) {
			messageValue.put("send_count", sendSms);
			messageValue.put("send_mms_count", 0);
		} else {
			messageValue.put("send_count", sendSms/2);
			messageValue.put("receive_count",sendSms - sendSms/2);
			messageValue.put("send_mms_count", 0);
			messageValue.put("receive_mms_count",  0);
		}

		int rows = context.getContentResolver().update(uri, messageValue, where, null);
		if(rows == 0) {
			context.getContentResolver().insert(uri, messageValue);
		}
	}

	public static void updateCallMonthUsage(Context context, long date, int sendDurationInMinute) {
		Uri uri = CallUsageProvider.URI_CALL_MONTH;
		String where = "date = " + date;

		ContentValues messageValue = new ContentValues();
		messageValue.put("date", date);
        // The discount is looked up from the present Calendar time with Calendar.MONTH, not from
        // the date argument. Index 0 is added to the send side and index 1 to the receive side.
        int[] discount = CallExceptionUtil.getMonthDiscountSec(context, String.valueOf(DateUtils2.getTime(context, Calendar.getInstance(), Calendar.MONTH)));
		if(PlanAdapter.getAdapter(context).callOutgoingOnly) {

			messageValue.put("send_duration", discount[0] + sendDurationInMinute * 60);
		} else {
			// Seconds are halved after conversion, so 5 minutes gives 300 / 2 = 150 seconds on
			// each side before the discounts are added.
			messageValue.put("send_duration",discount[0]+ sendDurationInMinute * 60 / 2);
			messageValue.put("receive_duration",discount[1]+ sendDurationInMinute * 60 / 2);
		}

		int rows = context.getContentResolver().update(uri, messageValue, where, null);
		if(rows == 0) {
			context.getContentResolver().insert(uri, messageValue);
		}
	}

	/**
	 * Same even split as updateDataUsage, but written to extra_rx and extra_tx in the monthly data
	 * table.
	 */
	public static void updateWibroMonthUsage(Context context, long date, int dataSizeInMB) {
		Uri uri = DataUsageProvider.URI_DATA_MONTH;
		String where = "date = " + date;

		ContentValues mobileUsageValue = new ContentValues();
		mobileUsageValue.put("date", date);
		mobileUsageValue.put("extra_rx", dataSizeInMB * 1024L * 1024L / 2L);
		mobileUsageValue.put("extra_tx", dataSizeInMB * 1024L * 1024L / 2L);

		int rows = context.getContentResolver().update(uri, mobileUsageValue, where, null);
		if(rows == 0) {
			context.getContentResolver().insert(uri, mobileUsageValue);
		}
	}

	/**
	 * Returns the row count of a full query. It returns -1 when the provider gives a null cursor
	 * and -2 when the query throws.
	 */
	public static int getContentProviderCount(Context context, Uri uri) {
		int rtn = -1;

		try {
			Cursor cursor = context.getContentResolver().query(uri, null, null,
					null, null);
			if (cursor != null) {
				rtn = cursor.getCount();
				cursor.close();
			}
		} catch (Exception e) {
			rtn = -2;
		}

		return rtn;
	}
}
