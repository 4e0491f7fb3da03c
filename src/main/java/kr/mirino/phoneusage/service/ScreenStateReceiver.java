/*
 * Receiver for PhoneUsageService that changes the service's repeating usage alarm with screen
 * state. On screen off it clears the static restartScheduled flag, sends an update, registers the
 * restart alarm with false, and slows a 30 s or 2 min interval to 10 min. On screen on or user
 * present it speeds a 10 min or 2 min interval back to 30 s, then sends an update and registers
 * the restart alarm with true. The static updateInterval records which period is scheduled, so
 * each switch happens only when the interval is not already the target.
 */
package kr.mirino.phoneusage.service;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kr.mirino.phoneusage.AppUtils;

class ScreenStateReceiver extends BroadcastReceiver {

    final PhoneUsageService service;
    private long lastScreenOffTime;

    ScreenStateReceiver(PhoneUsageService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.log("Receiver screenStateReceivesr "
                + intent.getAction());
        Log.i(PhoneUsageService.class.getSimpleName(), "screenStateReceivesr");
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            PhoneUsageService.restartScheduled = false;
            service.sendUpdateBroadcast();
            service.registerRestartAlarm(false);

            lastScreenOffTime = System.currentTimeMillis();
            // INTERVAL_HALF_HOUR / 60 is 30,000 ms and INTERVAL_HOUR / 30 is 120,000 ms; both are
            // switched to INTERVAL_HALF_HOUR / 3, which is 600,000 ms.
            if (PhoneUsageService.updateInterval == AlarmManager.INTERVAL_HALF_HOUR / 60
                    || PhoneUsageService.updateInterval == AlarmManager.INTERVAL_HOUR / 30) {
                service.alarmManager.cancel(service.alarmIntent);
                // The slow alarm first fires half an hour after screen off and then repeats
                // inexactly about every 10 minutes.
                service.alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_HOUR,
                                AlarmManager.INTERVAL_HALF_HOUR / 3,
                                service.alarmIntent);
                PhoneUsageService.updateInterval = AlarmManager.INTERVAL_HALF_HOUR / 3;
            }
        }

        if (action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_SCREEN_ON)) {
            // A 10 min or 2 min interval is switched back to the 30 s rate; an interval already at
            // 30 s is left alone.
            if (PhoneUsageService.updateInterval == AlarmManager.INTERVAL_HALF_HOUR / 3
                    || PhoneUsageService.updateInterval == AlarmManager.INTERVAL_HOUR / 30) {
                service.alarmManager.cancel(service.alarmIntent);
                // The fast alarm first fires 100 ms from now and repeats every 30,000 ms, which
                // matches the 30 s case in the screen-off check.
                service.alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + 100,
                                30000L,
                                service.alarmIntent);
                PhoneUsageService.updateInterval = 30000L;
            }
            service.sendUpdateBroadcast();
            service.registerRestartAlarm(true);
        }
        AppUtils.log("screenStateReceivesr updateIntervals " + PhoneUsageService.updateInterval);
    }
}
