/*
 * Receiver that tracks the start and end of up to three stored free-time windows and refreshes
 * data usage around them. Each broadcast first re-arms an hourly alarm aimed back at this
 * receiver, and resets a start flag on boot, time change or time-zone change. It then compares the
 * current hour with each window's start and end hours and saves that window's started state
 * through PrefStore. A refresh builds a new UsageSnapshot, updates monthly, daily and hourly
 * UsageRecords, and broadcasts a data-updated action when snapshot.update() returns true.
 */
package kr.mirino.phoneusage.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telredex.packet.pts.DataFreeTime;
import com.fennera.sdk.R;

import java.util.Calendar;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datausage.UsageRecord;
import kr.mirino.phoneusage.datausage.UsageSnapshot;

/**
 * 무료허용 시간대의 시작과 끝을 체크하는 로직
 * */
public class TimeZoneCheckReceiver extends BroadcastReceiver {

    private boolean hasReceived = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-arming on every broadcast, including the alarm's own, replaces the earlier alarm,
        // because the PendingIntent matches it and uses FLAG_UPDATE_CURRENT.
        scheduleHourlyAlarm(context);

        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            PrefStore.save(context, "pref_bool_data_free_time_start_", false);
        }
        if(Intent.ACTION_TIME_CHANGED.equals(action)) {
            PrefStore.save(context, "pref_bool_data_free_time_start_", false);
        }
        if(Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            PrefStore.save(context, "pref_bool_data_free_time_start_", false);
        }

        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        // Window indices run from 1 to 3, and a window with no stored info is skipped.
        for (int i = 1; i < 4; i++) {

            DataFreeTime tmp = PrefStore.loadFreeTimeInfo(context, i);
            if (tmp == null) {
                continue;
            }
            // An hour of 24 is treated as 0 so that it can be compared with HOUR_OF_DAY, which
            // runs from 0 to 23; the change is made on the loaded object only.
            if (tmp.startTime == 24) {
                tmp.startTime = 0;
            }
            if (tmp.endTime == 24) {
                tmp.endTime = 0;
            }

            boolean isTimeZoneStarted = PrefStore.isTimeZoneStarted(context, i);
            // At the start hour, usage is refreshed on every check, and the window is marked
            // started only if it was not started before.
            if (tmp.startTime == currentHour) { // 현재시각이 무료시간대의 시작시각
                if (isTimeZoneStarted == true) { // 이미 시작된 시간대의 시작시각
                    refreshDataUsage(context);
                } else { // 무료시간이 처음 시작된 시각
                    refreshDataUsage(context);
                    PrefStore.saveFreemTimeZoneState(context, i, tmp.saveMode, true);
                }

            } else if ((tmp.startTime < currentHour && tmp.endTime > currentHour)
                    || (tmp.startTime > tmp.endTime && (tmp.startTime < currentHour || tmp.endTime > currentHour))) {
                // Inside a window after its start hour, such as start 9 and end 18 at hour 13, or
                // start 22 and end 6 at hour 2 across midnight, a window still marked stopped is
                // refreshed and marked started.
                if (isTimeZoneStarted == false) { // 무료시간대관련하여 뽀려져야 하는데 stop인 상태
                    refreshDataUsage(context);
                    PrefStore.saveFreemTimeZoneState(context, i, tmp.saveMode, true);
                }
            }

            // At the end hour the window is marked stopped on every check, but usage is refreshed
            // only at minute 0, for example at 18:00 for a window that ends at 18.
            if (tmp.endTime == currentHour) { // 현재 시각이 무료시간대의 종료시각
                if(currentMinute == 0) {
                    refreshDataUsage(context);
                }
                PrefStore.saveFreemTimeZoneState(context, i, tmp.saveMode, false);
            } else if ( !(tmp.startTime <= currentHour && tmp.endTime > currentHour)
                    && !(tmp.startTime > tmp.endTime && (tmp.startTime <= currentHour || tmp.endTime > currentHour)) ) {
                // Outside the window, which includes the wrapped case, a window still marked
                // started is marked stopped; for example start 9 and end 18 at hour 20.
                if (isTimeZoneStarted == true) { // 무료시간대 관련한 종료 처리가 된 상태인데 stop 이 아닌 상태
                    PrefStore.saveFreemTimeZoneState(context, i, tmp.saveMode, false);
                }
            }
        }

        hasReceived  = true;
    }

    /**
     * Synchronized on this receiver instance. Exceptions from the update are printed and
     * swallowed, so the remaining windows are still checked.
     */
    private synchronized void refreshDataUsage(Context context) {
        try {
            UsageRecord[] record = updateDataUsage(context);
            if (record != null) {
                context.sendBroadcast(new Intent("demo.galmoori.datausage.action.DATA_UPDATED"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when snapshot.update() is false; otherwise it returns the month, day and hour
     * records in that order, each updated from the same snapshot.
     */
    private UsageRecord[] updateDataUsage(Context context) {
        UsageRecord[] result = null;
        UsageSnapshot snapshot = new UsageSnapshot(context);
        if (snapshot.update()) {
            AppUtils.log("update "  + "- "
                    + (snapshot.mobileRxDiff + snapshot.mobileTxDiff) + " "
                    + snapshot.totalRxDiff);

            UsageRecord monthly = new UsageRecord(context, snapshot,
                    Calendar.MONTH);
            AppUtils.log("update "  + "- month "
                    + monthly.update());

            UsageRecord daily = new UsageRecord(context, snapshot,
                    Calendar.DAY_OF_MONTH);
            AppUtils.log("update "  + "- DAY "
                    + daily.update());

            UsageRecord hourly = new UsageRecord(context, snapshot,
                    Calendar.HOUR_OF_DAY);
            AppUtils.log("update "  + "- HOUR "
                    + hourly.update());

            result = new UsageRecord[] {monthly, daily, hourly};
        }
        return result;
    }

    /**
     * Sets an RTC_WAKEUP repeating alarm for one second past the next full hour, repeating hourly.
     * The ALARM_SET action is delivered back to this receiver.
     */
    private void scheduleHourlyAlarm(Context context) {
        final AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TimeZoneCheckReceiver.class);
        intent.setType(String.valueOf(R.anim.abc_fade_in));
        intent.setAction("kr.mirino.phoneusage.ALARM_SET");
        final PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                + millisToNextHour() + 1000, AlarmManager.INTERVAL_HOUR, alarmIntent);
    }

    /**
     * At 10:10:30, min is 10 and sec is 30, giving minute 50 and second 30. Because second is
     * positive, minute drops to 49, and the result is 49 min 30 s, or 2,970,000 ms. At 10:10:00,
     * second is 60, so the result is 49 min plus 60 s, exactly 50 minutes.
     */
    private long millisToNextHour() {
        long result;
        final Calendar cal = Calendar.getInstance();
        cal.getTimeInMillis();
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        int minute = (min <= 0 ? 60 - min : 60 - min);
        int second = (sec <= 0 ? 60 - sec : 60 - sec);
        if (second > 0) {
            --minute;
        }
        result = (minute * 60 * 1000) + (second * 1000);
        return result;
    }
}
