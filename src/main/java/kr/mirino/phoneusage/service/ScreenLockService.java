/*
 * Shows a full-screen overlay lock screen (ChargeScreenLockView) and a black strip over the status
 * bar as system windows. onCreate only prepares the two window layouts. Each onStartCommand checks
 * ChargeLockHelper, adds both views once, and shows them for charge-start or preview intents. It
 * also re-registers one ScreenLockReceiver for screen, time, battery, power and clock-alarm
 * broadcasts, and replaces the call-state listener. updateLockVisibility is the shared toggle used
 * by unlock and call handling: true hides both views, false re-shows them. onDestroy removes the
 * views, the receiver and the listener.
 */
package kr.mirino.phoneusage.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.igaworks.adbrix.IgawAdbrix;

import java.util.Calendar;

import kr.mirino.phoneusage.DisplayUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.datastore.util.Analytics;
import kr.mirino.phoneusage.lock.ChargeLockHelper;
import kr.mirino.phoneusage.lock.ChargeScreenLockView;

/**
 * The lock view reports unlocks through onUnlock and user-setting stops through
 * onStopFromUserSetting.
 */
public class ScreenLockService extends Service implements ChargeScreenLockView.LockEventListener {

    /**
     * onStartCommand checks the charge-start action directly. The theme and preview actions are
     * added to the receiver filter, and preview is also handled in onStartCommand.
     */
    public static final String RECEIVER_START_FROM_BATTERY_CHARGE = "com.telredex.app.START_FROM_BATTERY_CHARGE";
    public static final String RECEIVER_UPDATE_CHARGE_THEME = "com.telredex.app.UPDATE_CHARGE_THEME";
    public static final String RECEIVER_START_FROM_CHARGE_LOCK_PREVIEW = "com.telredex.app.CHARGE_LOCK_PREVIEW";

    static final Object sLock = new Object();


    /**
     * Clock-app broadcast actions, all added to the filter in onStartCommand so ScreenLockReceiver
     * gets alarm alert, snooze, dismiss and done events.
     */
    public static final String ALARM_DISMISS_ACTION = "com.android.deskclock.ALARM_DISMISS";
    public static final String ALARM_ALERT_ACTION = "com.android.deskclock.ALARM_ALERT";
    public static final String ALARM_SNOOZE_ACTION = "com.android.deskclock.ALARM_SNOOZE";
    public static final String ALARM_DONE_ACTION = "com.android.deskclock.ALARM_DONE";

    // A public action sent by the SAMSUNG clock app, stopping the alarm
    public static final String ALARM_DISMISS_ACTION_SAMSUNG = "com.samsung.sec.android.clockpackage.alarm.ALARM_DISMISS";
    // A public action sent by the SAMSUNG clock app, notifying that an alarm has gone off
    public static final String ALARM_ALERT_ACTION_SAMSUNG = "com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT";
    // A public action sent by the SAMSUNG clock app, notifying that the snooze has changed
    public static final String ALARM_SNOOZE_ACTION_SAMSUNG = "com.samsung.sec.android.clockpackage.alarm.ALARM_SNOOZE";
    public static final String ALARM_DONE_ACTION_SAMSUNG = "com.samsung.sec.android.clockpackage.alarm.ALARM_DONE";

    /**
     * onStartCommand adds these four actions as literal strings rather than through these
     * constants, so any change here must be repeated there.
     */
    public static final String ALARM_ALERT_ACTION_LG = "com.lge.clock.alarmclock.ALARM_ALERT";
    public static final String ALARM_ALERT_ACTION_HTC = "com.htc.android.worldclock.ALARM_ALERT";
    public static final String ALARM_ALERT_ACTION_SONY = "com.sonyericsson.alarm.ALARM_ALERT";
    public static final String ALARM_ALERT_ACTION_MOTOROLA = "com.motorola.blur.alarmclock.ALARM_ALERT";

    private IntentFilter screenFilter;

    ChargeScreenLockView lockView;
    boolean hidden = false;
    /**
     * Both handlers are made during construction and post to the main thread; showHandler's
     * messages go to AdLoadCallback and lockHandler's to AlarmCheckCallback.
     */
    private Handler showHandler = new Handler(new AdLoadCallback(this));
    Handler lockHandler = new Handler(new AlarmCheckCallback(this));
    private View blackView;
    private BroadcastReceiver screenReceiver;
    private WindowManager.LayoutParams fullLayoutParams;
    private WindowManager.LayoutParams statusBarLayoutParams;
    private PhoneStateListener phoneStateListener;

    /**
     * Set while a call rings or is off-hook. It makes the return to idle re-show the lock once.
     */
    private boolean inCall;

    @Override
    public void onCreate() {
        super.onCreate();

        // With a soft navigation bar the main overlay uses TYPE_TOAST, otherwise TYPE_PHONE; the
        // status-bar strip below always uses TYPE_PHONE.
        int type = DisplayUtils.hasSoftNavigationBar(getApplicationContext()) ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;

        // The height adds the navigation bar height to the activity height, so the overlay also
        // covers the area under the navigation bar. NOT_FOCUSABLE keeps key focus with other
        // windows, and SHOW_WHEN_LOCKED with DISMISS_KEYGUARD lets the window appear above the
        // keyguard.
        fullLayoutParams = new WindowManager.LayoutParams(DisplayUtils.getDeviceWidth(getApplicationContext()), DisplayUtils.getActivityHeight(getApplicationContext()) + DisplayUtils.getNavigationBarHeight(getApplicationContext()), type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);
        // A window exactly as tall as the status bar; onStartCommand fills it with a black view.
        statusBarLayoutParams = new WindowManager.LayoutParams(DisplayUtils.getDeviceWidth(getApplicationContext()), DisplayUtils.getStatusBarHeight(getApplicationContext()), WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);

        fullLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        fullLayoutParams.windowAnimations = 0;
        fullLayoutParams.gravity = Gravity.TOP;
        statusBarLayoutParams.gravity = Gravity.TOP;
        statusBarLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        statusBarLayoutParams.windowAnimations = 0;
        // Shifting the overlay down by the status bar height stacks it directly under the black
        // strip, so the two windows do not overlap.
        fullLayoutParams.y = DisplayUtils.getStatusBarHeight(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the feature is off or an excepted app is running, the service stops before any view
        // or receiver is added.
        if(!ChargeLockHelper.isShowMyLockScreen(getApplicationContext())) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        if(ChargeLockHelper.isExceptAppExcute(getApplicationContext())) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Each view is added only once per service instance, so later start commands reuse it.
        // Both views start INVISIBLE and become visible only for the charge or preview actions
        // below or through updateLockVisibility.
        if(lockView == null) {
            lockView = new ChargeScreenLockView(getApplicationContext());
            lockView.setOnScreenLockListener(this);
            lockView.setVisibility(View.INVISIBLE);
            windowManager.addView(lockView, fullLayoutParams);
            Analytics.send(getApplicationContext(), "charge_lock_show", "");
            if(DisplayUtils.hasSoftNavigationBar(getApplicationContext())) {
                // adLoadHandler is declared at the end of the class but created with the instance,
                // so it is already set here. With a soft navigation bar, message 0 reaches
                // ScreenLockResetCallback 500 ms later.
                adLoadHandler.sendEmptyMessageDelayed(0, 500);
            }

        }

        if(blackView == null) {
            blackView = new View(getApplicationContext());
            blackView.setBackgroundColor(Color.BLACK);
            windowManager.addView(blackView, statusBarLayoutParams);
            blackView.setVisibility(View.INVISIBLE);
        }

        // A sticky restart delivers a null intent, which falls through to noRefreshAd and leaves
        // the views hidden.
        if(intent != null && RECEIVER_START_FROM_BATTERY_CHARGE.equals(intent.getAction())) {
            // In landscape the views stay hidden even on a charge start, since both windows are
            // locked to portrait.
            if(!DisplayUtils.isDeviceOrientLandScape(getApplicationContext())) {
                lockView.setVisibility(View.VISIBLE);
                blackView.setVisibility(View.VISIBLE);
                // After 10 ms, AdLoadCallback receives message 0.
                showHandler.sendEmptyMessageDelayed(0, 10);
            }
        } else if(intent != null && RECEIVER_START_FROM_CHARGE_LOCK_PREVIEW.equals(intent.getAction())) {
            if(!DisplayUtils.isDeviceOrientLandScape(getApplicationContext())) {
                // The preview path differs from the charge path only in reloading the theme first.
                lockView.refreshTheme();
                lockView.setVisibility(View.VISIBLE);
                blackView.setVisibility(View.VISIBLE);
                showHandler.sendEmptyMessageDelayed(0, 10);
            }
        } else {
            lockView.noRefreshAd();
        }

        // Dropping the previous registration keeps exactly one receiver registered across repeated
        // starts; unregistering a receiver that is not registered throws, and that is ignored.
        if(screenReceiver != null) {
            try {
                unregisterReceiver(screenReceiver);
            } catch(Exception e) {
            }
        }

        // TIME_TICK and BATTERY_CHANGED can only be received by a receiver registered at runtime,
        // as this one is. Every listed action goes to the single ScreenLockReceiver.
        screenFilter = new IntentFilter();

        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_TIME_CHANGED);
        screenFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        screenFilter.addAction(Intent.ACTION_TIME_TICK);
        screenFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        screenFilter.addAction(RECEIVER_UPDATE_CHARGE_THEME);
        screenFilter.addAction(RECEIVER_START_FROM_CHARGE_LOCK_PREVIEW);
        screenFilter.addAction(ALARM_ALERT_ACTION);
        screenFilter.addAction(ALARM_SNOOZE_ACTION);
        screenFilter.addAction(ALARM_DISMISS_ACTION);
        screenFilter.addAction(ALARM_DONE_ACTION);
        screenFilter.addAction(ALARM_ALERT_ACTION_SAMSUNG);
        screenFilter.addAction(ALARM_SNOOZE_ACTION_SAMSUNG);
        screenFilter.addAction(ALARM_DISMISS_ACTION_SAMSUNG);
        screenFilter.addAction(ALARM_DONE_ACTION_SAMSUNG);
        screenFilter.addAction("com.lge.clock.alarmclock.ALARM_ALERT");
        screenFilter.addAction("com.htc.android.worldclock.ALARM_ALERT");
        screenFilter.addAction("com.sonyericsson.alarm.ALARM_ALERT");
        screenFilter.addAction("com.motorola.blur.alarmclock.ALARM_ALERT");

        screenReceiver = new ScreenLockReceiver(this);
        registerReceiver(screenReceiver, screenFilter);

        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Stopping the old listener before creating a new one leaves a single call-state listener
        // active.
        if(phoneStateListener != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = new CallStateListener();
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // A view without a loaded theme stops the service; onDestroy then releases the views,
        // receiver and listener just set up.
        if(!lockView.isThemeLoaded()) {
            stopSelf();
        }

        AppUtils.log("서비스 재 호출됨");
        return START_STICKY;
    }

    /**
     * Hides the status and navigation bars in immersive mode. postInvalidate may be called from
     * any thread. This does nothing when no view exists.
     */
    final void applyLockFlags() {
        if(lockView == null) {
            return;
        }

        lockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        lockView.postInvalidate();
    }

    /**
     * The flag works opposite to its name: true hides both views and stops ad loading. false
     * re-shows them only when more than 60,000 ms have passed since the time stored under
     * pref_key_long_last_unlock_time.
     */
    final void updateLockVisibility(boolean visibility) {
        if(lockView == null) {
            return;
        }

        if(visibility) {
            lockView.setVisibility(View.INVISIBLE);
            lockView.stopAdLoad();

            if(blackView != null) {
                blackView.setVisibility(View.INVISIBLE);
            }
        } else {
            // The stored value must be a Long; a missing value cannot be cast and unboxed.
            long oldTime = (Long) PrefStore.load(getApplicationContext(), "pref_key_long_last_unlock_time");
            long gap = Calendar.getInstance().getTimeInMillis() - oldTime;
            // An unlock 30 s ago gives a gap of 30,000, so the lock stays hidden; an unlock 2
            // minutes ago gives 120,000, so it is shown.
            if(gap > 1000 * 60) {
                // Every re-show counts one show event in both analytics channels, then refreshes
                // ad, clock and weather before becoming visible.
                IgawAdbrix.retention("charge_lock_show");
                Analytics.send(getApplicationContext(), "charge_lock_show", "");

                lockView.checkLockScreenAd();
                lockView.updateClockTimeInfo();
                lockView.refreshWeatherInfo();
                lockView.setVisibility(View.VISIBLE);
                lockView.startAdLoad();

                if(blackView != null) {
                    blackView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // A non-null parent means the view is still attached; removeView on a detached view would
        // throw.
        if(lockView != null && lockView.getParent() != null) {
            windowManager.removeView(lockView);
            lockView.destroy();
            lockView = null;
        }
        if(blackView != null && blackView.getParent() != null) {
            windowManager.removeView(blackView);
            blackView = null;
        }
        // A failed unregister is ignored, and the field is not cleared.
        if(screenReceiver != null) {
            try {
                unregisterReceiver(screenReceiver);
            } catch(Exception e) {
            }
        }
        if(phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onUnlock() {
        if(lockView != null) {
            if(lockView.isBatteryCharging()) {
                updateLockVisibility(true);
            } else {
                stopSelf();
            }
        } else {
            stopSelf();
        }
    }


    @Override
    public void onStopFromUserSetting() {
        try {
            // Any exception from stopping is ignored.
            stopSelf();
        } catch(Exception e) {
        }
    }

    /**
     * Ringing or off-hook hides the lock. A later idle state runs the show path, which is still
     * subject to the one-minute rule. An idle state with no call before it changes nothing,
     * including the first callback that listen delivers with the current state.
     */
    public class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch(state) {
                case TelephonyManager.CALL_STATE_IDLE:

                    if(inCall) {
                        updateLockVisibility(false);
                        inCall = false;
                    }

                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    inCall = true;
                    updateLockVisibility(true);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    inCall = true;
                    updateLockVisibility(true);
                    break;
            }
        }
    }

    /**
     * Created with the other fields at construction, before onCreate runs.
     */
    private Handler adLoadHandler = new Handler(new ScreenLockResetCallback(this));
}
