/*
 * Click listener for the tomorrow weather view; its onClick is empty, so a click has no effect.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class TomorrowWeatherClickIgnorer implements View.OnClickListener{
	
	final TomorrowWeatherInfoView view;
	
	TomorrowWeatherClickIgnorer(TomorrowWeatherInfoView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {

	}
}
