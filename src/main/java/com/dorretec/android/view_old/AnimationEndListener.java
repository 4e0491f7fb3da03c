package com.dorretec.android.view_old;

import android.view.animation.Animation;

/**
 * Listener of the corner logo's animation on a banner; the logo keeps its end state
 * (setFillAfter), so there is nothing to do at either end.
 */
class AnimationEndListener implements Animation.AnimationListener {
	final BannerAdView.BannerLayout layout;

	AnimationEndListener(BannerAdView.BannerLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
