// Replacement for daum adam's crash reporter (not served): logs what it is given and sends nothing.
package net.daum.adam.common.report;

import android.util.Log;

public class CrashReporter {
	private static final CrashReporter instance = new CrashReporter();

	public static CrashReporter getInstance() {
		return instance;
	}

	public void report(Throwable t) {
		Log.w("AdamCrashReporter", String.valueOf(t), t);
	}
}
