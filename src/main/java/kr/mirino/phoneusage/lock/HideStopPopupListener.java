/*
 * Cancel button of the stop service popup: it only hides the popup with GONE and leaves the charge
 * locker preference untouched.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import demo.galmoori.datausage.R;

class HideStopPopupListener implements View.OnClickListener {
	final StopServicePopupListener parent;

	HideStopPopupListener(StopServicePopupListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.view.findViewById(R.id.layout_stop_service_popup).setVisibility(View.GONE);
	}
}
