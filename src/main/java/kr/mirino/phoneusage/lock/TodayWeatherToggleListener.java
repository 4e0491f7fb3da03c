/*
 * Click listener that switches the today weather view's setting container between visible and
 * gone; any state other than visible, including invisible, becomes visible.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class TodayWeatherToggleListener implements View.OnClickListener{
	
	final TodayWeatherInfoView view;
	
	TodayWeatherToggleListener(TodayWeatherInfoView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if(view.weatherSettingContainer.getVisibility() == View.VISIBLE){
			view.weatherSettingContainer.setVisibility(View.GONE);
		}else{
			view.weatherSettingContainer.setVisibility(View.VISIBLE);
		}
	}
}
