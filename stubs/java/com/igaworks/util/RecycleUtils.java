// Replacement for the igaworks SDK's view recycler (not served): unbinds drawables and listeners down a view tree.
package com.igaworks.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class RecycleUtils {
	public static void recursiveRecycle(View root) {
		if (root == null)
			return;
		if (root.getBackground() != null)
			root.getBackground().setCallback(null);
		root.setBackgroundDrawable(null);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++)
				recursiveRecycle(group.getChildAt(i));
			if (!(root instanceof AdapterView))
				group.removeAllViews();
		}
		if (root instanceof ImageView)
			((ImageView) root).setImageDrawable(null);
	}
}
