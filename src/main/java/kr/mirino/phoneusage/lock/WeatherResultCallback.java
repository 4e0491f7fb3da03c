/*
 * Saves the weather reply to preferences and then redraws the lock view's weather text. Location,
 * temperature, forecast text, the current hour and a short locality are stored only when the reply
 * and its weather item are present, and dust only when it is non-null. Any exception, such as
 * msg.obj not being a Result_Cover_Info, skips saving, but updateWeatherText still runs, so the
 * view falls back to the values stored last time.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

import com.telredex.packet.pts.Result;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

class WeatherResultCallback implements Handler.Callback {

	final WeatherRequestRunnable parent;
	
	WeatherResultCallback(WeatherRequestRunnable request) {
		parent = request;
	}
	
	public boolean handleMessage(Message msg) {
		try {
			Result.Result_Cover_Info result = (Result.Result_Cover_Info) msg.obj;
			if (result != null && result.weatherItem != null) {
				Calendar calender = Calendar.getInstance();
				int hof = calender.get(Calendar.HOUR_OF_DAY);
				
				PrefStore.save(parent.parent.view.getContext(), "pref_key_str_last_update_weather_location", result.weatherItem.location);
				PrefStore.save(parent.parent.view.getContext(), "pref_key_str_last_update_weather_temp", result.weatherItem.temp);
				// Stored as text from 0 to 23; for example, 2 PM is saved as "14".
				PrefStore.save(parent.parent.view.getContext(), "pref_key_str_last_update_weather_time", String.valueOf(hof));
				PrefStore.save(parent.parent.view.getContext(), "pref_key_str_last_update_weather_wf", result.weatherItem.wfKor);
				PrefStore.save(parent.parent.view.getContext(), "pref_key_str_last_update_weather_short_location", LocationHelper.getLocality(null, parent.parent.view.getContext()));
				
				if (result.weatherItem.dust != null) {
					PrefStore.save(parent.parent.view.getContext(), "pref_key_str_last_update_dust_state", result.weatherItem.dust);	
				}
			}
		} catch (Exception e) {
			
		}
		parent.parent.view.updateWeatherText();
		return false;
	}

}
