/*
 * Contract for views that can shimmer: AnimationStarter casts its target to this type to toggle
 * shimmering and animates gradientX by name, so implementations need exactly this getter and
 * setter pair.
 */
package kr.mirino.phoneusage.lock.shimmer;

public interface Shimmerable {

    float getGradientX();

    void setGradientX(float gradientX);

    boolean isShimmering();

    void setShimmering(boolean shimmering);

    boolean isSetUp();

    void setAnimationSetupCallback(ShimmerHelper.AnimationSetupCallback callback);

    int getPrimaryColor();

    void setPrimaryColor(int primaryColor);

    int getReflectionColor();

    void setReflectionColor(int reflectionColor);

}
