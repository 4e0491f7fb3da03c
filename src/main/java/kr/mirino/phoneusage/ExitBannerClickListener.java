/*
 * Click handler for the exit banner image that opens the stored URL in a browser, then reports the
 * same URL to the banner's listener if one is set.
 */
package kr.mirino.phoneusage;

import android.view.View;

class ExitBannerClickListener implements View.OnClickListener {

    final AdBannerView banner;
    final String url;

    ExitBannerClickListener(AdBannerView banner, String url) {
        this.banner = banner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        BrowserLauncher.openBrowser(banner.mContext, url);
        if (banner.listener != null) {
            banner.listener.onExitBannerClick(url);
        }
    }
}
