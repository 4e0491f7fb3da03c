/*
 * Background service that keeps usage data refreshing and its sibling services running. On
 * creation it sends one DataUpdateReceiver broadcast, schedules the same broadcast to repeat
 * through AlarmManager, and registers a ScreenStateReceiver for screen on and off. On API 20 and
 * above it also posts a UsageRefreshTask to its handler, and it starts NotificationCheckService
 * and WifiSharedService. cancelUpdates drops the alarm and the receiver; it runs early in onCreate
 * and again in onDestroy. onStartCommand returns START_STICKY so the system recreates the service
 * after killing it.
 */
package kr.mirino.phoneusage.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.TimerTask;

import kr.mirino.phoneusage.AppUtils;

public class PhoneUsageService extends Service {

    public static long updateInterval = 30 * 1000;
    private UsageUpdateTask updateTask;
    private int startCount = 0;

    /**
     * Built while the service object is constructed, so it posts to the main thread; its messages
     * go to PhoneUsageCallback, which holds this service.
     */
    Handler handler = new Handler(new PhoneUsageCallback(this));

    AlarmManager alarmManager;
    PendingIntent alarmIntent;
    static boolean restartScheduled = false;

    @Override
    public void onCreate() {
        super.onCreate();

        AppUtils.log("Receiver screenStateReceivesr register 1 " + screenStateReceivesr);
        Log.i(PhoneUsageService.class.getSimpleName(), "onCreate");

        Intent intentAlarm = new Intent(this, DataUpdateReceiver.class);
        this.sendBroadcast(intentAlarm);

        // The same explicit intent with request code 0 yields a matching PendingIntent, which is
        // what lets cancelUpdates cancel the alarm.
        alarmIntent = PendingIntent.getBroadcast(this, 0, intentAlarm, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // At this point screenStateReceivesr is still null, so only an alarm left by an earlier
        // instance is cancelled before rescheduling.
        cancelUpdates();
        // First delivery about 30,000 ms from now, then roughly every 120,000 ms. Inexact timing
        // lets the system batch deliveries, and RTC_WAKEUP wakes the device for them.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30 * 1000, 120 * 1000, alarmIntent);
        screenStateReceivesr = new ScreenStateReceiver(this);

        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.setPriority(1000);
        AppUtils.log("Receiver screenStateReceivesr register 2");
        registerReceiver(screenStateReceivesr, screenFilter);

        updateTask = new UsageUpdateTask();
        registerRestartAlarm(true);

        startService(new Intent(this, NotificationCheckService.class));
        startService(new Intent(this, WifiSharedService.class));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        AppUtils.log("restart  onStart");

    }

    /**
     * Below API 20 this does nothing. With bStart true it sets restartScheduled and posts a new
     * UsageRefreshTask to run in 1000 ms; with false nothing is posted.
     */
    public void registerRestartAlarm(boolean bStart) {
        if(Build.VERSION.SDK_INT >= 20) {
            UsageRefreshTask refreshTask = new UsageRefreshTask(this);

            try {
                handler.removeCallbacks(refreshTask);
            } catch(Exception e) {
            }

            if(bStart) {
                restartScheduled = true;
                handler.postDelayed(refreshTask, 1000);
            }
        }
    }

    /**
     * On API 20 and above, sends an explicit UPDATE_DATA broadcast to TimeAlarmReceiver, which
     * recomputes the usage records; any exception is swallowed.
     */
    final void sendUpdateBroadcast() {

        if(Build.VERSION.SDK_INT >= 20) {
            try {
                Intent broadcastIntent = new Intent(this, TimeAlarmReceiver.class);
                broadcastIntent.setAction("kr.mirino.phoneusage.UPDATE_DATA");
                getApplicationContext().sendBroadcast(broadcastIntent);
            } catch(Exception e) {
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counts start commands on this instance; the count is only logged.
        startCount++;
        int a = super.onStartCommand(intent, flags, startId);

        Log.i(PhoneUsageService.class.getSimpleName(), "onStartCommand " + startCount + " a "
                + a);

        // After a kill the system recreates the service and may call this again with a null
        // intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelUpdates();
    }

    private BroadcastReceiver screenStateReceivesr;

    /**
     * alarmManager must already be assigned, so this only works after onCreate has set it. Setting
     * the field to null means a second call skips unregisterReceiver, which would otherwise throw
     * for a receiver that is no longer registered.
     */
    void cancelUpdates() {
        alarmManager.cancel(alarmIntent);
        if(screenStateReceivesr != null) {
            try {
                unregisterReceiver(screenStateReceivesr);
            } catch(Exception e) {
                e.printStackTrace();
            }
            screenStateReceivesr = null;
        }
    }

    /**
     * Each run sends one update broadcast through sendUpdateBroadcast.
     */
    private class UsageUpdateTask extends TimerTask {

        public void run() {
            sendUpdateBroadcast();
        }

    }

}
