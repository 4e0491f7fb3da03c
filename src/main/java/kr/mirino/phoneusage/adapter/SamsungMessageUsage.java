/*
 * Builds the message usage for one window. Inherited SMS and MMS records are added with no
 * length-based type change. Every row of the com.btb.ums provider is then read newest first, and
 * only rows inside the window are kept. All collected records are bulk inserted into the message
 * usage provider. copyCallLog calls loadCallLog directly.
 */
package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;

public class SamsungMessageUsage extends UsageLogCopier {

    public SamsungMessageUsage(Context context) {
        super(context);
    }

    /**
     * This column serves as the record date and the sort key; there is no query bound on it.
     */
    public static final String CUSTOM_DATE= "DeliveryTime";
    public final static Uri CUSTOM_URI = Uri.parse("content://com.btb.ums.provider.MessageProvider/sms");
    /**
     * readMmsRecord reads these five columns by name.
     */
    public final static String CUSTOM_PROJECTION[] = { CUSTOM_DATE, "MainType", "SubType","MDN1st","Title"};

    @Override
    public ArrayList<UsageRecord> copyMsgLog(long startTime, long endTime) {


        ContentValues[] msgs = null;
        ArrayList<ContentValues> contentarray = new ArrayList<ContentValues>();

        ArrayList<UsageRecord> final_result = new ArrayList<UsageRecord>();
        loadSmsLog(final_result, startTime, endTime);
        loadMmsLog(final_result, startTime, endTime);

        Cursor cur;
        // start time is never earlier than this fixed minimum
        if ( startTime < 1271103510000L ) {
            startTime = 1271103510000L;
        }

        // No selection is passed, so the provider returns all rows and the window is applied in
        // the loop.
        cur = context.getContentResolver().query(CUSTOM_URI, CUSTOM_PROJECTION, null,null, CUSTOM_DATE + " ASC");

        AppUtils.log(this, "gle samsung message " + (cur == null ? 0 : cur.getCount()));
        UsageRecord r = null;
        for(int i=0; cur != null && i < cur.getCount(); i++){
            // The cursor is ascending, so reading from the end gives newest first. With 4 rows the
            // positions read are 3, 2, 1, 0.
            cur.moveToPosition(cur.getCount() - i - 1);
            r = readMmsRecord(cur);

            // The first row at or before the start time ends the walk, because all remaining rows
            // are older.
            if ( r.date <= startTime ) { AppUtils.log("gle message sam quit " + i + " time " + DateUtils2.getSimpleReadableTime(r.date) + "end " +  DateUtils2.getSimpleReadableTime(endTime) ); break; }
            // Rows newer than endTime are skipped, and the walk continues toward older rows.
            if ( r.date <= endTime ) {
                final_result.add(r);
                AppUtils.log("gle message sam add " + i + " time " + DateUtils2.getSimpleReadableTime(r.date) + "end " +  DateUtils2.getSimpleReadableTime(endTime) );
            }
            else {
                AppUtils.log("gle message sam pass" + i + " time " +  DateUtils2.getSimpleReadableTime(r.date) + "end " +  DateUtils2.getSimpleReadableTime(endTime) );
            }

        }

        // The cursor is closed before converting and inserting.
        if(cur != null && !cur.isClosed() ){
            cur.close();
        }

        for(UsageRecord resultRecord : final_result){
            ContentValues cv = resultRecord.getContentValuesForSMS();
            contentarray.add(cv);
        }

        // The result is null for an empty list, and also when bulkInsert returns zero or less.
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
     * MainType 100 gives 1, 200 gives 2, and anything else gives 0. SubType 11 then adds 30 and 21
     * adds 20. So MainType 200 with SubType 11 gives 32, and MainType 100 with SubType 21 gives
     * 21. The Title column is stored as the message.
     */
    private UsageRecord readMmsRecord(Cursor cur) {
        String number = cur.getString(cur.getColumnIndex("MDN1st"));
        int mainType = cur.getInt(cur.getColumnIndex("MainType"));
        int subType = cur.getInt(cur.getColumnIndex("SubType"));
        long date = cur.getLong(cur.getColumnIndex(CUSTOM_DATE));
        String title = cur.getString(cur.getColumnIndex("Title"));

        int type = 0;
        switch (mainType) {
            case 100 :
                type = 1;
                break;
            case 200:
                type = 2;
                break;
        }

        switch (subType) {
            case 11 :
                type += 30;
                break;
            case 21 :
                type += 20;
                break;
        }

        AppUtils.log("gle date " + date + " type " + type + " " + title);
        return new UsageRecord(type, number, date, title);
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
