/*
 * Applies a downloaded background image on the Looper given at construction: a message carrying a
 * Drawable in obj is handed to the view's backImage, and the view is then invalidated so it
 * redraws.
 */
package com.dorretec.android.view_new;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BackImageHandler extends Handler {
    final AdView_new view;

    BackImageHandler(AdView_new view, Looper looper) {
        super(looper);
        this.view = view;
    }

    public void handleMessage(Message msg) {
        if (msg != null) {
            // msg.obj must be a Drawable or null; any other type throws ClassCastException here.
            Drawable drawable = (Drawable) msg.obj;
            if (drawable != null && this.view.backImage != null) {
                this.view.backImage.setBackImage(drawable);
                this.view.invalidate();
            }
        }
    }
}
