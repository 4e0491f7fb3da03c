/*
 * Adapts a Runnable to ShimmerHelper's setup callback: onSetupAnimation runs the stored action and
 * does not pass the target view to it.
 */
package kr.mirino.phoneusage.lock.shimmer;

import android.view.View;

class RunnableSetupCallback implements ShimmerHelper.AnimationSetupCallback {

    final ShimmerAnimator animation;
    final Runnable action;

    RunnableSetupCallback(ShimmerAnimator animationShimmerAnimationBuilder,
                          Runnable action) {
        this.animation = animationShimmerAnimationBuilder;
        this.action = action;
    }

    public void onSetupAnimation(View target) {
        action.run();
    }

}
