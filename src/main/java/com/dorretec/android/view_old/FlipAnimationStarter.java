/*
 * Swaps which of the view's two animation layouts is shown and flips the newly visible one into
 * view with a quarter-turn 3D rotation. useFirstLayout selects the target: when true, the second
 * banner and layout receive the new drawable and texts; otherwise the first do. The animation
 * listener normally finishes the cycle. For an instant switch to the second layout, this code
 * toggles the layout flag and restarts the rotate timer itself, without animating.
 */
package com.dorretec.android.view_old;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * @internal
 * 배너 갱신 플립 애니메이션
 * @see BannerAdView#instantAnimation
 * @see BannerAdView#animationListener
 */
class FlipAnimationStarter implements Runnable {
	final BannerAdView adView;
	
	FlipAnimationStarter(BannerAdView aThis) {
		this.adView = aThis;
	}
	
	@Override
	public void run() {
		
		// Both branches pivot on the centre of animLayout1; for example, a 320×50 layout pivots at
		// (160, 25).
		final float centerX = adView.animLayout1.getWidth() /  2.0F;
		final float centerY = adView.animLayout1.getHeight() /  2.0F;
		
		Flip3DAnimation palliativeAnimation;
		if(adView.useFirstLayout) {
			if (adView.secondBanner != null) {
				adView.secondBanner.setSDKImageDraw(adView.bannerDrawable);
				adView.secondBanner.setChangeType(adView.changeDrawable,adView.titleText,adView.contentText);
				adView.secondBanner.bringToFront();
			}
			adView.animLayout1.setVisibility(View.GONE);
			adView.animLayout2.setVisibility(View.VISIBLE);
			adView.animLayout2.bringToFront();
			// Rotating from -90 to 0 degrees about the Y axis turns the layout from edge-on to
			// face-on.
			palliativeAnimation = new Flip3DAnimation(-90, 0, centerX, centerY);
		}else{
			if (adView.firstBanner != null) {
				adView.firstBanner.setSDKImageDraw(adView.bannerDrawable);
				adView.firstBanner.setChangeType(adView.changeDrawable,adView.titleText,adView.contentText);
				adView.firstBanner.bringToFront();
			}
			adView.animLayout2.setVisibility(View.GONE);
			adView.animLayout1.setVisibility(View.VISIBLE);
			adView.animLayout1.bringToFront();
			palliativeAnimation = new Flip3DAnimation(-90, 0, centerX, centerY);
		}
		
		palliativeAnimation.setDuration(500L);
		palliativeAnimation.setFillAfter(true);
		palliativeAnimation.setInterpolator(new DecelerateInterpolator());
		palliativeAnimation.setAnimationListener(adView.animationListener);
		
		// Cleared before the animation starts, so the end listener takes its toggle-and-timer path
		// instead of posting another reload.
		adView.readyToFlip = false;				
		
		if(adView.useFirstLayout) {
			// instantAnimation only matters when switching to the second layout. It is used once
			// and reset here, and the toggle is done in place of the listener.
			if(!adView.instantAnimation){
				adView.animLayout2.startAnimation(palliativeAnimation);	
			}
			else{
				adView.instantAnimation = false;
				if(adView.useFirstLayout) {
					adView.useFirstLayout = false;
				} else {
					adView.useFirstLayout = true;
				}
				adView.SetRotateTimer();  // 3. 로테이트 타머 설정
			}
		} else {
			adView.animLayout1.startAnimation(palliativeAnimation);	
		}
	}// run() ---

}
