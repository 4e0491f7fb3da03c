package kr.mirino.phoneusage.msgusage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.adapter.UsageRecord;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

/**
 * Message totals for one period: sent and received SMS and MMS counts.
 */
public class MessageUsageSummary {
    public long date;
    public long sendCount;
    public long receiveCount;
    public long sendMMSCount;
    public long receiveMMSCount;

    public MessageUsageSummary() {
    }

    public MessageUsageSummary(long date) {
        this.date = date;
    }

    public MessageUsageSummary(Cursor cursor) {
        this.date = cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_DATE));
        this.sendCount = cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_SEND_COUNT));
        this.receiveCount = cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_RECEIVE_COUNT));
        this.sendMMSCount = cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_SEND_MMS_COUNT));
        this.receiveMMSCount = cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_RECEIVE_MMS_COUNT));
    }

    /**
     * Adds one message: type / 10 is 2 for SMS and 3 for MMS (long SMS included), type % 10 is 1
     * for received and 2 for sent; other types change nothing.
     */
    public void add(UsageRecord record) {
        boolean mms = record.type / 10 == 3;
        if (record.type / 10 != 2 && !mms) {
            return;
        }
        switch (record.type % 10) {
        case UsageRecord.TYPE_INCOMING:
            if (mms) receiveMMSCount++; else receiveCount++;
            break;
        case UsageRecord.TYPE_OUTGOING:
            if (mms) sendMMSCount++; else sendCount++;
            break;
        }
    }

    /** Keeps the row's date and adds its counts. */
    public void add(Cursor cursor) {
        this.date = cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_DATE));
        this.sendCount += cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_SEND_COUNT));
        this.receiveCount += cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_RECEIVE_COUNT));
        this.sendMMSCount += cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_SEND_MMS_COUNT));
        this.receiveMMSCount += cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_RECEIVE_MMS_COUNT));
    }

    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(MessageUsageProvider.COL_DATE, date);
        cv.put(MessageUsageProvider.COL_SEND_COUNT, sendCount);
        cv.put(MessageUsageProvider.COL_RECEIVE_COUNT, receiveCount);
        cv.put(MessageUsageProvider.COL_SEND_MMS_COUNT, sendMMSCount);
        cv.put(MessageUsageProvider.COL_RECEIVE_MMS_COUNT, receiveMMSCount);
        return cv;
    }

    /** {value, unit}; the unlimited value shows as the infinity sign with no unit. */
    public static String[] getString(Context context, long count) {
        if (count == PlanAdapter.NO_LIMIT) {
            return new String[] { "\u221E", "" };
        }
        return new String[] { String.valueOf(count), " " + context.getString(R.string.unit_msg_count) };
    }
}
