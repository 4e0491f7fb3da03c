package kr.mirino.phoneusage.lock;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the Facebook balance ad view so that drags are swallowed but taps still get through.
 */
class AdMoveTouchFilter implements View.OnTouchListener {
	final FacebookBalanceAdListener listener;

	AdMoveTouchFilter(FacebookBalanceAdListener facebookBalanceAdListener) {
		listener = facebookBalanceAdListener;
	}

	// Consumes move events only; other touches pass through
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return false;
	}
}
