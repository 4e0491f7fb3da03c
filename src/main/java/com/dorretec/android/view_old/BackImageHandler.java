/*
 * Sets the Drawable carried in a message as the web banner's background image and redraws the view
 * on the given looper's thread.
 */
package com.dorretec.android.view_old;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class  BackImageHandler extends Handler
{
	final BannerAdView adView;

    BackImageHandler(BannerAdView aThis, Looper looper)
    {
        super(looper);
        this.adView = aThis;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
    	if(msg == null)
    		return;

    	// obj must be a Drawable or null; any other type throws ClassCastException.
    	Drawable sImgDraw = (Drawable) msg.obj;
    	
        if (sImgDraw != null && adView.webBanner != null) {
        	adView.webBanner.setBackImage(sImgDraw);
        	adView.invalidate();
    	}
    }
}
