/*
 * Handles swipe-to-unlock on the charge lock screen. Touch down hides the charge popup and records
 * the start point; touch up unlocks only if the pointer ended more than 70 dp from that point.
 */
package kr.mirino.phoneusage.lock;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import kr.mirino.phoneusage.DisplayUtils;
import kr.mirino.phoneusage.PrefStore;

class ChargeScreenTouchListener implements View.OnTouchListener {
	final ChargeScreenLockView view;

	ChargeScreenTouchListener(ChargeScreenLockView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float curX = event.getX();
		float curY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The 70 dp threshold goes through DisplayUtils.PxFromDp before it is compared with
			// the distance in touch coordinates.
			if (view.distance(view.touchDownX, view.touchDownY, curX, curY) > DisplayUtils.PxFromDp(view.getContext(), 70.0F)) {
				PrefStore.save(view.getContext(), "pref_key_long_last_unlock_time", Calendar.getInstance().getTimeInMillis());

				if (view.listener != null) {
					view.listener.onUnlock();
				}

				if (view.adContainer != null) {
					view.adContainer.setVisibility(View.INVISIBLE);
				}

				view.lockAdView.removeAllAdViews();	//. 광고 제거

				if (view.lockAdView != null) {
					view.lockAdView.refreshAdNextTime();
				}

				// Marks the screen unlocked after the listener, container and ads have been
				// handled.
				view.lockActive = false;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			view.hideBatteryChargePopup();
			view.touchDownX = curX;
			view.touchDownY = curY;
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Returning true consumes every event, so after DOWN this listener keeps receiving the
		// following MOVE and UP events.
		return true;
	}

}
