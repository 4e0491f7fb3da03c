package kr.mirino.phoneusage.lock;

import android.os.Message;
import android.view.animation.Animation;

/**
 * When a bubble has risen, its view is removed and a new bubble is queued.
 */
class BubbleTranslateListener implements Animation.AnimationListener {

	final ChargeScreenLockView owner;
	final ChargeScreenLockView.BubbleContainer holder;

	BubbleTranslateListener(ChargeScreenLockView owner, ChargeScreenLockView.BubbleContainer holder) {
		this.owner = owner;
		this.holder = holder;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		owner.post(new Runnable() {
			public void run() {
				if (holder.iconView != null) owner.inChargeLayout.removeView(holder.iconView);
				if (holder.circleView != null) owner.inChargeLayout.removeView(holder.circleView);
			}
		});
		// the next bubble starts after a pause, like the first ones
		Message msg = new Message();
		msg.obj = (int) (Math.random() * 3);
		owner.bubbleHandler.sendMessageDelayed(msg, (int) (Math.random() * 8000) + 100);
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
