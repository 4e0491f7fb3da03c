/*
 * Inflates the tomorrow-weather card into itself and fills it from a WeatherInfoManager. It sets
 * the location, temperature text, main and sub titles, and either one icon or a morning and
 * afternoon pair, as chosen by isShowOneWeatherIcon. The caller supplies the listener for the
 * show-today button through setOnShowTodayWeatherViewClickListener.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

public class TomorrowWeatherInfoView extends FrameLayout {
    public TomorrowWeatherInfoView(Context context) {
        this(context, null);
    }

    public TomorrowWeatherInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TomorrowWeatherInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this as root makes the layout's views children of this view, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.home_main_tomorrow_weather, this);

        // A click listener makes rootView clickable, so taps on the card are consumed there and do
        // not pass to views behind it.
        findViewById(R.id.rootView).setOnClickListener(new TomorrowWeatherClickIgnorer(this));
    }

    public void setOnShowTodayWeatherViewClickListener(OnClickListener listener) {
        findViewById(R.id.btn_show_today_weather).setOnClickListener(listener);
    }

    public void updateWeatherInfo(WeatherInfoManager weatherInfo) {
        ((TextView) findViewById(R.id.txt_location)).setText(weatherInfo.getWeatherLocation());
        ((TextView) findViewById(R.id.txt_tomorrow_weather_info)).setText(weatherInfo.getTomorrowWeatherTempString());

        // The two layouts exclude each other: one is set VISIBLE and the other GONE, so switching
        // modes never shows both.
        if (weatherInfo.isShowOneWeatherIcon()) {

            findViewById(R.id.layout_tomorrow_weather_type_1).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_tomorrow_weather_type_2).setVisibility(View.GONE);

            ImageView imgTomorrow = (ImageView) findViewById(R.id.img_tomorrow_weather);
            // The single-icon mode passes true to the morning-icon getter, and the two-icon mode
            // passes false to both getters.
            imgTomorrow.setImageResource(weatherInfo.getTomorrowWeatherMorningIcon(true));
        } else {
            findViewById(R.id.layout_tomorrow_weather_type_1).setVisibility(View.GONE);
            findViewById(R.id.layout_tomorrow_weather_type_2).setVisibility(View.VISIBLE);

            ImageView imgTomorrowMorning = (ImageView) findViewById(R.id.img_weather_morning);
            ImageView imgTomorrowAfternoon = (ImageView) findViewById(R.id.img_weather_afternoon);

            imgTomorrowMorning.setImageResource(weatherInfo.getTomorrowWeatherMorningIcon(false));
            imgTomorrowAfternoon.setImageResource(weatherInfo.getTomorrowWeatherAfternoonIcon(false));
        }
        ((TextView) findViewById(R.id.txt_weather_main_title)).setText(weatherInfo.getTomorrowMainTitle());
        ((TextView) findViewById(R.id.txt_weather_sub_title)).setText(weatherInfo.getTomorrowSubTitle());

    }


}
