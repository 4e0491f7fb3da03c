// Stand-in for Google Mobile Ads (Play services, not served): a native express view that, like the
// banner stand-in AdView, loads nothing and reports "no fill" on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
	public NativeExpressAdView(Context context) {
		super(context);
	}
}
