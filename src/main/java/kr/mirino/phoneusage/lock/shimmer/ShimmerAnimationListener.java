/*
 * Ends a shimmer sweep started by AnimationStarter. When the animator finishes, it switches
 * shimmering off on the same view and asks for a redraw on the next animation frame, using
 * postInvalidate below API 16 because postInvalidateOnAnimation does not exist there. It then
 * clears the animator kept in the shared ShimmerAnimator, and start, cancel and repeat do nothing.
 */
package kr.mirino.phoneusage.lock.shimmer;

import android.animation.Animator;
import android.os.Build;

class ShimmerAnimationListener implements Animator.AnimatorListener {

    final AnimationStarter starter;

    ShimmerAnimationListener(AnimationStarter starter) {
        this.starter = starter;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        ((Shimmerable) starter.view).setShimmering(false);
        if (Build.VERSION.SDK_INT < 16) {
            starter.view.postInvalidate();
        } else {
            starter.view.postInvalidateOnAnimation();
        }
        starter.animation.animator = null;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
