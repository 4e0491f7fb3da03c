/*
 * Click listener for the today weather view whose onClick does nothing.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class TodayWeatherClickIgnorer implements View.OnClickListener{
	
	final TodayWeatherInfoView view;
	
	TodayWeatherClickIgnorer(TodayWeatherInfoView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {

	}
}
