package kr.mirino.phoneusage.lock;

import android.view.View;
import android.widget.FrameLayout;

class AdMobBannerShowRunnable implements Runnable {
    final AdMobBannerListener listener;

    AdMobBannerShowRunnable(AdMobBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.adView.adListener != null) {
            listener.adView.adListener.onReceivedAd(true, listener.adView.adSequence[listener.adView.adSequenceIndex]);
        }

        listener.adView.setVisibility(View.VISIBLE);

        listener.adView.setBannerLayout();

        listener.adView.addView(listener.adView.admobBannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
