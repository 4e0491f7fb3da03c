/*
 * Copies every call-log row in the (startTime, endTime] window into the call usage provider, with
 * no type filter. VoLTE type codes 6511 to 6514 are rewritten to 11 to 14 before the values are
 * built. The method returns the records, or null on an empty window, a missing cursor or a failed
 * insert. checkVOLTE is a separate static probe that reports whether the call log holds rows with
 * types 6501 to 6503.
 */
package kr.mirino.phoneusage.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.callusage.CallUsageProvider;

public class DefaultCallUsage extends UsageLogCopier {
    public DefaultCallUsage(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<UsageRecord> loadCallLog(long startTime, long endTime) {
        ContentValues[] msgs = null;
        ArrayList<ContentValues> contentarray = new ArrayList<ContentValues>();
        ArrayList<UsageRecord> final_result = new ArrayList<UsageRecord>();

        // Only these four columns are requested, so any column the cursor is read for must be
        // among them.
        String[] projection = { Calls.DATE, Calls.DURATION, Calls.NUMBER, Calls.TYPE };
        String wherecaluse = "date > ? " + "AND date <= ? ";
        String[] bind = new String[2];
        bind[0] = String.valueOf(startTime);
        bind[1] = String.valueOf(endTime);
        String orderby = "date ASC";
        Cursor cur = context.getContentResolver().query(URI_DEFAULT_CALL, projection, wherecaluse,bind, orderby);
        // A missing cursor returns null before anything is inserted.
        if(cur == null ) return null;

        AppUtils.log( "cur " + cur.getCount() + " " + startTime + " e " + endTime );
        UsageRecord r = null;
        for(int i=0; i < cur.getCount(); i++){
            cur.moveToPosition(i);
            r = readCallRecord(cur);
            final_result.add(r);
            // The bounds are exclusive, so only 6511 to 6514 are shifted; for example, 6512
            // becomes 12. The record was already added to final_result, and that same object is
            // changed, so the returned list shows the new type as well.
            if(r.type > 6510 && r.type < 6515){ //VOLTE
                r.type = r.type - 6500;
            }
            ContentValues cv = r.getContentValuesForCall();
            contentarray.add(cv);
            AppUtils.log("call iasd " + i + " data " + r.number + " type " + r.type);
        }

        if(contentarray.size() == 0){
            if(cur != null && !cur.isClosed() ){
                cur.close();
            }
            return null;
        }else{
            msgs = new ContentValues[contentarray.size()];
            int return_count = context.getContentResolver().bulkInsert(
                    CallUsageProvider.URI_CALL_LOG, contentarray.toArray(msgs));
            if(cur != null && !cur.isClosed() ){
                cur.close();
            }
            // An insert count of zero or less discards the whole result.
            if(return_count <= 0) return null;
        }

        return final_result;
    }

    /**
     * Returns true only when at least one row has type 6501, 6502 or 6503. Any exception makes the
     * result false, including the NullPointerException thrown when the query returns no cursor.
     */
    public static boolean checkVOLTE(Context context){
        boolean isVoLTE = false;
        try {
            Cursor cursor = context.getContentResolver().query(URI_DEFAULT_CALL,
                null,
                "type = 6501 OR type = 6502 OR type = 6503", null, null);

            if (cursor.getCount() > 0) {
                isVoLTE = true;
            }

            cursor.close();
            AppUtils.log("volte " + isVoLTE);
        }catch (Exception e){
            isVoLTE = false;
        }
        return isVoLTE;
    }
}
