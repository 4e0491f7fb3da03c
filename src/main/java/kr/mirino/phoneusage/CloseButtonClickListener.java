/*
 * Close-button handler that passes a null URL to the banner's listener, if set, so closing can be
 * told apart from an ad click.
 */
package kr.mirino.phoneusage;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
    final AdBannerView banner;

    CloseButtonClickListener(AdBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.listener != null) {
            banner.listener.onExitBannerClick(null);
        }
    }
}
