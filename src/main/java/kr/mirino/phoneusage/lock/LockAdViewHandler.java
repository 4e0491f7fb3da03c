/*
 * Handler bound to a lock ad view whose handleMessage ignores every message it receives.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

class LockAdViewHandler extends Handler {
	final LockAdView adView;

	LockAdViewHandler(LockAdView adView) {
		this.adView = adView;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
