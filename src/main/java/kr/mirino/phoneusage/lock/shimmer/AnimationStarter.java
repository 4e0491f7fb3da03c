/*
 * Starts one gradient sweep across a Shimmerable view. run() switches shimmering on and builds an
 * ObjectAnimator on the view's gradientX property that spans the view's width. It takes repeat
 * count, duration, start delay and an optional extra listener from the shared ShimmerAnimator,
 * stores the animator there and starts it, and the attached ShimmerAnimationListener undoes that
 * state when the sweep ends.
 */
package kr.mirino.phoneusage.lock.shimmer;

import android.animation.ObjectAnimator;
import android.view.View;

class AnimationStarter implements Runnable {

    final ShimmerAnimator animation;
    final View view;

    AnimationStarter(ShimmerAnimator animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    public void run() {
        ((Shimmerable) view).setShimmering(true);

        // direction 1 runs the gradient from right to left
        if (animation.direction == 1) {
            // For a view 300 pixels wide, direction 1 runs gradientX from 300 to 0 and any other
            // value runs it from 0 to 300. The width is read when run executes, so a view that has
            // not been laid out yet gets a sweep of zero length.
            animation.animator = ObjectAnimator.ofFloat(view, "gradientX",
                    view.getWidth(), 0);
        } else {
            animation.animator = ObjectAnimator.ofFloat(view, "gradientX", 0,
                    view.getWidth());
        }

        animation.animator.setRepeatCount(animation.repeatCount);
        animation.animator.setDuration(animation.duration);
        animation.animator.setStartDelay(animation.startDelay);
        animation.animator
                .addListener(new ShimmerAnimationListener(this));

        if (animation.animatorListener != null) {
            animation.animator.addListener(animation.animatorListener);
        }

        animation.animator.start();
    }
}
