/*
 * Plain View whose only addition is setColor, which gives it a single-color oval background.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 단색 원 모양 배경 설정
	public void setColor(int color) {
		// Two equal gradient stops give a solid fill; the oval fills the view bounds, so it is a
		// circle only when the view is square.
		GradientDrawable gd = new GradientDrawable(
				 GradientDrawable.Orientation.BOTTOM_TOP, new int[] { color, color });
		gd.setShape(GradientDrawable.OVAL);
		
		setBackgroundDrawable(gd);
	}

}
