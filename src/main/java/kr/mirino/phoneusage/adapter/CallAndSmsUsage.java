/*
 * Copies one time window of the device call log into the app's own stores. Call-log rows with
 * sms_id at or below 0 are treated as calls: loadCallLog turns them into call records and bulk
 * inserts them into the call usage provider. Rows with sms_id above 0 are treated as messages:
 * copyMsgLog takes the inherited loadSmsLog output, adds these call-log message rows through
 * copySmsMessages, and bulk inserts the result into the message usage provider. Both copy methods
 * return the records they built, or null when nothing was found or the insert reported no rows.
 */
package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;

/**
 * Reads calls and SMS from the default call log; rows with an sms_id above 0 are messages.
 */
public class CallAndSmsUsage extends UsageLogCopier {
    public CallAndSmsUsage(Context context) {
        super(context);
    }

    /**
     * Returns null if the query gives no cursor, if no call rows match, or if bulkInsert reports
     * zero or fewer rows. Otherwise it returns the records in ascending date order.
     */
    @Override
    protected ArrayList<UsageRecord> loadCallLog(long startTime, long endTime) {
        ContentValues[] msgs = null;
        ArrayList<ContentValues> contentarray = new ArrayList<ContentValues>();
        ArrayList<UsageRecord> final_result = null;
        Cursor cur;
        // The window is open at the start and closed at the end. If one window is (a, T] and the
        // next is (T, b], a row dated exactly T is read only by the first one.
        String wherecaluse ="date > ? " + "AND date <= ? " + "AND type < 10 ";
        String[] bind = new String[2];
        bind[0] = String.valueOf(startTime);
        bind[1] = String.valueOf(endTime);
        String orderby = "date ASC";
        cur = context.getContentResolver().query(URI_DEFAULT_CALL, null, wherecaluse,bind, orderby);
        if(cur != null ){
            AppUtils.log("cur " + cur.getCount() + " " + startTime + " e " + endTime);
            UsageRecord r;
            final_result = new ArrayList<UsageRecord>();
            for(int i=0; i < cur.getCount(); i++){
                cur.moveToPosition(i);
                // Rows with sms_id above 0 are skipped here, because copySmsMessages reads them as
                // messages.
                if(cur.getInt(cur.getColumnIndex("sms_id")) <= 0 ) {
                    r = readCallRecord(cur);
                    final_result.add(r);
                    ContentValues cv = r.getContentValuesForCall();
                    contentarray.add(cv);
                    AppUtils.log("call iasd " + i + " data " + r.number + " type " + r.type);
                }
            }

            // The cursor is closed in both branches, so it is released whether or not anything was
            // inserted.
            if(contentarray.size() == 0){
                if(cur != null && !cur.isClosed() ){
                    cur.close();
                }
                final_result = null;
            }else{
                msgs = new ContentValues[contentarray.size()];
                int return_count = context.getContentResolver().bulkInsert(CallUsageProvider.URI_CALL_LOG,contentarray.toArray(msgs));
                if(cur != null && !cur.isClosed() ){
                    cur.close();
                }
                // Any positive count keeps the whole list. A count of zero or less throws away the
                // records that were already read.
                if(return_count <= 0) final_result = null;
            }

        }
        return final_result;
    }

    /**
     * The order matters: inherited SMS records come first, then call-log message rows are
     * appended. Each record is converted with getContentValuesForSMS and inserted in one batch.
     */
    @Override
    public ArrayList<UsageRecord> copyMsgLog(long startTime, long endTime) {
        ContentValues[] msgs = null;
        ArrayList<ContentValues> contentarray = new ArrayList<ContentValues>();

        ArrayList<UsageRecord> final_result = new ArrayList<UsageRecord>();
        loadSmsLog(final_result, startTime, endTime);
        copySmsMessages(final_result, startTime, endTime);

        for(UsageRecord r : final_result){
            ContentValues cv = r.getContentValuesForSMS();
            contentarray.add(cv);
        }

        if(contentarray.size() == 0){
            // An empty window gives null, the same as a failed insert.
            return null;
        }else{
            msgs = new ContentValues[contentarray.size()];
            int return_count = context.getContentResolver().bulkInsert(MessageUsageProvider.URI_MSG_LOG,contentarray.toArray(msgs));
            AppUtils.log("processSmsLog bulk unsert " + return_count);
            if(return_count <= 0) return null;
        }

        return final_result;
    }

    /**
     * Appends to the caller's list and returns that same list. If the query gives no cursor, it
     * returns null and leaves the list as it was.
     */
    protected ArrayList<UsageRecord> copySmsMessages(ArrayList<UsageRecord> final_result, long startTime, long endTime) {
        Cursor cur;
        String wherecaluse ="date > ? " + "AND date <= ? " + "AND type < 10 ";
        String[] bind = new String[2];
        bind[0] = String.valueOf(startTime);
        bind[1] = String.valueOf(endTime);
        String orderby = "date ASC";
        cur = context.getContentResolver().query(URI_DEFAULT_CALL, null, wherecaluse,bind, orderby);
        if(cur == null ) return null;

        AppUtils.log("cur " + cur.getCount() + " " + startTime + " e " + endTime);
        UsageRecord r;
        for(int i=0; i < cur.getCount(); i++){
            cur.moveToPosition(i);
            if (cur.getInt(cur.getColumnIndex("sms_id")) > 0) {
                long date = cur.getLong(cur.getColumnIndex("date"));
                String number = cur.getString(cur.getColumnIndex("number"));
                int type = cur.getInt(cur.getColumnIndex("type"));
                // Message rows are shifted into the 20 range. For example, call-log type 1 becomes
                // 21 and type 2 becomes 22. The body is an empty string because no text column is
                // read.
                r = new UsageRecord(type + 20,number, date,"");
                final_result.add(r);
            }
        }

        if(cur != null && !cur.isClosed() ){
            cur.close();
        }
        return final_result;
    }
}
