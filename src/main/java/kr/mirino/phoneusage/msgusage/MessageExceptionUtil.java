package kr.mirino.phoneusage.msgusage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.adapter.UsageRecord;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

/**
 * Discounts of the message rules, like CallExceptionUtil on counts: each rule's month totals are a
 * NumberUsageHistory row in msg_exception_month; a sent MMS counts as the plan's MMS weight.
 */
public class MessageExceptionUtil {

    private static ArrayList<MessageExceptionRule> rules;

    static synchronized ArrayList<MessageExceptionRule> getRules(Context context) {
        if (rules == null) {
            rules = new ArrayList<MessageExceptionRule>();
            Cursor c = context.getContentResolver().query(MessageUsageProvider.URI_EXCEPTION, null, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    rules.add(new MessageExceptionRule(c));
                }
                c.close();
            }
        }
        return rules;
    }

    static synchronized void clearCache() {
        rules = null;
    }

    static MessageExceptionRule findRule(Context context, String number) {
        if (number == null) {
            return null;
        }
        String stripped = AppUtils.stripPhoneNumber(number);
        for (MessageExceptionRule rule : getRules(context)) {
            if (rule.pattern.matcher(stripped).matches()) {
                return rule;
            }
        }
        return null;
    }

    /** {send, receive} discount counts, with the cap left in capLeft[0] when discountMax > 0. */
    static int[] discount(Context context, MessageExceptionRule rule, MessageUsageSummary h, long[] capLeft) {
        long send = (h.sendCount + h.sendMMSCount * PlanAdapter.getAdapter(context).getSentMMSWeight()) * rule.discountRate / 100;
        long receive = rule.type == MessageExceptionRule.TYPE_INCOMING_AND_OUTGOING
                ? (h.receiveCount + h.receiveMMSCount) * rule.discountRate / 100 : 0;
        if (rule.discountMax > 0) {
            send = Math.min(send, capLeft[0]);
            capLeft[0] -= send;
            receive = Math.min(receive, capLeft[0]);
            capLeft[0] -= receive;
        }
        return new int[] { (int) send, (int) receive };
    }

    public static int[] getMonthDiscountMsg(Context context, String monthKey) {
        int[] result = new int[2];
        for (MessageExceptionRule rule : getRules(context)) {
            Cursor c = context.getContentResolver().query(MessageUsageProvider.URI_EXCEPTION_MONTH, null,
                    MessageUsageProvider.COL_DATE + " = ? AND " + MessageUsageProvider.COL_NUMBER + " = ?", new String[] { monthKey, rule.number }, null);
            if (c == null) {
                continue;
            }
            if (c.moveToFirst()) {
                int[] d = discount(context, rule, new NumberUsageHistory(c), new long[] { rule.discountMax });
                result[0] += d[0];
                result[1] += d[1];
            }
            c.close();
        }
        return result;
    }

    /** Discount of one day, with the cap the earlier days of its month left. */
    public static int[] getDayDiscountMsg(Context context, String dayKey) {
        int[] result = new int[2];
        Calendar day = DateUtils2.getCalendarFromFormatedTime(Long.valueOf(dayKey));
        long dayStart = day.getTimeInMillis();
        long dayEnd = dayStart + 24L * 60 * 60 * 1000;
        long monthStart = DateUtils2.getCalendarFromFormatedTime(DateUtils2.getTime(context, (Calendar) day.clone(), Calendar.MONTH)).getTimeInMillis();
        ArrayList<MessageExceptionRule> list = getRules(context);
        MessageUsageSummary[] sums = new MessageUsageSummary[list.size()];
        int[][] before = new int[list.size()][2];
        for (int i = 0; i < list.size(); i++) {
            sums[i] = new MessageUsageSummary();
        }
        Cursor c = context.getContentResolver().query(MessageUsageProvider.URI_MSG_LOG, null, "date >= ? AND date < ?",
                new String[] { String.valueOf(monthStart), String.valueOf(dayEnd) }, "date ASC");
        if (c == null) {
            return result;
        }
        while (c.moveToNext()) {
            UsageRecord record = UsageRecord.getSMSData(c);
            MessageExceptionRule rule = findRule(context, record.number);
            if (rule == null) {
                continue;
            }
            int i = list.indexOf(rule);
            sums[i].add(record);
            int[] d = discount(context, rule, sums[i], new long[] { rule.discountMax });
            if (record.date >= dayStart) {
                result[0] += d[0] - before[i][0];
                result[1] += d[1] - before[i][1];
            }
            before[i] = d;
        }
        c.close();
        return result;
    }

    /** Adds the messages that match a rule to that rule's month row. */
    public static void updateMessageExceptionMonthHistory(Context context, ArrayList<UsageRecord> records) {
        if (records == null) {
            return;
        }
        ContentResolver cr = context.getContentResolver();
        for (UsageRecord record : records) {
            MessageExceptionRule rule = findRule(context, record.number);
            if (rule == null) {
                continue;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(record.date);
            long month = DateUtils2.getTime(context, cal, Calendar.MONTH);
            String where = MessageUsageProvider.COL_DATE + " = ? AND " + MessageUsageProvider.COL_NUMBER + " = ?";
            String[] args = { String.valueOf(month), rule.number };
            NumberUsageHistory history = new NumberUsageHistory(month, rule.number);
            history.add(record);
            Cursor c = cr.query(MessageUsageProvider.URI_EXCEPTION_MONTH, null, where, args, null);
            if (c != null && c.moveToFirst()) {
                history.add(c);
                cr.update(MessageUsageProvider.URI_EXCEPTION_MONTH, history.getContentValues(), where, args);
            } else {
                cr.insert(MessageUsageProvider.URI_EXCEPTION_MONTH, history.getContentValues());
            }
            if (c != null) {
                c.close();
            }
        }
    }

    /** Rebuilds every rule's month rows from the app's message log. */
    public static void regenerateMsgExceptionMonthUsage(Context context) {
        context.getContentResolver().delete(MessageUsageProvider.URI_EXCEPTION_MONTH, null, null);
        ArrayList<UsageRecord> records = new ArrayList<UsageRecord>();
        Cursor c = context.getContentResolver().query(MessageUsageProvider.URI_MSG_LOG, null, null, null, "date ASC");
        if (c != null) {
            while (c.moveToNext()) {
                records.add(UsageRecord.getSMSData(c));
            }
            c.close();
        }
        updateMessageExceptionMonthHistory(context, records);
    }
}
