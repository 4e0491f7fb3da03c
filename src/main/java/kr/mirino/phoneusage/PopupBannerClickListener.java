/*
 * Click handler for the popup banner image that opens the stored popup URL in a browser, then
 * reports it to the banner's listener if one is set.
 */
package kr.mirino.phoneusage;

import android.view.View;

class PopupBannerClickListener implements View.OnClickListener {

    final AdBannerView banner;
    final String url;

    PopupBannerClickListener(AdBannerView banner, String url) {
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
