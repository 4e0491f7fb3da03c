/*
 * Handler callback holding a LockAdView that takes no action on any message it receives.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

// 메시지를 받아도 따로 하는 동작은 없음.
class AdMessageIgnoreHandlerCallback implements Handler.Callback {
    final LockAdView adView;

    AdMessageIgnoreHandlerCallback(LockAdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
        }

        // Returning false lets the Handler still run its own handleMessage.
        return false;
    }
}
