/*
 * On each message, unless loading was stopped, raises LockAdView's refresh and fail counters and
 * asks it for the next ad.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

class AdRefreshHandlerCallback implements Handler.Callback {
    final LockAdView adView;

    AdRefreshHandlerCallback(LockAdView adView) {
        this.adView = adView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // ChargeAdLoader reads adRefreshCount and drops its cached campaign list once the count
        // reaches 30.
        if (!adView.adLoadStopped) {
            //정상 작동시.
            adView.adRefreshCount++;
            adView.adFailCount++;
            adView.loadNextAd(true);
        }

        return false;
    }
}
