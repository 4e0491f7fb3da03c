/*
 * Redraws the banner view whenever any message reaches it on its looper, ignoring the message
 * content.
 */
package com.dorretec.android.view_old;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InvalidateHandler extends Handler {
	final BannerAdView adView;

    InvalidateHandler(BannerAdView aThis, Looper looper) {
        super(looper);
        this.adView = aThis;
    }

    @Override
    public void handleMessage(Message msg) {
    	adView.invalidate();
    }
}
