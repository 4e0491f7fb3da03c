/*
 * Confirm button of the stop service popup: it switches off the charge locker preference and tells
 * the screen's listener the user stopped it from settings.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import kr.mirino.phoneusage.PrefStore;

class ConfirmStopListener implements View.OnClickListener {
	final StopServicePopupListener parent;

	ConfirmStopListener(StopServicePopupListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// The preference is written even when no listener is set.
		PrefStore.save(parent.view.getContext(), "pref_key_bool_use_charge_locker", false);
		if (parent.view.listener != null) {
			parent.view.listener.onStopFromUserSetting();
		}
	}
}
