package kr.mirino.phoneusage.lock.shimmer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that hands all shimmer state to a ShimmerHelper built on its own text paint, like
 * ShimmerButton.
 */
public class ShimmerTextView extends TextView implements Shimmerable {

    private ShimmerHelper helper;

    public ShimmerTextView(Context context) {
        super(context);
        helper = new ShimmerHelper(this, getPaint(), null);
        helper.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new ShimmerHelper(this, getPaint(), attrs);
        helper.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = new ShimmerHelper(this, getPaint(), attrs);
        helper.setPrimaryColor(getCurrentTextColor());
    }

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
        if (helper != null)
            helper.setup();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (helper != null)
            helper.onDraw();
        super.onDraw(canvas);
    }
}
