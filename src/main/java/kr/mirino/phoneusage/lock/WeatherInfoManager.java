/*
 * Holds the current medium-range forecast and turns it into text, icons, backgrounds and colours
 * for the lock screen weather views. checkWeatherInfo decides whether a fresh forecast is needed,
 * sendRequest runs a ForecastRequestTask, and ForecastResponseHandler stores the reply in
 * mForecast and PrefStore before mHandler has WeatherViewUpdateCallback refresh the views. The
 * today and tomorrow views are created lazily, reused, and placed in one FrameLayout whose content
 * depends on the hour. Several getters reload the saved forecast first, so saved data can show
 * before any request finishes.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.telredex.packet.pts.Packet;
import com.telredex.packet.pts.Result;
import com.telredex.packet.pts.WeatherItem;

import demo.galmoori.datausage.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.mirino.phoneusage.PrefStore;

/**
 * Keeps one cached medium-range forecast and builds the today or tomorrow weather view from it,
 * reading and writing its state through PrefStore.
 */
public class WeatherInfoManager {

    /**
     * These four keys are also written by ForecastResponseHandler; renaming one strands data
     * already saved under it.
     */
    static final String KEY_LAST_UPDATE_TIME = "pref_key_long_last_update_medium_weather_time";
    static final String KEY_WEATHER_LOCATION = "pref_key_str_last_update_weather_location";
    static final String KEY_DUST_STATE = "pref_key_str_last_update_dust_state";
    static final String KEY_LAST_WEATHER_INFO = "pref_key_str_last_update_medium_weather_info";
    /**
     * Each holds the yyyyMMdd date on which the weather popup was last allowed for that half of
     * the day.
     */
    private static final String KEY_SHOW_TIME_AFTERNOON = "pref_key_str_last_show_weather_popup_afternoon_time";
    private static final String KEY_SHOW_TIME_MOMING = "pref_key_str_last_show_weather_popup_moring_time";

    /**
     * Only the most recently started request is tracked; sendRequest cancels it before replacing
     * it.
     */
    private AsyncTask<?, ?, ?> mRequestTask;
    Context mContext;
    /**
     * Bound to the constructing thread's Looper, so the manager must be built on a thread that has
     * one; any message refreshes both weather views.
     */
    Handler mHandler = new Handler(new WeatherViewUpdateCallback(this));
    /**
     * Only ever set to a forecast with at least one weather item; null until one is loaded or
     * received.
     */
    Result.Result_Medium_Forceast mForecast;
    /**
     * Created only by the one-argument constructor, which initWeatherInfoView and
     * getWeatherInfoView rely on.
     */
    FrameLayout mContainer;
    private View.OnClickListener mPopupClickListener;
    TomorrowWeatherInfoView mTomorrowView;
    TodayWeatherInfoView mTodayView;

    public WeatherInfoManager(Context context) {
        mContext = context;
        mContainer = new FrameLayout(mContext);
    }

    /**
     * Builds a data-only manager: it restores the saved forecast but creates no container.
     */
    public WeatherInfoManager(Context context, boolean showView) {
        mContext = context;
        loadForecastFromPreferences();
    }

    /**
     * Shows the tomorrow view from 18:00 and the today view earlier; at 19:30 HOUR_OF_DAY is 19,
     * so tomorrow's forecast fills the container.
     */
    public void initWeatherInfoView() {
        mContainer.removeAllViews();
        Calendar c = Calendar.getInstance();
        if (c.get(Calendar.HOUR_OF_DAY) >= 18) {
            mContainer.addView(createTomorrowView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            mContainer.addView(createTodayView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Replaces mForecast only with a saved packet holding at least one item; a missing or empty
     * save keeps the current value, which may be null.
     */
    private void loadForecastFromPreferences() {
        Packet<?> packet = (Packet<?>) PrefStore.load(mContext, KEY_LAST_WEATHER_INFO);
        if (packet == null) {
            return;
        }
        Result.Result_Medium_Forceast savedInfo = (Result.Result_Medium_Forceast) packet.getData();
        if (savedInfo == null || savedInfo.weatherItem == null || savedInfo.weatherItem.length <= 0) {
            return;
        }
        mForecast = savedInfo;
    }

    public void hidePopup() {
        if (mTodayView != null) {
            mTodayView.hideWeatherPopup();
        }
    }

    public View getWeatherInfoView() {
        return mContainer;
    }

    /**
     * Allows the popup at most once per date in each half of the day. At 09:00 on a date already
     * saved under the morning key it returns false, while at 13:00 the afternoon key is checked
     * instead. The date is saved only when a usable forecast exists, so an empty cache does not
     * use up the slot.
     */
    public boolean isPossibleShowWeatherInfoView() {
        try {
            // Hour 12 counts as morning, so the afternoon slot starts at 13:00.
            boolean isMoring = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= 12;
            SimpleDateFormat showTimeFormat = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
            String currentTime = showTimeFormat.format(Calendar.getInstance().getTime());
            String lastShowTime = (String) (isMoring ? PrefStore.load(mContext, KEY_SHOW_TIME_MOMING)
                    : PrefStore.load(mContext, KEY_SHOW_TIME_AFTERNOON));
            if (currentTime.equals(lastShowTime)) {
                return false;
            }

            Packet<?> packet = (Packet<?>) PrefStore.load(mContext, KEY_LAST_WEATHER_INFO);
            if (packet == null) {
                return false;
            }
            Result.Result_Medium_Forceast savedInfo = (Result.Result_Medium_Forceast) packet.getData();
            if (savedInfo == null || savedInfo.weatherItem == null || savedInfo.weatherItem.length <= 0) {
                return false;
            }

            mForecast = savedInfo;

            if (isMoring) {
                PrefStore.save(mContext, KEY_SHOW_TIME_MOMING, currentTime);
            } else {
                PrefStore.save(mContext, KEY_SHOW_TIME_AFTERNOON, currentTime);
            }
            return true;
        } catch (Exception e) {
        }
        // Reached when a stored value fails to load or cast; such errors count as not showable.
        return false;
    }

    /**
     * Kept so that a today view created later also receives it in createTodayView.
     */
    public void setOnPopupClickListener(View.OnClickListener popupClickListener) {
        mPopupClickListener = popupClickListener;
        if (mTodayView != null) {
            mTodayView.setOnWeatherPopupClickListener(popupClickListener);
        }
    }

    /**
     * Requests a new forecast when the last one is over 30 minutes old or was fetched for another
     * location; 1000 * 60 * 30 is 1,800,000 ms, so a forecast saved at t and checked at t +
     * 1,900,000 is stale. Nothing happens when no current address is available.
     */
    public void checkWeatherInfo(Handler callbackHandler) {
        String currentLocation = LocationHelper.getAddress(null, mContext);
        if (currentLocation == null) {
            return;
        }

        String lastLocation = (String) PrefStore.load(mContext, KEY_WEATHER_LOCATION);
        long lastUpdateTime = (Long) PrefStore.load(mContext, KEY_LAST_UPDATE_TIME);
        long currentTime = Calendar.getInstance().getTimeInMillis();

        boolean isNeededRequestNewInfo = (currentTime - lastUpdateTime) > (1000 * 60 * 30) ||
                !currentLocation.equals(lastLocation);

        if (isNeededRequestNewInfo) {
            Result.Request_Get_Medium_Forceast requestData = new Result.Request_Get_Medium_Forceast();
            requestData.location = currentLocation;
            String url = "http://weather-api.example:300/news_cover";

            // The response handler captures the location and start time, so they are saved only if
            // the reply is usable.
            sendRequest(url, requestData, new Handler(new ForecastResponseHandler(this, currentLocation, currentTime, callbackHandler)));
         }
    }

    /**
     * synchronized so two callers cannot both start tasks between the cancel and the assignment.
     */
    public synchronized void sendRequest(String url, Object requestData, Handler responseHandler) {
        cancelSentRequest();
        mRequestTask = new ForecastRequestTask(this, url, requestData, responseHandler).execute((Void) null);
    }

    /**
     * cancel(true) may interrupt a running request, and a cancelled task delivers no result; on a
     * finished task it has no effect.
     */
    public void cancelSentRequest() {
        if (mRequestTask == null)
            return;
        mRequestTask.cancel(true);
    }

    /**
     * Built once and wired to switch the container to the today view; each call refreshes it from
     * this manager.
     */
    private View createTomorrowView() {
        if (mTomorrowView == null) {
            mTomorrowView = new TomorrowWeatherInfoView(mContext);
            mTomorrowView.setOnShowTodayWeatherViewClickListener(new ShowTodayViewClickListener(this));
        }
        mTomorrowView.updateWeatherInfo(this);
        return mTomorrowView;
    }

    /**
     * Package-private so ShowTodayViewClickListener can call it. Each call reuses the single today
     * view, refreshes its data, reapplies any stored popup listener and leaves the popup hidden.
     */
    final View createTodayView() {
        if (mTodayView == null) {
            mTodayView = new TodayWeatherInfoView(mContext);
        }
        mTodayView.updateWeatherInfo(this);
        if (mPopupClickListener != null) {
            mTodayView.setOnWeatherPopupClickListener(mPopupClickListener);
        }
        mTodayView.hideWeatherPopup();
        return mTodayView;
    }

    /**
     * Picks the background from the first item's state, using the night set from 18:00; unlike the
     * icon methods, early-morning hours count as day here. Returns 0 with no forecast or an
     * unknown state.
     */
    public int getTodayWeatherBackGroundRes() {
        int result = 0;
        try {
            if (mForecast == null || mForecast == null || mForecast.weatherItem.length <= 0) {
                return 0;
            }
            WeatherItem current = mForecast.weatherItem[0];
            Calendar c = Calendar.getInstance();
            result = getWeatherBackgroundRes(current.wfKor, c.get(Calendar.HOUR_OF_DAY) >= 18);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Rounds the first item's temperature and adds a degree sign, e.g. 12.6 becomes 13˚; empty
     * text without a forecast.
     */
    public String getCurrentTemp() {
        try {
            if (mForecast == null || mForecast.weatherItem == null || mForecast.weatherItem.length <= 0) {
                return "";
            }
            return formatTemperature(mForecast.weatherItem[0].temp) + "˚";
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Any failure, including no forecast held yet, ends in empty text.
     */
    public String getCurrentWeatherString() {
        try {
            if (mForecast.weatherItem == null || mForecast.weatherItem.length <= 0) {
                return "";
            }
            return mForecast.weatherItem[0].wfKor;
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Returns the last space-separated word of the saved location, e.g. "A B C" gives "C"; empty
     * text when no location is saved.
     */
    public String getWeatherLocation() {
        String location = (String) PrefStore.load(mContext, KEY_WEATHER_LOCATION);
        if (location == null) {
            return "";
        }
        String[] splitLocation = location.split(" ");
        if (splitLocation == null) {
            return "";
        }

        return splitLocation[splitLocation.length - 1];
    }

    /**
     * The saved dust state wins, and the first forecast item is used only when none was saved. The
     * four known labels map to the good, normal, bad and very bad strings; any other value gives
     * null.
     */
    public String getDustStateString() {
        String savedDustState = (String) PrefStore.load(mContext, KEY_DUST_STATE);
        if (savedDustState == null && mForecast != null &&
                mForecast.weatherItem != null && mForecast.weatherItem.length > 0) {
            savedDustState = mForecast.weatherItem[0].dust;
        }

        if ("좋음".equals(savedDustState)) {
            return mContext.getResources().getText(R.string.dust_state_good).toString();
        } else if ("보통".equals(savedDustState)) {
            return mContext.getResources().getText(R.string.dust_state_normal).toString();
        } else if ("나쁨".equals(savedDustState)) {
            return mContext.getResources().getText(R.string.dust_state_bad).toString();
        } else if ("매우 나쁨".equals(savedDustState)) {
            return mContext.getResources().getText(R.string.dust_state_very_bad).toString();
        }
        return null;
    }

    /**
     * Same lookup as getDustStateString but returns the HTML resource variants, and empty text
     * rather than null for an unknown state.
     */
    public String getDustStateHtml() {
        String savedDustState = (String) PrefStore.load(mContext, KEY_DUST_STATE);
        if (savedDustState == null && mForecast != null &&
                mForecast.weatherItem != null && mForecast.weatherItem.length > 0) {
            savedDustState = mForecast.weatherItem[0].dust;
        }

        if ("좋음".equals(savedDustState)) {
            return mContext.getResources().getText(R.string.dust_state_good_html).toString();
        } else if ("보통".equals(savedDustState)) {
            return mContext.getResources().getText(R.string.dust_state_normal_html).toString();
        } else if ("나쁨".equals(savedDustState)) {
            return mContext.getResources().getText(R.string.dust_state_bad_html).toString();
        } else if ("매우 나쁨".equals(savedDustState)) {
            return mContext.getResources().getText(R.string.dust_state_very_bad_html).toString();
        }
        return "";
    }

    /**
     * Formats today's month, day and weekday in the default locale, with literal unit suffixes in
     * the pattern.
     */
    public String getDateString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM월 dd일 E요일");
        Date currentTime = new Date();
        return dateFormat.format(currentTime);
    }

    /**
     * Rounds a numeric temperature string to a whole number, e.g. "-3.5" becomes "-3" since
     * Math.round rounds halves upward; a non-numeric string comes back unchanged.
     */
    private String formatTemperature(String temp) {
        String formatted = temp;
        try {
            formatted = String.valueOf(Math.round(Float.valueOf(temp)));
        }catch(Exception e){}
        return formatted;
    }

    /**
     * An index past the end and a value of "0" both give "-", otherwise the value plus a percent
     * sign, e.g. "30" gives "30%". The forecast is reloaded from PrefStore first, so this expects
     * one to have been saved.
     */
    public String getSubWeatherPopString(int index) {
        loadForecastFromPreferences();
        if (index >= mForecast.weatherItem.length) {
            return "-";
        }
        WeatherItem item = mForecast.weatherItem[index];
        if ("0".equals(item.pop)) {
            return "-";
        }
        return item.pop + "%";
    }

    /**
     * Index 0 always gets the current label, hour "24" the midnight label, and other hours the
     * hour plus the hour_of_day suffix, e.g. "15" followed by that string. An index past the end
     * gives null.
     */
    public String getSubWeatherInfoTitle(int index) {
        loadForecastFromPreferences();
        if (index >= mForecast.weatherItem.length) {
            return null;
        }
        if (index == 0) {
            return mContext.getString(R.string.current);
        }

        WeatherItem item = mForecast.weatherItem[index];
        if ("24".equals(item.hour)) {
            return mContext.getString(R.string.midnight);
        }
        return item.hour + mContext.getString(R.string.hour_of_day);
    }

    /**
     * An index past the end throws inside the try and yields empty text.
     */
    public String getSubWeatherInfoTemp(int index) {
        try {
            if (mForecast == null || mForecast.weatherItem == null || mForecast.weatherItem.length <= 0) {
                return "";
            }
            return formatTemperature(mForecast.weatherItem[index].temp) + "˚";
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Maps the seven known state labels to day or night backgrounds; the snow-rain mix maps to set
     * 7 and snow to set 6. Unknown labels give 0.
     */
    private int getWeatherBackgroundRes(String state, boolean isNight) {
        if ("맑음".equals(state)) {
            return isNight ? R.drawable.weather_night_bg_state_1 : R.drawable.weather_day_bg_state_1;
        } else if ("구름 조금".equals(state)) {
            return isNight ? R.drawable.weather_night_bg_state_2 : R.drawable.weather_day_bg_state_2;
        } else if ("구름 많음".equals(state)) {
            return isNight ? R.drawable.weather_night_bg_state_3 : R.drawable.weather_day_bg_state_3;
        } else if ("흐림".equals(state)) {
            return isNight ? R.drawable.weather_night_bg_state_4 : R.drawable.weather_day_bg_state_4;
        } else if ("비".equals(state)) {
            return isNight ? R.drawable.weather_night_bg_state_5 : R.drawable.weather_day_bg_state_5;
        } else if ("눈/비".equals(state)) {
            return isNight ? R.drawable.weather_night_bg_state_7 : R.drawable.weather_day_bg_state_7;
        } else if ("눈".equals(state)) {
            return isNight ? R.drawable.weather_night_bg_state_6 : R.drawable.weather_day_bg_state_6;
        }
        return 0;
    }

    /**
     * Finds tomorrow's range: items up to the one whose hour is "24" are skipped, then the first
     * later item whose rounded tmn and tmx are both not -999 is used. For hours 21, 24, 3 with
     * valid values at 3, the "3" item supplies both. If none qualifies or parsing fails, whatever
     * was last assigned, starting from 0 and 0, is formatted.
     */
    public String getTomorrowWeatherTempString() {
        int minWeatherTemp = 0;
        int maxWeatherTemp = 0;
        try {
            boolean dateChanged = false;
            for (WeatherItem item : mForecast.weatherItem) {
                if ("24".equals(item.hour)) {
                    dateChanged = true;
                } else {
                    if (dateChanged) {
                        minWeatherTemp = Integer.valueOf(formatTemperature(item.tmn));
                        maxWeatherTemp = Integer.valueOf(formatTemperature(item.tmx));
                        if (minWeatherTemp == -999 || maxWeatherTemp == -999) {
                            continue;
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return String.format(mContext.getText(R.string.weather_status_format_type2).toString(),
                minWeatherTemp, maxWeatherTemp);
    }

    /**
     * Uses dayWeatherCode for the morning and afternoonWeatherCode for the afternoon; both need a
     * loaded forecast.
     */
    public int getTomorrowWeatherMorningIcon(boolean isNight) {
        return getTomorrowIconRes(mForecast.dayWeatherCode, false, isNight);
    }

    public int getTomorrowWeatherAfternoonIcon(boolean isNight) {
        return getTomorrowIconRes(mForecast.afternoonWeatherCode, true, isNight);
    }

    /**
     * When both codes match, one icon covers the whole day.
     */
    public boolean isShowOneWeatherIcon() {
        return mForecast.dayWeatherCode == mForecast.afternoonWeatherCode;
    }

    public String getTomorrowMainTitle() {
        return mForecast.tomorrowTitle1;
    }

    public String getTomorrowSubTitle() {
        return mForecast.tomorrowTitle2;
    }

    /**
     * Night here is 18:00 or later or 06:00 or earlier, so at 05:00 the first item's state gets
     * its night icon.
     */
    public int getTodayMainWeaterIconRes() {
        Calendar c = Calendar.getInstance();
        int currentTime = c.get(Calendar.HOUR_OF_DAY);
        boolean isNight = currentTime >= 18 || currentTime <= 6;

        return getTodayIconRes(mForecast.weatherItem[0].wfKor, isNight);
    }

    /**
     * Uses each item's own hour to pick day or night; if that hour is not a number the day icon is
     * used, and an index past the end gives 0.
     */
    public int getTodaySubWeatherIconRes(int index) {
        try {
            Calendar c = Calendar.getInstance();
            int weatherTime = Integer.valueOf(mForecast.weatherItem[index].hour);
            boolean isNight = weatherTime >= 18 || weatherTime <= 6;
            return getTodayIconRes(mForecast.weatherItem[index].wfKor, isNight);
        } catch (Exception e) {
        }
        if (index >= mForecast.weatherItem.length) {
            return 0;
        }
        return getTodayIconRes(mForecast.weatherItem[index].wfKor, false);
    }

    /**
     * Only the first three states have night variants; the other four use one icon for day and
     * night. Unknown states give 0.
     */
    private int getTodayIconRes(String weatherStatus, boolean isNight) {
        if ("맑음".equals(weatherStatus)) {
            return isNight ? R.drawable.ico_weather_night_sunday_100 : R.drawable.ico_weather_day_sunday_100;
        } else if ("구름 조금".equals(weatherStatus)) {
            return isNight ? R.drawable.ico_weather_night_partly_cloudy_100 :
                R.drawable.ico_weather_day_partly_cloudy_100;
        } else if ("구름 많음".equals(weatherStatus)) {
            return isNight ? R.drawable.ico_weather_night_very_cloudy_100 :
                R.drawable.ico_weather_day_very_cloudy_100;
        } else if ("흐림".equals(weatherStatus)) {
            return R.drawable.ico_weather_day_blooming_100;
        } else if ("비".equals(weatherStatus)) {
            return R.drawable.ico_weather_day_rain_100;
        } else if ("눈/비".equals(weatherStatus)) {
            return R.drawable.ico_weather_day_rain_snow_100;
        } else if ("눈".equals(weatherStatus)) {
            return R.drawable.ico_weather_day_snow_100;
        }
        return 0;
    }

    /**
     * Codes 1 to 7 select tomorrow icons and any other code gives 0. Codes 1 to 3 use night-named
     * icons for the afternoon; code 3 in the morning always gets the same icon, and codes 4 to 7
     * ignore isAfternoon. Wherever isNight is checked, it picks the _320 variant.
     */
    private int getTomorrowIconRes(int weatherStatusCode, boolean isAfternoon, boolean isNight) {
        int res = R.drawable.weather_tomorrow_day_very_cloudy;
        if (weatherStatusCode == 1) {
            // 맑음
            if (isAfternoon) {
                res = isNight ? R.drawable.weather_tomorrow_night_sunday_320 :
                    R.drawable.weather_tomorrow_night_sunday;
            } else {
                res = isNight ? R.drawable.weather_tomorrow_day_sunday_320 :
                    R.drawable.weather_tomorrow_day_sunday;
            }
        } else if (weatherStatusCode == 2) {
            // 구름 조금
            if (isAfternoon) {
                res = isNight ? R.drawable.weather_tomorrow_night_little_cloudy_320 :
                    R.drawable.weather_tomorrow_night_little_cloudy;
            } else {
                res = isNight ? R.drawable.weather_tomorrow_day_little_cloudy_320 :
                    R.drawable.weather_tomorrow_day_little_cloudy;
            }
        } else if (weatherStatusCode == 3) {
            // 구름 많음
            if (isAfternoon) {
                res = isNight ? R.drawable.weather_tomorrow_night_very_cloudy_320 :
                        R.drawable.weather_tomorrow_night_very_cloudy;
            } else {
                res = R.drawable.weather_tomorrow_day_very_cloudy;
            }
        } else if (weatherStatusCode == 4) {
            // 흐림
            res = isNight ? R.drawable.weather_tomorrow_day_cloudy_320 :
                R.drawable.weather_tomorrow_day_cloudy;
        } else if (weatherStatusCode == 5) {
            // 비
            res = isNight ? R.drawable.weather_tomorrow_day_rain_rain_320 :
                R.drawable.weather_tomorrow_day_rain_rain;
        } else if (weatherStatusCode == 6) {
            // 눈
            res = isNight ? R.drawable.weather_tomorrow_day_snow_320 :
                R.drawable.weather_tomorrow_day_snow;
        } else if (weatherStatusCode == 7) {
            // 눈, 비
            res = isNight ? R.drawable.weather_tomorrow_day_rain_snow_320 :
                R.drawable.weather_tomorrow_day_rain_snow;
        } else {
            res = 0;
        }
        return res;
    }

    /**
     * Passes the guide request to the today view only; before that view exists nothing happens.
     */
    public void updateViews(boolean requestShowGuide) {
        if (mTodayView != null) {
            mTodayView.updateViews(requestShowGuide);
        }
    }

    /**
     * Reloads the saved forecast, then picks the title colour: no forecast or the three
     * clear-to-cloudy states give the sunday colour, overcast gives the day cloud colour by day
     * and the sunday colour at night, anything else the rain colour. Night means 18:00 or later.
     */
    public int getWeatherMainTitleBackGroundColor() {
        Calendar curCalendar = Calendar.getInstance();
        boolean isNight = curCalendar.get(Calendar.HOUR_OF_DAY) >= 18;

        int color = 0;
        loadForecastFromPreferences();
        if (mForecast == null ||
                mForecast == null || mForecast.weatherItem.length <= 0) {
            color = isNight ?
                mContext.getResources().getColor(R.color.night_main_sunday) :
                mContext.getResources().getColor(R.color.day_main_sunday);
        } else {
            String status = mForecast.weatherItem[0].wfKor;
            if ("맑음".equals(status) || "구름 조금".equals(status) || "구름 많음".equals(status)) {
                color = isNight ?
                    mContext.getResources().getColor(R.color.night_main_sunday) :
                    mContext.getResources().getColor(R.color.day_main_sunday);
            } else if ("흐림".equals(status)) {
                color = isNight ?
                    mContext.getResources().getColor(R.color.night_main_sunday) :
                    mContext.getResources().getColor(R.color.day_main_cloud);
            } else {
                color = isNight ?
                    mContext.getResources().getColor(R.color.night_main_rain) :
                    mContext.getResources().getColor(R.color.day_main_rain);
            }
        }
        return color;
    }
}
