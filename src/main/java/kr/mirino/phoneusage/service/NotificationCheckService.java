package kr.mirino.phoneusage.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps the power-connected receiver of the charge lock screen registered while it runs
 * (ACTION_POWER_CONNECTED reaches only receivers registered at run time).
 */
public class NotificationCheckService extends Service {

    private PowerConnectReceiver powerConnectReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        powerConnectReceiver = new PowerConnectReceiver(this);
        registerReceiver(powerConnectReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(powerConnectReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
