/*
 * Banner container view that creates an AdController for one slot and drives it from Android
 * lifecycle events. It is built either in code with a slot id and test flag, or from XML, where
 * slotId, isTest and autoStart are read as unprefixed attributes. While attached to a window it
 * listens for screen-off and user-present broadcasts, and it forwards every window visibility
 * change to the controller.
 */
package com.calbevik.banner;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class AdView extends RelativeLayout {
    private final String tag = AdView.class.getName();
    
    private Context context;
    AdController adController;
    private BroadcastReceiver screenReceiver;
    
    // Always throws, so a view without a slot id is rejected right after the superclass is
    // constructed.
    public AdView(Context context) {
        super(context);
        throw new IllegalArgumentException("Please use other constructor to set slotId and isTest.");
    }
    
    public AdView(Context context, String slotId, boolean isTest) {
        super(context);
        init(context, slotId, isTest, false);
    }
    
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null namespace reads the unprefixed slotId attribute; if that attribute is absent,
        // init throws.
        String slotId = attrs.getAttributeValue(null, "slotId");
        boolean isTest = attrs.getAttributeBooleanValue(null, "isTest", false);
        boolean autoStart = attrs.getAttributeBooleanValue(null, "autoStart", false);
        init(context, slotId, isTest, autoStart);
    }

    // Shared by both working constructors. With autoStart, an ad load begins during construction,
    // before the view is attached.
    private void init(Context context, String slotId, boolean isTest, boolean autoStart) {
        if (slotId == null)
            throw new IllegalArgumentException("slotId for " + getClass().getName() + " must not be null.");
        this.context = context;
        
        adController = new AdController(context, this, slotId, isTest);
        // Color value zero is fully transparent, so only the ad content shows.
        setBackgroundColor(0);
        
        if (autoStart)
            startAd();
    }

    public void setAdListener(AdListener adListener) {
        adController.setListener(adListener);
    }
    
    public void startAd() {
        adController.loadAd();
    }
    
    // track screen off / user present while attached, and window visibility.
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Does not carry ACTION_SCREEN_ON action, but ACTION_USER_PRESENT, meaning the user is present. User Present means the screen already on.
        filter.addAction(Intent.ACTION_USER_PRESENT);
        
        // to carry reference to the view instance
        screenReceiver = new ScreenReceiver(this);
        
        context.registerReceiver(screenReceiver, filter);
    }
    
    // unregisterReceiver throws when the receiver is not registered; such exceptions are ignored
    // here.
    private void unregisterScreenReceiver() {
        try {
            context.unregisterReceiver(screenReceiver);
        } catch (Exception e) {
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        // The receiver is registered before super runs, and removed only after super on detach, so
        // registration spans the attached period.
        registerScreenReceiver();
        
        super.onAttachedToWindow();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        unregisterScreenReceiver();
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        
        // Any value other than VISIBLE, whether INVISIBLE or GONE, tells the controller the view
        // is hidden.
        if (visibility == VISIBLE) {
            adController.setVisible(true);
        } else {
            adController.setVisible(false);
        }
    }
}
