// Stand-in for the igaworks display-ad SDK's banner container (not served): a LinearLayout the banner goes in.
package com.igaworks.displayad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BannerContainerView extends LinearLayout {
	public BannerContainerView(Context context) {
		super(context);
	}

	public BannerContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
