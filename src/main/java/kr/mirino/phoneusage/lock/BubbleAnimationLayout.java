/*
 * A RelativeLayout subclass whose three constructors chain to the platform constructor, adding no
 * state or behaviour of its own.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BubbleAnimationLayout extends RelativeLayout {

	public BubbleAnimationLayout(Context context) {
		this(context, null);
	}

	public BubbleAnimationLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleAnimationLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
