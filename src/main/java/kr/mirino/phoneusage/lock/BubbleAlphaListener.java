package kr.mirino.phoneusage.lock;

import android.view.animation.Animation;

/**
 * The fade needs no end step; the translate listener restarts the bubble.
 */
class BubbleAlphaListener implements Animation.AnimationListener {

	final ChargeScreenLockView owner;

	BubbleAlphaListener(ChargeScreenLockView owner) {
		this.owner = owner;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
