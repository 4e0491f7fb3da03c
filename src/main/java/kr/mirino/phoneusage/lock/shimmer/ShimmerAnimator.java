package kr.mirino.phoneusage.lock.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Runs the gradientX animation of a Shimmerable view, once the view has its size.
 */
public class ShimmerAnimator {

    // 0: left to right, 1: right to left
    int direction = 0;
    ObjectAnimator animator;
    int repeatCount = ValueAnimator.INFINITE;
    long duration = 1000;
    long startDelay = 0;
    Animator.AnimatorListener animatorListener;

    public ShimmerAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public <V extends View & Shimmerable> void start(V shimmerView) {
        // A running animation is left as it is.
        if (animator != null && animator.isRunning()) {
            return;
        }

        Runnable animate = new AnimationStarter(this, shimmerView);

        if (shimmerView.isSetUp()) {
            animate.run();
        } else {
            shimmerView.setAnimationSetupCallback(new RunnableSetupCallback(this, animate));
        }
    }
}
