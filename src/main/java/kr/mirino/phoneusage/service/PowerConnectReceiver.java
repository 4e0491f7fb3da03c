/*
 * Receiver that starts ScreenLockService with a battery-charge start action on a power-connected
 * broadcast. It does so only when the custom lock screen is to be shown and both the charge-locker
 * and permission-progress preferences are true. Two stored values hold back repeats: a boolean
 * flag that flips on each qualifying broadcast, so only every other one goes on, and a
 * last-received timestamp that stops a start within one minute of the previous broadcast.
 * onReceive is synchronized, so two deliveries to this instance cannot interleave their reads and
 * saves of these preferences.
 */
package kr.mirino.phoneusage.service;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.lock.ChargeLockHelper;

class PowerConnectReceiver extends BroadcastReceiver {

    final NotificationCheckService service;

    PowerConnectReceiver(NotificationCheckService service) {
        this.service = service;
    }

    @Override
    public synchronized void onReceive(Context context, Intent i) {
        String action = i.getAction();
        if ("android.intent.action.ACTION_POWER_CONNECTED".equals(action) &&
                ChargeLockHelper.isShowMyLockScreen(context) &&
                (Boolean) PrefStore.load(context, "pref_key_bool_use_charge_locker") &&
                (Boolean) PrefStore.load(context, "pref_key_boolean_android_6_0_permission_progress")) {

            boolean isAlreadyReceivedPowerConnect = (boolean) PrefStore.load(context, "pref_key_bool_already_received_power_connect");
            // If the flag is true, this broadcast only clears it; the next qualifying broadcast
            // sets it again and goes on to the time check.
            if (isAlreadyReceivedPowerConnect) {
                PrefStore.save(service.getApplicationContext(), "pref_key_bool_already_received_power_connect", false);
            } else {
                PrefStore.save(service.getApplicationContext(), "pref_key_bool_already_received_power_connect", true);

                long now = Calendar.getInstance().getTimeInMillis();
                long last = (Long) PrefStore.load(context, "pref_key_long_last_power_connected_receiver");
                // INTERVAL_HALF_HOUR / 30 is 60,000 ms. For example, a broadcast 45 s after the
                // stored time only refreshes the timestamp, while one 90 s later also starts the
                // service.
                if (now - last <= AlarmManager.INTERVAL_HALF_HOUR / 30) //1분내로 다시 수신되었다면 아무것도 하지 않음.
                    PrefStore.save(context, "pref_key_long_last_power_connected_receiver", now);
                else {
                    // The timestamp is saved in both branches, so the one-minute window is
                    // measured from the latest qualifying broadcast, not from the latest service
                    // start.
                    PrefStore.save(context, "pref_key_long_last_power_connected_receiver", now);

                    Intent lockService = new Intent(context.getApplicationContext(), ScreenLockService.class);
                    lockService.setAction("com.telredex.app.START_FROM_BATTERY_CHARGE");
                    context.startService(lockService);
                }
            }
        }
    }
}
