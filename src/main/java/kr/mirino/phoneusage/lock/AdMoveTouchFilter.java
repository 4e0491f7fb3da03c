package kr.mirino.phoneusage.lock;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the secondary Facebook ad view so that drags are swallowed but taps still get through.
 */
class AdMoveTouchFilter implements View.OnTouchListener {
	final FacebookAdListenerSecondary listener;

	AdMoveTouchFilter(FacebookAdListenerSecondary facebookAdListenerSecondary) {
		listener = facebookAdListenerSecondary;
	}

	// Consumes move events only; other touches pass through
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return false;
	}
}
