/*
 * Forwards ad view changes to the charge lock screen. A new ad kind resizes the ad layout with no
 * explicit size, and a scroll-to-top request sends empty message 0 to the screen's handler after
 * 10 ms.
 */
package kr.mirino.phoneusage.lock;

class ChargeScreenAdViewListener implements LockAdView.ViewChangeListener {
	final ChargeScreenLockView view;

	ChargeScreenAdViewListener(ChargeScreenLockView view) {
		this.view = view;
	}

	@Override
	public void onAdViewType(int type) {
		view.resizeAdLayout(type, -1, -1);
	}

	@Override
	public void onMoveScrollTop() {
		view.chargeHandler.sendEmptyMessageDelayed(0, 10);
	}
}
