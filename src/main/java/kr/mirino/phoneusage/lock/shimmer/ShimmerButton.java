/*
 * A Button whose text can be drawn with a moving shimmer. Every Shimmerable call is forwarded to a
 * ShimmerHelper, which holds the state and shares the button's text paint. The button keeps the
 * helper's primary color equal to its current text color and reruns the helper's setup on each
 * size change. On each draw it lets the helper act on the paint just before the normal text
 * drawing.
 */
package kr.mirino.phoneusage.lock.shimmer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

public class ShimmerButton extends Button implements Shimmerable {

    private ShimmerHelper helper;

    public ShimmerButton(Context context) {
        super(context);
        // The helper wraps this button's own text paint, so any change it makes to that paint
        // shows up when Button draws its text.
        helper = new ShimmerHelper(this, getPaint(), null);
        helper.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new ShimmerHelper(this, getPaint(), attrs);
        helper.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = new ShimmerHelper(this, getPaint(), attrs);
        helper.setPrimaryColor(getCurrentTextColor());
    }

    /**
     * AnimationStarter drives this getter and setter through ObjectAnimator by the property name
     * gradientX, so their names must stay as they are.
     */
    @Override
    public float getGradientX() {
        return helper.getGradientX();
    }

    @Override
    public void setGradientX(float gradientX) {
        helper.setGradientX(gradientX);
    }

    @Override
    public boolean isShimmering() {
        return helper.isShimmering();
    }

    @Override
    public void setShimmering(boolean shimmering) {
        helper.setShimmering(shimmering);
    }

    @Override
    public boolean isSetUp() {
        return helper.isSetUp();
    }

    @Override
    public void setAnimationSetupCallback(ShimmerHelper.AnimationSetupCallback callback) {
        helper.setAnimationSetupCallback(callback);
    }

    @Override
    public int getPrimaryColor() {
        return helper.getPrimaryColor();
    }

    @Override
    public void setPrimaryColor(int primaryColor) {
        helper.setPrimaryColor(primaryColor);
    }

    @Override
    public int getReflectionColor() {
        return helper.getReflectionColor();
    }

    @Override
    public void setReflectionColor(int reflectionColor) {
        helper.setReflectionColor(reflectionColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The Button constructor can call this override before helper has been assigned, so the
        // null check stops an early call from throwing; the constructors then seed the primary
        // color themselves.
        if (helper != null)
            helper.setPrimaryColor(getCurrentTextColor());
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (helper != null)
            helper.setPrimaryColor(getCurrentTextColor());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setup runs again on every size change, including the first layout from zero size.
        if (helper != null)
            helper.setup();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The helper runs before super.onDraw so that whatever it sets on the shared paint applies
        // to the text drawn in this frame.
        if (helper != null)
            helper.onDraw();
        super.onDraw(canvas);
    }

}
