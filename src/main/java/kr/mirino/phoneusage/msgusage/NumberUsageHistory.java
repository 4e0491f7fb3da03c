/*
 * Per-number usage record: it extends the summary with a phone number, taken either from a cursor
 * row or from the constructor along with a start time, and adds that number to the ContentValues
 * the summary builds.
 */
package kr.mirino.phoneusage.msgusage;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * usage history for numbers
 */
public class NumberUsageHistory extends MessageUsageSummary {

    public String number;

    public NumberUsageHistory(Cursor cursor) {
        super(cursor);
        // getColumnIndex returns -1 when the cursor has no number column, so the query projection
        // must include that column.
        number = cursor.getString(cursor.getColumnIndex(MessageUsageProvider.COL_NUMBER));
    }

    public NumberUsageHistory(long startTime, String number) {
        this.date = startTime;
        this.number = number;
    }

    @Override
    public void add(Cursor cursor) {
        super.add(cursor);
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = super.getContentValues();
        cv.put(MessageUsageProvider.COL_NUMBER, number);
        return cv;
    }
}
