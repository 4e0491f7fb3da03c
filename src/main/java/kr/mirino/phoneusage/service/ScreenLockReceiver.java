/*
 * Receiver owned by ScreenLockService that turns system and app broadcasts into lock-view actions
 * while holding the service's shared sLock. It first stops the service when the custom lock screen
 * should not be shown or an excepted app is running. Otherwise, while the service has a lock view,
 * it dispatches on the action. Screen on, screen off, battery, theme, power, preview, alarm and
 * any other registered broadcasts each call updateLockVisibility or a lock-view method. The
 * service's hidden flag carries state from an alarm alert to the next screen-on.
 */
package kr.mirino.phoneusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.lock.ChargeLockHelper;

class ScreenLockReceiver extends BroadcastReceiver {

    final ScreenLockService service;

    ScreenLockReceiver(ScreenLockService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Holding the service-wide lock keeps this dispatch from interleaving with other code that
        // synchronizes on sLock.
        synchronized (ScreenLockService.sLock) {
            if (!ChargeLockHelper.isShowMyLockScreen(service.getApplicationContext())) {
                service.stopSelf();
            } else if (ChargeLockHelper.isExceptAppExcute(service.getApplicationContext())) {
                service.stopSelf();
            } else {
                String action = intent.getAction();
                AppUtils.log(" action " + action);

                TelephonyManager tm = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
                // When the service has no lock view, every action is ignored.
                if (service.lockView != null) {
                    if (Intent.ACTION_SCREEN_ON.equals(action)) {
                        // If an alarm app is running at screen-on, visibility is updated with
                        // true, and the delayed message, the call-state check and the hidden
                        // handling are all skipped.
                        if (ChargeLockHelper.isFindAlarmAppRunning(service.getApplicationContext())) {
                            service.updateLockVisibility(true);
                        } else {
                            // Queues empty message 0 on the service's lockHandler with a 2000 ms
                            // delay, before the visibility decision below.
                            service.lockHandler.sendEmptyMessageDelayed(0, 2000); //2초

                            if (!service.lockView.isBatteryCharging()) {
                            }

                            int telephonyState = tm.getCallState();
                            // During a ringing or off-hook call the lock is shown with true,
                            // whatever the hidden flag holds.
                            if (telephonyState == TelephonyManager.CALL_STATE_RINGING
                                    || telephonyState == TelephonyManager.CALL_STATE_OFFHOOK) {
                                service.updateLockVisibility(true);
                            } else {
                                // An alarm alert sets hidden. The first screen-on after it clears
                                // the flag and passes true; later screen-ons pass false.
                                if (service.hidden) {
                                    service.hidden = false;
                                    service.updateLockVisibility(true);
                                } else {
                                    service.updateLockVisibility(false);
                                }
                            }
                        }
                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        // Screen off only stops ad loading here.
                        if (service.lockView != null)
                            service.lockView.stopAdLoad();
                    } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                        // The battery-changed intent is passed to the view unchanged.
                        service.lockView.updateBatteryState(intent);
                    } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                        // Device is unlocked.
                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        int telephonyState = tm.getCallState();
                        if (telephonyState == TelephonyManager.CALL_STATE_RINGING
                                || telephonyState == TelephonyManager.CALL_STATE_OFFHOOK) {
                            service.updateLockVisibility(true);
                        } else {
                            service.updateLockVisibility(false);
                        }
                    } else if ("com.telredex.app.UPDATE_CHARGE_THEME".equals(action)) {
                        service.lockView.refreshTheme();
                    } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                        service.lockView.powerUnpluged();
                    } else if ("com.telredex.app.CHARGE_LOCK_PREVIEW".equals(action)) {
                        service.updateLockVisibility(true);
                    } else if ("com.android.deskclock.ALARM_ALERT".equals(action)
                            || "com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT".equals(action)
                            || "com.lge.clock.alarmclock.ALARM_ALERT".equals(action)
                            || "com.htc.android.worldclock.ALARM_ALERT".equals(action)
                            || "com.sonyericsson.alarm.ALARM_ALERT".equals(action)
                            || "com.motorola.blur.alarmclock.ALARM_ALERT".equals(action)) {
                        // An alert from any of the listed clock apps marks the lock as hidden
                        // before updating visibility with true; the next non-call screen-on then
                        // clears the flag.
                        service.hidden = true;
                        service.updateLockVisibility(true);
                    } else if ("com.android.deskclock.ALARM_DISMISS".equals(action)
                            || "com.android.deskclock.ALARM_SNOOZE".equals(action)
                            || "com.android.deskclock.ALARM_DONE".equals(action)) {
                        // Dismiss, snooze and done broadcasts update visibility with true but
                        // leave hidden unchanged.
                        service.updateLockVisibility(true);
                    } else {
                        // Any other action delivered here refreshes the clock and weather only
                        // while PowerManager reports the screen as on.
                        PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
                        boolean screenOn = pm.isScreenOn();
                        if (screenOn) {
                            service.lockView.updateClockTimeInfo();
                            service.lockView.refreshWeatherInfo();
                        }
                    }
                }
            }
        }
    }
}
