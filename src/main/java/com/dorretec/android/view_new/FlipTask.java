/*
 * Performs one card flip between the view's front and back panels. showingBack picks the incoming
 * panel: its ad view gets a fresh image and change settings, the other panel is hidden, and a 500
 * ms decelerating 3D rotation starts. The view's animationListener handles the end of that
 * rotation. On the back side, skipFlip shows the panel without animating and does the listener's
 * toggle and timer restart here.
 */
package com.dorretec.android.view_new;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.dorretec.android.view_old.Flip3DAnimation;

class FlipTask implements Runnable {
    final AdView_new view;

    FlipTask(AdView_new view) {
        this.view = view;
    }

    public void run() {
        Flip3DAnimation rotation;
        // Both directions pivot on frontView's centre; a 320x50 panel gives (160, 25).
        float centerX = ((float) this.view.frontView.getWidth()) / 2.0f;
        float centerY = ((float) this.view.frontView.getHeight()) / 2.0f;
        // showingBack true brings in the back panel. The end listener toggles the flag afterwards,
        // so the next run brings in the other side.
        if (this.view.showingBack) {
            if (this.view.backAdView != null) {
                this.view.backAdView.setSDKImageDraw(this.view.sdkImage);
                this.view.backAdView.setChangeType(this.view.bitmapDrawable, this.view.changeParam1, this.view.changeParam2);
                this.view.backAdView.bringToFront();
            }
            this.view.frontView.setVisibility(View.GONE);
            this.view.backView.setVisibility(View.VISIBLE);
            this.view.backView.bringToFront();
            // The rotation goes from -90 to 0 degrees, so the incoming panel turns from edge-on to
            // flat; the front branch uses the same angles.
            rotation = new Flip3DAnimation(-90.0f, 0.0f, centerX, centerY);
        } else {
            if (this.view.frontAdView != null) {
                this.view.frontAdView.setSDKImageDraw(this.view.sdkImage);
                this.view.frontAdView.setChangeType(this.view.bitmapDrawable, this.view.changeParam1, this.view.changeParam2);
                this.view.frontAdView.bringToFront();
            }
            this.view.backView.setVisibility(View.GONE);
            this.view.frontView.setVisibility(View.VISIBLE);
            this.view.frontView.bringToFront();
            rotation = new Flip3DAnimation(-90.0f, 0.0f, centerX, centerY);
        }
        rotation.setDuration(500);
        // Fill-after keeps the final 0-degree transform in place once the animation ends.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.setAnimationListener(this.view.animationListener);
        // flipPending is cleared before the animation starts. The end listener then toggles sides,
        // unless the flag is set again while the animation runs.
        this.view.flipPending = false;
        if (this.view.showingBack) {
            // When skipFlip is set, no animation starts and the end listener never fires. So the
            // toggle and SetRotateTimer below stand in for it, and skipFlip is consumed.
            if (!this.view.skipFlip) {
                this.view.backView.startAnimation(rotation);
                return;
            }
            this.view.skipFlip = false;
            if (this.view.showingBack) {
                this.view.showingBack = false;
            } else {
                this.view.showingBack = true;
            }
            this.view.SetRotateTimer();
            return;
        }
        this.view.frontView.startAnimation(rotation);
    }
}
