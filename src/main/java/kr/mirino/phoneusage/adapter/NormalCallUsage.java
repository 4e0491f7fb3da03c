/*
 * Copies call-log rows in the (startTime, endTime] window that have type below 10 and no msgtype
 * value into the call usage provider. It returns the records in ascending date order, or null when
 * there is no cursor, no matching row, or the insert reports zero or fewer rows.
 */
package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.callusage.CallUsageProvider;

public class NormalCallUsage extends UsageLogCopier {

    public NormalCallUsage(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<UsageRecord> loadCallLog(long startTime, long endTime) {
        ContentValues[] msgs = null;
        ArrayList<ContentValues> contentarray = new ArrayList<ContentValues>();
        ArrayList<UsageRecord> final_result = null;
        Cursor cur;
        // msgtype IS NULL keeps only rows without a message type, so rows that carry one are left
        // out of the call copy.
        String wherecaluse ="date > ? " + "AND date <= ? " + "AND type < 10  AND msgtype IS NULL";
        String[] bind = new String[2];
        bind[0] = String.valueOf(startTime);
        bind[1] = String.valueOf(endTime);
        String orderby = "date ASC";
        cur = context.getContentResolver().query(URI_DEFAULT_CALL, null, wherecaluse,bind, orderby);
        // With no cursor, final_result stays null and nothing is inserted.
        if(cur != null ){
            AppUtils.log("cur " + cur.getCount() + " " + startTime + " e " + endTime);
            UsageRecord r;
            final_result = new ArrayList<UsageRecord>();
            for(int i=0; i < cur.getCount(); i++){
                cur.moveToPosition(i);
                r = readCallRecord(cur);
                final_result.add(r);
                ContentValues cv = r.getContentValuesForCall();
                contentarray.add(cv);
                AppUtils.log("call iasd " + i + " data " + r.number + " type " + r.type);
            }

            // The cursor is closed on both branches so it is always released before returning.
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
                // Only a positive insert count keeps the list. Otherwise the records that were
                // read are dropped and null is returned.
                if(return_count <= 0) final_result = null;
            }

        }
        return final_result;
    }
}
