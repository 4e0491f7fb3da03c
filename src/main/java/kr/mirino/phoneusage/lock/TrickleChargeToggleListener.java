/*
 * Toggles the trickle charge popup. A click hides it when it is visible; otherwise it hides the
 * charge status popup and shows this one, so opening one of the two closes the other.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import demo.galmoori.datausage.R;

class TrickleChargeToggleListener implements View.OnClickListener {
	final ChargeScreenLockView view;

	TrickleChargeToggleListener(ChargeScreenLockView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.findViewById(R.id.layout_trickle_charge_status_popup).getVisibility() == View.VISIBLE) {
			view.findViewById(R.id.layout_trickle_charge_status_popup).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.layout_charge_status_popup).setVisibility(View.GONE);
			view.findViewById(R.id.layout_trickle_charge_status_popup).setVisibility(View.VISIBLE);
		}
	}
}
