package kr.mirino.phoneusage.msgusage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.regex.Pattern;

import kr.mirino.phoneusage.AppUtils;

/**
 * A free-number rule for messages: rate % of the messages to and from number ('*' stands for any
 * digits) are not counted, up to discountMax messages a month (-1: no cap); type 0 counts sent
 * messages only, 1 both ways.
 */
public class MessageExceptionRule {
    public static final int TYPE_OUTGOING_ONLY = 0;
    public static final int TYPE_INCOMING_AND_OUTGOING = 1;
    public long id;
    public long date;
    public String number;
    public int discountRate;
    public int discountMax;
    public int type;

    public Pattern pattern;

    public MessageExceptionRule() {
    }

    public MessageExceptionRule(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_ID));
        this.date = cursor.getLong(cursor.getColumnIndex(MessageUsageProvider.COL_DATE));
        this.number = AppUtils.stripPhoneNumber(cursor.getString(cursor.getColumnIndex(MessageUsageProvider.COL_NUMBER)));
        this.discountRate = cursor.getInt(cursor.getColumnIndex(MessageUsageProvider.COL_DISCOUNT_RATE));
        this.discountMax = cursor.getInt(cursor.getColumnIndex(MessageUsageProvider.COL_DISCOUNT_MAX));
        this.type = cursor.getInt(cursor.getColumnIndex(MessageUsageProvider.COL_TYPE));
        this.pattern = Pattern.compile(number.replace("*", "[0-9]*").replace("+", "\\+").replace("#", "\\#"));
    }

    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(MessageUsageProvider.COL_DATE, date);
        cv.put(MessageUsageProvider.COL_NUMBER, number);
        cv.put(MessageUsageProvider.COL_DISCOUNT_MAX, discountMax);
        cv.put(MessageUsageProvider.COL_DISCOUNT_RATE, discountRate);
        cv.put(MessageUsageProvider.COL_TYPE, type);
        return cv;
    }

    /** Replaces any rule for the same number. */
    public void insert(Context context) {
        context.getContentResolver().delete(MessageUsageProvider.URI_EXCEPTION, MessageUsageProvider.COL_NUMBER + " = ?",
                new String[] { AppUtils.stripPhoneNumber(number) });
        context.getContentResolver().insert(MessageUsageProvider.URI_EXCEPTION, getContentValues());
        clearCache();
    }

    /** Drops the cached rules, so the next discount reads them again. */
    public static void clearCache() {
        MessageExceptionUtil.clearCache();
    }
}
