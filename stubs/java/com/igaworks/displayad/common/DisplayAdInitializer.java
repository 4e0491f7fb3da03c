// Stand-in for the igaworks display-ad SDK's initializer (not served): sets up and releases its image loader.
package com.igaworks.displayad.common;

import android.content.Context;

public class DisplayAdInitializer {
	public static void init(Context context) {
		ImageLoader.init(context);
	}

	public static void release() {
		ImageLoader.release();
	}
}
