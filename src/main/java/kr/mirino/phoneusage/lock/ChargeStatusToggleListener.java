/*
 * Toggles the charge status popup. A click hides it when it is visible; otherwise it shows it and
 * hides the trickle charge popup, so opening this one closes the other.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import demo.galmoori.datausage.R;

class ChargeStatusToggleListener implements View.OnClickListener {
	final ChargeScreenLockView view;

	ChargeStatusToggleListener(ChargeScreenLockView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.findViewById(R.id.layout_charge_status_popup).getVisibility() == View.VISIBLE) {
			view.findViewById(R.id.layout_charge_status_popup).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.layout_charge_status_popup).setVisibility(View.VISIBLE);
			view.findViewById(R.id.layout_trickle_charge_status_popup).setVisibility(View.GONE);
		}
	}
}
