/*
 * When a message arrives, detaches the Cauly native view from LockAdView and reports a failed ad
 * to the listener; if no view is attached, nothing happens.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

class AdRemoveHandlerCallback implements Handler.Callback {
    final LockAdView adView;

    AdRemoveHandlerCallback(LockAdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (adView.caulyNativeView != null && adView.caulyNativeView.getParent() != null) {
            try {
                adView.removeView(adView.caulyNativeView);

                if (adView.adListener != null) {
                    adView.adListener.onFailedAd();
                }
            } catch (Exception ignored) {
            }
            // The field is cleared even when removal or the listener threw, since the catch
            // swallows every exception.
            adView.caulyNativeView = null;
        }

        return false;
    }
}
