/*
 * Builds and shows a loaded MoPub native ad on the UI thread. It creates a fresh view, renders and
 * prepares it, reports it, hooks up the shared event listener and attaches the view.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;
import android.widget.FrameLayout;

import com.mopub.nativeads.NativeAd;

class MoPubShowRunnable implements Runnable {
    final MoPubLoadListener listener;
    final NativeAd nativeAd;

    MoPubShowRunnable(MoPubLoadListener listener, NativeAd nativeAd) {
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        // Other ad kinds are cleared only when a MoPub view exists from an earlier load.
        if (listener.adView.mopubView != null) {
            listener.adView.removeAdViewsExcept(LockAdView.KIND_MOPUB);
        }

        listener.adView.mopubView = nativeAd.createAdView(listener.adView.getContext(), null);
        nativeAd.renderAdView(listener.adView.mopubView);
        // prepare hands the rendered view to the SDK for impression and click tracking.
        nativeAd.prepare(listener.adView.mopubView);
        if (listener.adView.adListener != null) {
            listener.adView.adListener.onReceivedAd(true, listener.adView.adSequence[listener.adView.adSequenceIndex]);
        }
        listener.adView.setVisibility(View.VISIBLE);

        // Every MoPub ad shares the one listener held by LockAdView.
        nativeAd.setMoPubNativeEventListener(listener.adView.mopubEventListener);

        listener.adView.addView(listener.adView.mopubView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
