/*
 * Creates one bubble per message and starts its animation. If a theme is loaded, it adds either an
 * ImageView showing the theme's bubble drawable, chosen by the Integer in message.obj, or a
 * CircleView tinted with the theme's bubble color to inChargeLayout. It then hands the
 * BubbleContainer to owner.animateBubble. With no theme loaded, the container reaches
 * animateBubble with neither view set.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Adds a bubble view (theme image or colored circle) to the charge layout and starts its animation.
 */
class BubbleEffectCallback implements Handler.Callback {

    final ChargeScreenLockView owner;

    BubbleEffectCallback(ChargeScreenLockView owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        ChargeScreenLockView.BubbleContainer viewPair = owner.new BubbleContainer();

        if(owner.themeConfig.isThemeLoaded()) {
            if(owner.themeConfig.useBubbleFromImage()){
                // message.obj must hold an Integer on this path, or the cast throws.
                int bubbleNumber = (Integer) message.obj;
                viewPair.iconView = new ImageView(owner.getContext());
                viewPair.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                viewPair.iconView.setImageDrawable(owner.themeConfig.getDrawableBubbleEffect(bubbleNumber));
                owner.inChargeLayout.addView(viewPair.iconView);
            } else {
                viewPair.circleView = new CircleView(owner.getContext());
                viewPair.circleView.setColor(owner.themeConfig.getBubbleEffectColor());
                owner.inChargeLayout.addView(viewPair.circleView);
            }
        }

        owner.animateBubble(viewPair);
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
