package kr.mirino.phoneusage.callusage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.adapter.UsageRecord;

/**
 * Discounts of the free-number rules (CallException) on call seconds. Each rule keeps its own
 * month totals in call_exception_month (a NumberCallHistory row under the rule's number); the
 * discount is rate % of the matching seconds, capped at discountMax minutes when it is above 0.
 * Outgoing seconds come first, incoming ones count only for TYPE_INCOMING_AND_OUTGOING.
 */
public class CallExceptionUtil {

	private static ArrayList<CallException> rules;

	public static synchronized ArrayList<CallException> getRules(Context context) {
		if (rules == null) {
			rules = new ArrayList<CallException>();
			Cursor c = context.getContentResolver().query(CallUsageProvider.URI_EXCEPTION, null, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					rules.add(new CallException(c));
				}
				c.close();
			}
		}
		return rules;
	}

	public static synchronized void clearCache() {
		rules = null;
	}

	static CallException findRule(Context context, String number) {
		if (number == null) {
			return null;
		}
		String stripped = AppUtils.stripPhoneNumber(number);
		for (CallException rule : getRules(context)) {
			if (rule.pattern.matcher(stripped).matches()) {
				return rule;
			}
		}
		return null;
	}

	/** {send, receive} discount seconds for rate % of the given seconds, with the cap left. */
	static long[] discount(CallException rule, long sendSec, long receiveSec, long[] capLeft) {
		long send = sendSec * rule.discountRate / 100;
		long receive = rule.type == CallException.TYPE_INCOMING_AND_OUTGOING ? receiveSec * rule.discountRate / 100 : 0;
		if (rule.discountMax > 0) {
			send = Math.min(send, capLeft[0]);
			capLeft[0] -= send;
			receive = Math.min(receive, capLeft[0]);
			capLeft[0] -= receive;
		}
		return new long[] { send, receive };
	}

	public static int[] getMonthDiscountSec(Context context, String monthKey) {
		int[] result = new int[2];
		for (CallException rule : getRules(context)) {
			Cursor c = context.getContentResolver().query(CallUsageProvider.URI_EXCEPTION_MONTH, null,
					CallUsageProvider.COL_DATE + " = ? AND " + CallUsageProvider.COL_NUMBER + " = ?", new String[] { monthKey, rule.number }, null);
			if (c == null) {
				continue;
			}
			if (c.moveToFirst()) {
				NumberCallHistory h = new NumberCallHistory(c);
				long[] d = discount(rule, h.sendDuration, h.receiveDuration, new long[] { rule.discountMax * 60L });
				result[0] += d[0];
				result[1] += d[1];
			}
			c.close();
		}
		return result;
	}

	/**
	 * Discount of one day: the calls of the month up to that day go through the cap first, so the
	 * day gets only the cap the earlier days left.
	 */
	public static int[] getDayDiscountSec(Context context, String dayKey) {
		int[] result = new int[2];
		Calendar day = DateUtils2.getCalendarFromFormatedTime(Long.valueOf(dayKey));
		long dayStart = day.getTimeInMillis();
		long dayEnd = dayStart + 24L * 60 * 60 * 1000;
		long monthStart = DateUtils2.getCalendarFromFormatedTime(DateUtils2.getTime(context, (Calendar) day.clone(), Calendar.MONTH)).getTimeInMillis();
		ArrayList<CallException> list = getRules(context);
		CallHistory[] sums = new CallHistory[list.size()];
		long[][] before = new long[list.size()][2];
		for (int i = 0; i < list.size(); i++) {
			sums[i] = new CallHistory();
		}
		Cursor c = context.getContentResolver().query(CallUsageProvider.URI_CALL_LOG, null, "date >= ? AND date < ?",
				new String[] { String.valueOf(monthStart), String.valueOf(dayEnd) }, "date ASC");
		if (c == null) {
			return result;
		}
		while (c.moveToNext()) {
			UsageRecord record = UsageRecord.getCallData(c);
			CallException rule = findRule(context, record.number);
			if (rule == null) {
				continue;
			}
			int i = list.indexOf(rule);
			sums[i].add(record);
			long[] d = discount(rule, sums[i].sendDuration, sums[i].receiveDuration, new long[] { rule.discountMax * 60L });
			if (record.date >= dayStart) {
				result[0] += d[0] - before[i][0];
				result[1] += d[1] - before[i][1];
			}
			before[i] = d;
		}
		c.close();
		return result;
	}

	/** Adds the calls that match a rule to that rule's month row. */
	public static void updateCallExceptionMonthHistory(Context context, ArrayList<UsageRecord> records) {
		if (records == null) {
			return;
		}
		ContentResolver cr = context.getContentResolver();
		for (UsageRecord record : records) {
			CallException rule = findRule(context, record.number);
			if (rule == null) {
				continue;
			}
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(record.date);
			long month = DateUtils2.getTime(context, cal, Calendar.MONTH);
			String where = CallUsageProvider.COL_DATE + " = ? AND " + CallUsageProvider.COL_NUMBER + " = ?";
			String[] args = { String.valueOf(month), rule.number };
			NumberCallHistory history = new NumberCallHistory(month, rule.number);
			history.add(record);
			Cursor c = cr.query(CallUsageProvider.URI_EXCEPTION_MONTH, null, where, args, null);
			if (c != null && c.moveToFirst()) {
				history.add(c);
				cr.update(CallUsageProvider.URI_EXCEPTION_MONTH, history.getContentValues(), where, args);
			} else {
				cr.insert(CallUsageProvider.URI_EXCEPTION_MONTH, history.getContentValues());
			}
			if (c != null) {
				c.close();
			}
		}
	}

	/** Rebuilds every rule's month rows from the app's call log. */
	public static void regenerateCallExceptionMonthUsage(Context context) {
		context.getContentResolver().delete(CallUsageProvider.URI_EXCEPTION_MONTH, null, null);
		ArrayList<UsageRecord> records = new ArrayList<UsageRecord>();
		Cursor c = context.getContentResolver().query(CallUsageProvider.URI_CALL_LOG, null, null, null, "date ASC");
		if (c != null) {
			while (c.moveToNext()) {
				records.add(UsageRecord.getCallData(c));
			}
			c.close();
		}
		updateCallExceptionMonthHistory(context, records);
	}
}
