package com.dorretec.android.view_old;

import android.view.animation.Animation;

/**
 * @internal
 * 배너 갱신 애니메이션
 * @see {@link android.view.animation.Animation.AnimationListener}
 */
class FlipAnimationListener implements Animation.AnimationListener {
	/**
	 * Ends a flip either by running the pending reload or by swapping the active layout and
	 * restarting rotation.
	 */
	final BannerAdView adView;
	
	FlipAnimationListener(BannerAdView aThis) {
		this.adView = aThis;
	}
	
	// 화면전환 되면서 보이는 애니메이션
	/*
	 * (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// A reload requested during the flip runs now, so the layout is not swapped here.
		if(adView.readyToFlip) {
			adView.animLayout1.post(adView.reloadRunnable);
		} else {
			// 다음에 쓸 레이아웃을 바꾼다.
			if(adView.useFirstLayout) {
				adView.useFirstLayout = false;
			} else {
				adView.useFirstLayout = true;
			}
			adView.SetRotateTimer();  // 3. 로테이트 타머 설정
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
