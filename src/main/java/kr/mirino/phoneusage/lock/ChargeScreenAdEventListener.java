/*
 * Connects ad events from the lock ad view to the charge lock screen. A click on an ad unlocks the
 * screen and tears down the ads. A received ad shows the container, resizes the layout for its
 * kind and schedules a clock update in 2000 ms, and a failed ad hides the container.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

class ChargeScreenAdEventListener implements LockAdView.AdEventListener {
	final ChargeScreenLockView view;

	ChargeScreenAdEventListener(ChargeScreenLockView view) {
		this.view = view;
	}

	@Override
	public void onAdClicked() {
		// The unlock time is saved before the listener is told, the same order a swipe unlock
		// uses.
		PrefStore.save(view.getContext(), "pref_key_long_last_unlock_time", Calendar.getInstance().getTimeInMillis());
		if (view.listener != null) {
			view.listener.onUnlock();
		}
		if (view.lockAdView != null) {
			// Lock state and ad cleanup change only when the screen still has an ad view.
			view.lockActive = false;
			view.lockAdView.refreshAdNextTime();
			view.lockAdView.removeAllAdViews();	//. 광고 제거
			if (view.adContainer != null) {
				view.adContainer.setVisibility(View.INVISIBLE);
			}
			view.adLoadActive = false;
		}
	}

	@Override
	public void onReceivedAd(boolean ctrView, int type) {
		if (view.adContainer != null) {
			view.adContainer.setVisibility(View.VISIBLE);
		}
		// A kind of -1 leaves the layout size unchanged.
		if (type != -1) {
			// -1 width and height are passed because this event carries no size.
			view.resizeAdLayout(type, -1, -1);
		}
		view.scheduleClockUpdate(2000);
	}

	@Override
	public void onReceivedAd(boolean ctrView, int type, int width, int height) {
		if (view.adContainer != null) {
			view.adContainer.setVisibility(View.VISIBLE);
		}
		if (type != -1) {
			view.resizeAdLayout(type, width, height);
		}
		view.scheduleClockUpdate(2000);
	}

	@Override
	public void onFailedAd() {
		if (view.adContainer != null) {
			view.adContainer.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Refresh events are ignored.
	 */
	@Override
	public void onRefresh(boolean isMove) {
	}
}
