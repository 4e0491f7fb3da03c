/*
 * Refreshes whichever of the manager's today and tomorrow views already exist each time the
 * manager's handler gets a message; views not yet created are skipped.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

class WeatherViewUpdateCallback implements Handler.Callback {
    final WeatherInfoManager owner;

    WeatherViewUpdateCallback(WeatherInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (owner.mTomorrowView != null) {
            owner.mTomorrowView.updateWeatherInfo(owner);
        }
        if (owner.mTodayView != null) {
            owner.mTodayView.updateWeatherInfo(owner);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
