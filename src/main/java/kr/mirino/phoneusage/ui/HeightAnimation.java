package kr.mirino.phoneusage.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows or shrinks a view's layout height from one value to another.
 */
public class HeightAnimation extends Animation {
	private final View view;
	private final int from;
	private final int to;

	public HeightAnimation(View view, int from, int to) {
		this.view = view;
		this.from = from;
		this.to = to;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		view.getLayoutParams().height = (int) (from + (to - from) * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
