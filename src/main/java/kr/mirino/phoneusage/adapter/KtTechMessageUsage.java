/*
 * Builds the message usage for one (startTime, endTime] window from three sources, in a fixed
 * order. First the inherited SMS loader runs, and SMS longer than 80 EUC-KR bytes have their type
 * raised by 10. Next the inherited MMS loader runs. Last, rows from the com.kt.mmsclient provider
 * are mapped to the app's type codes. The combined list is bulk inserted into the message usage
 * provider, and the method returns that list, or null when it is empty or the insert reports no
 * rows.
 */
package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;

public class KtTechMessageUsage extends UsageLogCopier{
    /**
     * copyKtTechMessages reads this provider through the TimeStamp, Headline2, MsgType and Content
     * columns.
     */
    public static final Uri CUSTOM_URI = Uri.parse("content://com.kt.mmsclient/messages");

    public KtTechMessageUsage(Context context) {
        super(context);
    }

    /**
     * getBytes throws UnsupportedEncodingException if the EUC-KR charset is not available, and
     * that exception passes straight to the caller.
     */
    @Override
    public ArrayList<UsageRecord> copyMsgLog(long startTime, long endTime) throws UnsupportedEncodingException {

        ContentValues[] msgs = null;
        ArrayList<ContentValues> contentarray = new ArrayList<ContentValues>();

        ArrayList<UsageRecord> final_result = new ArrayList<UsageRecord>();
        loadSmsLog(final_result, startTime, endTime);
        for ( UsageRecord usageRecord : final_result ) {
            // long messages (over 80 bytes in EUC-KR) are shifted to the long message types
            byte[] bytes;
            // A record with a null body is left with its type unchanged.
            if(usageRecord.message != null){
                bytes = usageRecord.message.getBytes("EUC-KR");
                // A body of exactly 80 bytes keeps its type, and 81 bytes shifts it. For example,
                // 41 Hangul syllables take 82 bytes in EUC-KR, so type t becomes t + 10.
                if ( bytes.length > 80 ) {
                    usageRecord.type = usageRecord.type + 10;
                }
            }
        }

        // MMS and provider records are added after the length loop, so they are never shifted by
        // it.
        loadMmsLog(final_result, startTime, endTime);
        copyKtTechMessages(final_result, startTime, endTime);

        for(UsageRecord r : final_result){
            ContentValues cv = r.getContentValuesForSMS();
            contentarray.add(cv);
            AppUtils.log("msg_text " + r.toString());
        }

        // The result is null when there are no records at all, or when bulkInsert returns zero or
        // less.
        if(contentarray.size() == 0){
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
     * Appends to the caller's list and returns it. If there is no cursor, it returns null and the
     * list is unchanged.
     */
    private ArrayList<UsageRecord> copyKtTechMessages(ArrayList<UsageRecord> final_result, long startTime, long endTime) {
        // Start is exclusive and end is inclusive, the same as the other window queries.
        String wherecaluse ="TimeStamp > ? " + "AND TimeStamp <= ? ";
        String[] bind = new String[2];
        bind[0] = String.valueOf(startTime);
        bind[1] = String.valueOf(endTime);
        String orderby = "TimeStamp ASC";
        Cursor cur = context.getContentResolver().query(CUSTOM_URI,null, wherecaluse,bind, orderby);
        if(cur == null ) return null;
        AppUtils.log("copyKTTechMessage cur " + cur.getCount() + " " + startTime + " e " + endTime);
        UsageRecord r;
        for(int i=0; i < cur.getCount(); i++){
            AppUtils.log("copyKTTechMessage cur pos " + i);
            cur.moveToPosition(i);
            long date = cur.getLong(cur.getColumnIndex("TimeStamp"));
            // Headline2 is stored as the record's number.
            String sender = cur.getString(cur.getColumnIndex("Headline2"));
            int type = cur.getInt(cur.getColumnIndex("MsgType"));
            String msg = cur.getString(cur.getColumnIndex("Content"));

            // MsgType 1 maps to 21, 2 and 3 map to 31, 21 maps to 22, and 22 and 23 map to 32. Any
            // other value is stored as it is. The switch runs once, so 1 becoming 21 is never
            // mapped again to 22.
            switch (type) {
                case 1:
                    type = 21;
                    break;
                case 2:
                case 3:
                    type = 31;
                    break;
                case 21:
                    type = 22;
                    break;
                case 22:
                case 23:
                    type = 32;
                    break;
            }

            r = new UsageRecord(type, sender, date, msg);
            AppUtils.log("copyKTTechMessage cur " + r.toString());

            final_result.add(r);
        }

        if(cur != null && !cur.isClosed() ){
            cur.close();
        }
        return final_result;
    }
}
