package kr.mirino.phoneusage.lock;

import android.view.View;
import android.widget.FrameLayout;

class CaulyShowRunnable implements Runnable {
    final AdMobBannerListener showRunnable;

    CaulyShowRunnable(AdMobBannerListener showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public void run() {
        if (showRunnable.adView.adListener != null) {
            showRunnable.adView.adListener.onReceivedAd(true, showRunnable.adView.adSequence[showRunnable.adView.adSequenceIndex]);
        }

        showRunnable.adView.setVisibility(View.VISIBLE);

        showRunnable.adView.setBannerLayout();

        showRunnable.adView.addView(showRunnable.adView.admobBannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
