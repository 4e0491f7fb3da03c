/*
 * Hides the settings layout and shows the stop service popup. It binds the left button to hide the
 * popup and the right button to switch the charge locker off, attaching both listeners again on
 * each click.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

import demo.galmoori.datausage.R;

class StopServicePopupListener implements View.OnClickListener {
	final ChargeScreenLockView view;

	StopServicePopupListener(ChargeScreenLockView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.settingLayout.setVisibility(View.GONE);
		view.findViewById(R.id.layout_stop_service_popup).setVisibility(View.VISIBLE);
		view.findViewById(R.id.left_btn).setOnClickListener(new HideStopPopupListener(this));
		view.findViewById(R.id.right_btn).setOnClickListener(new ConfirmStopListener(this));
	}
}
