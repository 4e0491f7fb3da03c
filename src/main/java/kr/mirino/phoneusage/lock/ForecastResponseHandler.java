/*
 * Receives a forecast reply on its handler's thread and, when the reply holds at least one weather
 * item, makes it the manager's current forecast and saves it through PrefStore with the location
 * and request time that drive the next freshness check. An empty or failed reply leaves all cached
 * state as it was. After a save, either the caller's handler or the manager's own view-refresh
 * handler is signalled.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

import com.telredex.packet.pts.Packet;
import com.telredex.packet.pts.Result;

import kr.mirino.phoneusage.PrefStore;

class ForecastResponseHandler implements Handler.Callback {
    final WeatherInfoManager owner;
    final String location;
    final long requestTime;
    final Handler callbackHandler;

    ForecastResponseHandler(WeatherInfoManager owner,
                            String location,
                            long requestTime,
                            Handler callbackHandler) {
        this.owner = owner;
        this.location = location;
        this.requestTime = requestTime;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is null when ForecastRequestTask caught an error.
        Result.Result_Medium_Forceast forecast = (Result.Result_Medium_Forceast) msg.obj;
        if (forecast != null && forecast.weatherItem != null && forecast.weatherItem.length > 0) {
            owner.mForecast = forecast;
            PrefStore.save(owner.mContext,
                    WeatherInfoManager.KEY_WEATHER_LOCATION, location);
            // requestTime is when the request began, so the 30-minute window in checkWeatherInfo
            // counts from the request, not from the reply.
            PrefStore.save(owner.mContext,
                    WeatherInfoManager.KEY_LAST_UPDATE_TIME, requestTime);
            // Dust state is taken from the first item only.
            PrefStore.save(owner.mContext, WeatherInfoManager.KEY_DUST_STATE,
                    forecast.weatherItem[0].dust);
            PrefStore.save(owner.mContext,
                    WeatherInfoManager.KEY_LAST_WEATHER_INFO,
                    new Packet<Result.Result_Medium_Forceast>(forecast));

            // A caller-supplied handler gets an immediate empty message and takes the place of the
            // manager's own refresh, which otherwise runs after 50 ms through
            // WeatherViewUpdateCallback.
            if (callbackHandler != null) {
                callbackHandler.sendEmptyMessageDelayed(0, 0);
            } else {
                owner.mHandler.sendEmptyMessageDelayed(0, 50);
            }
        }
        return false;
    }
}
