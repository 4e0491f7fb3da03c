/*
 * Replaces whatever fills the weather container with the today view, so the user can leave the
 * tomorrow view that initWeatherInfoView shows from 18:00.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;
import android.widget.FrameLayout;

class ShowTodayViewClickListener implements View.OnClickListener {
    final WeatherInfoManager owner;

    ShowTodayViewClickListener(WeatherInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mContainer.removeAllViews();
        // Both dimensions match the parent, so the today view fills the container.
        owner.mContainer.addView(owner.createTodayView(), new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
