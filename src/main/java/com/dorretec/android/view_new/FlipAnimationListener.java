/*
 * Handles the end of each flip animation. If flipPending is set, it posts flipTask again and
 * leaves showingBack untouched. Otherwise it toggles showingBack and restarts the rotate timer
 * through SetRotateTimer.
 */
package com.dorretec.android.view_new;

import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {
    final AdView_new view;

    FlipAnimationListener(AdView_new view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        if (this.view.flipPending) {
            this.view.frontView.post(this.view.flipTask);
        } else {
            if (this.view.showingBack) {
                this.view.showingBack = false;
            } else {
                this.view.showingBack = true;
            }
            this.view.SetRotateTimer();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
