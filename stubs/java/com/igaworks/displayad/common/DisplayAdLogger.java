// Stand-in for the igaworks display-ad SDK's logger (not served): logs when forced or in debug mode.
package com.igaworks.displayad.common;

import android.util.Log;

import com.igaworks.displayad.spot.DisplayAdSpotController;

public class DisplayAdLogger {
	/** level is android.util.Log's (2 verbose, 3 debug, ...). */
	public void log(String tag, String message, int level, boolean force) {
		if (force || DisplayAdSpotController.debugMode) {
			Log.println(level, tag, String.valueOf(message));
		}
	}
}
