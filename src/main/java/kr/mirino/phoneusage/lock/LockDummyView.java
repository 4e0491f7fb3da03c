package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Empty spacer that keeps the scroll room under the ad; its height is set from ChargeScreenLockView.
 */
public class LockDummyView extends View {

    public LockDummyView(Context context) {
        this(context, null);
    }

    public LockDummyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LockDummyView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
