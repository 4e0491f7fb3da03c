/*
 * Builds state-dependent drawables and colour lists for views. The selector factories register
 * pressed, then selected, then an empty default state, so a view that is both pressed and selected
 * shows the pressed variant and the default catches everything else. ClickReactionDrawable wraps
 * one drawable in a LayerDrawable and tints it with a colour filter while pressed.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

public class ViewStateDrawables {

	public static StateListDrawable createDrawableSelector(Drawable normal, Drawable pressed, Drawable selected) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// StateListDrawable uses the first entry whose states match, so the empty-state default
		// must be added last or it would hide the others.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_selected }, selected);
		stateListDrawable.addState(new int[] {}, normal);
		return stateListDrawable;
	}

	public static StateListDrawable createDrawableSelector(Context context, int normal, int pressed, int selected) {
		Resources res = context.getResources();
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, res.getDrawable(pressed));
		stateListDrawable.addState(new int[] { android.R.attr.state_selected }, res.getDrawable(selected));
		stateListDrawable.addState(new int[] {}, res.getDrawable(normal));
		return stateListDrawable;
	}

	public static ColorStateList createColorSelector(int normal, int pressed, int selected) {
		// The state and colour arrays pair by index, so the colours go in pressed, selected,
		// normal order rather than parameter order.
		return new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_selected }, new int[] {} },
				new int[] { pressed, selected, normal });
	}

	public static ColorStateList createColorSelector(Context context, int normal, int pressed, int selected) {
		Resources res = context.getResources();
		return new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_selected }, new int[] {} },
				new int[] { res.getColor(pressed), res.getColor(selected), res.getColor(normal) });
	}

	public static Drawable makeClickReactionDrawable(Drawable drawable) {
		// Uses the fixed default reaction colour.
		return makeClickReactionDrawable(drawable, 0x40e66e5a);
	}

	public static Drawable makeClickReactionDrawable(Drawable drawable, int clickReactionColor) {
		// A null drawable gives null rather than an empty layer drawable.
		if (drawable == null) {
			return null;
		}
		return new ClickReactionDrawable(new Drawable[] { drawable }, clickReactionColor);
	}

	public static class ClickReactionDrawable extends LayerDrawable {

		private int reactionColor;

		public ClickReactionDrawable(Drawable[] layers, int reactionColor) {
			super(layers);
			this.reactionColor = reactionColor;
		}

		@Override
		public boolean isStateful() {
			// Reports itself as stateful so the framework sends state changes to onStateChange
			// even when the wrapped layer is not stateful.
			return true;
		}

		@Override
		protected boolean onStateChange(int[] states) {
			// The first pressed entry applies the tint with SRC_ATOP, which paints the colour only
			// over the drawable's own pixels, and returns true to ask for a redraw. Each earlier
			// non-pressed entry sets a DST filter, which leaves the drawable as it is. An empty
			// state set leaves any earlier filter in place.
			for (int state : states) {
				if (state == android.R.attr.state_pressed) {
					super.setColorFilter(reactionColor, PorterDuff.Mode.SRC_ATOP);
					return true;
				} else {
					super.setColorFilter(0, PorterDuff.Mode.DST);
				}
			}
			return super.onStateChange(states);
		}
	}
}
