package kr.mirino.phoneusage.lock.shimmer;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shimmer state of one view: a gradient primary -> reflection -> primary over the view width,
 * moved along x by gradientX while shimmering.
 */
public class ShimmerHelper {

    public interface AnimationSetupCallback {
        void onSetupAnimation(View target);
    }

    private static final int DEFAULT_REFLECTION_COLOR = Color.WHITE;

    private final View view;
    private final Paint paint;

    private float gradientX;
    private LinearGradient linearGradient;
    private final Matrix linearGradientMatrix = new Matrix();

    private int primaryColor;
    private int reflectionColor = DEFAULT_REFLECTION_COLOR;

    private boolean isShimmering;
    private boolean isSetUp;
    private AnimationSetupCallback callback;

    public ShimmerHelper(View view, Paint paint, AttributeSet attributeSet) {
        this.view = view;
        this.paint = paint;
    }

    public float getGradientX() {
        return gradientX;
    }

    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        view.invalidate();
    }

    public boolean isShimmering() {
        return isShimmering;
    }

    public void setShimmering(boolean isShimmering) {
        this.isShimmering = isShimmering;
    }

    public boolean isSetUp() {
        return isSetUp;
    }

    public void setAnimationSetupCallback(AnimationSetupCallback callback) {
        this.callback = callback;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        if (isSetUp) {
            resetLinearGradient();
        }
    }

    public int getReflectionColor() {
        return reflectionColor;
    }

    public void setReflectionColor(int reflectionColor) {
        this.reflectionColor = reflectionColor;
        if (isSetUp) {
            resetLinearGradient();
        }
    }

    private void resetLinearGradient() {
        linearGradient = new LinearGradient(-view.getWidth(), 0, 0, 0,
                new int[]{primaryColor, reflectionColor, primaryColor},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }

    /**
     * Called on every size change; the first call marks the helper set up and runs the callback.
     */
    public void setup() {
        resetLinearGradient();
        if (!isSetUp) {
            isSetUp = true;
            if (callback != null) {
                callback.onSetupAnimation(view);
            }
        }
    }

    public void onDraw() {
        if (isShimmering) {
            if (paint.getShader() == null) {
                paint.setShader(linearGradient);
            }
            linearGradientMatrix.setTranslate(2 * gradientX, 0);
            linearGradient.setLocalMatrix(linearGradientMatrix);
        } else {
            paint.setShader(null);
        }
    }
}
