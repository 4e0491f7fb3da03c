/*
 * Refreshes stored data usage whenever a broadcast arrives, such as the one PhoneUsageService
 * sends. It takes a UsageSnapshot and, if the snapshot reports a change, updates month, day and
 * hour UsageRecords in that order, then broadcasts the DATA_UPDATED action.
 */
package kr.mirino.phoneusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.datausage.UsageRecord;
import kr.mirino.phoneusage.datausage.UsageSnapshot;

public class TimeAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        sendDataUpdated(context);
    }

    private synchronized void sendDataUpdated(Context context) {
        try {

            // The result depends only on snapshot.update(); each record's own result is logged but
            // does not affect whether the broadcast is sent.
            boolean bUpdated = (updateDataUsage(context) != null);

            if(bUpdated) {
                Intent updatedIntent = new Intent("demo.galmoori.datausage.action.DATA_UPDATED");
                context.sendBroadcast(updatedIntent);
            }
        } catch(Exception e) {
            // Exceptions from the snapshot or the records are printed, and no broadcast is sent.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the snapshot reports no change; otherwise returns [month, day, hour],
     * whatever each record's update returned. The Calendar field passed to each record sets its
     * time bucket.
     */
    UsageRecord[] updateDataUsage(Context context) {
        UsageRecord[] updated = null;

        UsageSnapshot snapshot = new UsageSnapshot(context);
        if(snapshot.update()) {

            AppUtils.log("update - " + (snapshot.mobileRxDiff + snapshot.mobileTxDiff) + " " + snapshot.totalRxDiff);
            UsageRecord monthRecord = new UsageRecord(context, snapshot, Calendar.MONTH);
            boolean updateM = monthRecord.update();
            AppUtils.log("update - month " + updateM);

            UsageRecord dayRecord = new UsageRecord(context, snapshot, Calendar.DAY_OF_MONTH);
            boolean updateD = dayRecord.update();
            AppUtils.log("update - DAY " + updateD);

            UsageRecord hourRecord = new UsageRecord(context, snapshot, Calendar.HOUR_OF_DAY);
            boolean updateH = hourRecord.update();
            AppUtils.log("update - HOUR " + updateH);

            updated = new UsageRecord[]{
                    monthRecord, dayRecord, hourRecord
            };
        }
        return updated;
    }
}
