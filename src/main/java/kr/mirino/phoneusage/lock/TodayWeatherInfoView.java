/*
 * Inflates the today-weather card into itself and fills it from a WeatherInfoManager.
 * updateWeatherInfo sets the background, current temperature, main icon, description, date,
 * location and dust text, then fills five time slots by index. updateViews only swaps the switch
 * image. hideWeatherPopup hides the setting container, whose click listener the caller supplies
 * through setOnWeatherPopupClickListener.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

public class TodayWeatherInfoView extends FrameLayout {

    public TodayWeatherInfoView(Context context) {
        this(context,null);
    }

    public TodayWeatherInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TodayWeatherInfoView(Context context,AttributeSet attributeSet,int layoutReference) {
        super(context,attributeSet,layoutReference);
        // Inflating with this as root attaches the layout's views to this FrameLayout, which every
        // findViewById below depends on.
        LayoutInflater.from(context).inflate(R.layout.home_main_today_weather, this);
        // Looked up once because hideWeatherPopup needs it; other views are looked up again on
        // each call.
        weatherSettingContainer = (LinearLayout) findViewById(R.id.layout_weather_setting_container);

        // A click listener makes rootView clickable, so taps on the card are consumed there and do
        // not reach views behind it.
        findViewById(R.id.rootView).setOnClickListener(new TodayWeatherClickIgnorer(this));

        findViewById(R.id.btn_enable_weather).setOnClickListener(new TodayWeatherToggleListener(this));
    }

    public void setOnWeatherPopupClickListener(OnClickListener listener) {
        findViewById(R.id.layout_weather_setting_container).setOnClickListener(listener);
    }

    /**
     * Only the image of btn_use_charge_lock_screen changes; the visibility of any weather view is
     * left to the caller.
     */
    public void updateViews(boolean isWeatherViewVisible) {
        ImageView imgView = (ImageView) findViewById(R.id.btn_use_charge_lock_screen);
        if (isWeatherViewVisible) {
            imgView.setImageResource(R.drawable.switchon);
        } else {
            imgView.setImageResource(R.drawable.switchoff);
        }
    }

    public void hideWeatherPopup() {
        weatherSettingContainer.setVisibility(View.GONE);
    }



    LinearLayout weatherSettingContainer;

    /**
     * Five slot layouts; a slot's array index is passed to the WeatherInfoManager sub-weather
     * getters, so the manager must serve indices 0 to 4.
     */
    private int[] weatherLayoutIds = new int[] { R.id.layout_time_for_weather_1,
            R.id.layout_time_for_weather_2, R.id.layout_time_for_weather_3,
            R.id.layout_time_for_weather_4, R.id.layout_time_for_weather_5 };

    public void updateWeatherInfo(WeatherInfoManager weatherInfo) {

        ((LinearLayout) findViewById(R.id.rootView)).setBackgroundResource(weatherInfo.getTodayWeatherBackGroundRes());
        ((TextView) findViewById(R.id.txt_current_weather)).setText(weatherInfo.getCurrentTemp());
        ((ImageView) findViewById(R.id.img_weather_icon)).setImageResource(weatherInfo.getTodayMainWeaterIconRes());
        ((TextView) findViewById(R.id.txt_weather_info)).setText(weatherInfo.getCurrentWeatherString());
        ((TextView) findViewById(R.id.txt_current_time)).setText(weatherInfo.getDateString());
        ((TextView) findViewById(R.id.txt_location)).setText(weatherInfo.getWeatherLocation());
        ((TextView) findViewById(R.id.txt_dust_state)).setText(weatherInfo.getDustStateString());

        // Child lookups run inside each slot layout, so the ids repeated in every slot resolve to
        // that slot's own views.
        for (int i = 0; i < weatherLayoutIds.length;i++){
            View weatherInfoLayout = findViewById(weatherLayoutIds[i]);

            TextView txtTime = (TextView) weatherInfoLayout.findViewById(R.id.txt_time);
            ImageView imgWeatherInfo = (ImageView) weatherInfoLayout.findViewById(R.id.img_weather_info);
            TextView txtWeatherInfo = (TextView) weatherInfoLayout.findViewById(R.id.txt_weather_info);
            TextView txtWeatherPop = (TextView) weatherInfoLayout.findViewById(R.id.txt_weather_pop);

            imgWeatherInfo.setImageResource(weatherInfo.getTodaySubWeatherIconRes(i));
            txtTime.setText(weatherInfo.getSubWeatherInfoTitle(i));
            txtWeatherInfo.setText(weatherInfo.getSubWeatherInfoTemp(i));
            txtWeatherPop.setText(weatherInfo.getSubWeatherPopString(i));
        }
    }

}
