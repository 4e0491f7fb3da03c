/*
 * Builds the message usage for one window. Inherited SMS records are collected first, and those
 * longer than 80 EUC-KR bytes are raised by 10. Inherited MMS records follow. Rows from the
 * com.lge.messageprovider provider are then read newest first and kept only if they fall inside
 * the window. Everything collected is bulk inserted into the message usage provider. copyCallLog
 * bypasses any base handling and calls loadCallLog directly.
 */
package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;

public class LgMessageUsage extends UsageLogCopier {
    /**
     * This column serves as the record date, the query bound and the sort key.
     */
    public static final String CUSTOM_DATE= "modified_time";
    public static final Uri CUSTOM_URI = Uri.parse("content://com.lge.messageprovider/msg/");
    /**
     * readMmsRecord reads these columns by name, so each one it reads must stay in this
     * projection.
     */
    public final static String CUSTOM_PROJECTION[] = { CUSTOM_DATE, "db_type", "recipient_1", "body"};

    public LgMessageUsage(Context context) {
        super(context);
    }

    @Override
    public ArrayList<UsageRecord> copyMsgLog(long startTime, long endTime) throws UnsupportedEncodingException {

        ContentValues[] msgs = null;
        ArrayList<ContentValues> contentarray = new ArrayList<ContentValues>();

        ArrayList<UsageRecord> final_result = new ArrayList<UsageRecord>();
        loadSmsLog(final_result, startTime, endTime);
        for ( UsageRecord usageRecord : final_result ) {
            // long messages (over 80 bytes in EUC-KR) are shifted to the long message types
            byte[] bytes;
            // A record with a null body is skipped here and keeps its type.
            if ( usageRecord.message == null ) {
                continue;
            }
            bytes = usageRecord.message.getBytes("EUC-KR");
            AppUtils.log("msg_type " + bytes.length);
            // A body of 81 bytes or more raises the type by 10, for example 21 to 31. A body of
            // exactly 80 bytes keeps its type.
            if ( bytes.length > 80 ) {
                usageRecord.type = usageRecord.type + 10;
            }
        }
        // This runs after the length loop, so MMS records keep the types loadMmsLog gave them.
        loadMmsLog(final_result, startTime, endTime);

        Cursor cur;
        // start time is never earlier than this fixed minimum
        if ( startTime < 1271103510000L ) {
            startTime = 1271103510000L;
        }

        // The clamped start is used only from here on. loadSmsLog and loadMmsLog already ran with
        // the caller's start time.
        String wherecaluse = "( " + CUSTOM_DATE + " > ?) " + "AND ( " + CUSTOM_DATE + " <= ?)";
        String[] bind = new String[2];
        bind[0] = String.valueOf(startTime);
        bind[1] = String.valueOf(endTime);
        String orderby = CUSTOM_DATE + " ASC";
        cur = context.getContentResolver().query(CUSTOM_URI, CUSTOM_PROJECTION, wherecaluse,bind, orderby);
        AppUtils.log(this, "gle samsung message " + (cur == null ? 0 : cur.getCount()));
        UsageRecord r = null;
        // The null check sits in the loop condition, so a missing cursor skips the loop and the
        // method goes on with the SMS and MMS records alone.
        for(int i=0; cur != null && i < cur.getCount(); i++){
            // The rows are sorted ascending, so walking from the last position gives newest first.
            // With 3 rows the positions read are 2, 1, 0.
            cur.moveToPosition(cur.getCount() - i - 1);
            r = readMmsRecord(cur);

            // The first row at or before the start time ends the loop, because every row after it
            // in this walk is older.
            if ( r.date <= startTime ) { AppUtils.log("gle message sam quit " + i + " time " + DateUtils2.getSimpleReadableTime(r.date) + "end " +  DateUtils2.getSimpleReadableTime(endTime) ); break; }
            // Rows newer than endTime are passed over, not added. The loop still continues toward
            // older rows.
            if ( r.date <= endTime ) {
                final_result.add(r);
                AppUtils.log("gle message sam add " + i + " time " + DateUtils2.getSimpleReadableTime(r.date) + "end " +  DateUtils2.getSimpleReadableTime(endTime) );
            }
            else {
                AppUtils.log("gle message sam pass" + i + " time " +  DateUtils2.getSimpleReadableTime(r.date) + "end " +  DateUtils2.getSimpleReadableTime(endTime) );
            }

        }

        // The cursor is closed before the insert, whether the loop ended or broke early.
        if(cur != null && !cur.isClosed() ){
            cur.close();
        }

        for(UsageRecord resultRecord : final_result){
            ContentValues cv = resultRecord.getContentValuesForSMS();
            contentarray.add(cv);
        }

        if(contentarray.size() == 0){
            return null;
        }else{
            msgs = new ContentValues[contentarray.size()];
            int return_count = context.getContentResolver().bulkInsert(MessageUsageProvider.URI_MSG_LOG,contentarray.toArray(msgs));
            AppUtils.log("gle processSmsLog bulk unsert " + return_count);
            if(return_count <= 0) return null;
        }

        return final_result;
    }

    /**
     * db_type 0 maps to 21 and 1 maps to 22; any other value stays 20. A body over 80 EUC-KR bytes
     * adds 10, so db_type 1 with a 100-byte body gives 32. An encoding failure is only printed,
     * and the type is kept without the length shift.
     */
    private UsageRecord readMmsRecord(Cursor cur) {
        String number = cur.getString(cur.getColumnIndex("recipient_1"));
        int db_type = cur.getInt(cur.getColumnIndex("db_type"));
        long date = cur.getLong(cur.getColumnIndex(CUSTOM_DATE));
        String message = cur.getString(cur.getColumnIndex("body"));

        int type = 20;
        switch (db_type) {
            case 0 :
                type = 21;
                break;
            case 1:
                type = 22;
                break;
        }

        try {
            if ( message != null && message.getBytes("EUC-KR").length > 80 ) {
                type = type + 10;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AppUtils.log("gle date " + date + " type " + type + " " + message);
        return new UsageRecord(type, number, date, message);
    }

    /**
     * Returns exactly what loadCallLog returns, including null.
     */
    @Override
    public ArrayList<UsageRecord> copyCallLog(long startTime, long endTime) {
        AppUtils.log("copyCallLog");
        return loadCallLog(startTime, endTime);
    }
}
