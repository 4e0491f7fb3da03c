/*
 * Records setController's result on a press and makes sure the touched view has focus.
 */
package com.dorretec.android.view_old;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchListener implements View.OnTouchListener{
	final BannerAdView.WebBannerLayout wbLayout;
	
	ViewTouchListener(BannerAdView.WebBannerLayout aThis) {
		this.wbLayout = aThis;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			wbLayout.bGotolinkType = wbLayout.setController();
		// ACTION_DOWN falls through into this case, so both press and release request focus.
		// Returning false lets the view handle the event as well.
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
