/*
 * FrameLayout subclass with no behavior of its own. The one- and two-argument constructors chain
 * to the three-argument one, which passes its arguments straight to FrameLayout.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WeatherStatusView extends FrameLayout {

    public WeatherStatusView(Context context) {
        this(context,null);
    }

    public WeatherStatusView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WeatherStatusView(Context context, AttributeSet attributeSet, int layoutReference) {
        super(context, attributeSet, layoutReference);
    }
}
