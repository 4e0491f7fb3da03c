/*
 * Shows an ad's image as a clickable HTML page in a WebView inside AdView.
 */
package com.calbevik.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

class AdRenderer {
  private AdView adView;

  private WebView webView = null;

  private AdRequester requester;

  private AdData currentAd = null;
  
  Context context;
  
  AdController controller;

  public AdRenderer(Context context, AdView adView, AdRequester requester, AdController controller) {
    this.context = context;
    this.adView = adView;
    this.requester = requester;
    this.controller = controller;
  }

  /**
   * Height in pixels is height × scaledDensity, rounded: a 50-high slot at 2.0 gives (int)(0.5 +
   * 100) = 100. Initial scale is 100 − xdpi / width × height: xdpi 320, width 320 and height 50
   * give 100 − 50 = 50.
   */
  private WebView createWebView(int actualWidth, int actualHeight) {
    WebView wv = new WebView(this.context);
    wv.getSettings().setJavaScriptEnabled(true);
    wv.setBackgroundColor(Color.TRANSPARENT);
    wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    wv.setVerticalScrollbarOverlay(true);
    wv.setVisibility(WebView.VISIBLE);
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){ // software layer on Honeycomb and above
      wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    WindowManager wm = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics display_metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(display_metrics);
    int h1 = (int)(0.5f + actualHeight * display_metrics.scaledDensity);
    int s = (int)(100f - display_metrics.xdpi / actualWidth * actualHeight);
    wv.setInitialScale(s);
    wv.setWebViewClient(new AdWebViewClient(this));
    // The view fills the width and only the height is fixed.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h1);
    adView.addView(wv, params);
    return wv;
  }

  private void removeWebView()
  {
    this.adView.removeView(this.webView);
  }

  private void loadHtml(AdData ad) {
    String encoded = new String(Base64.encode(ad.imageData, Base64.DEFAULT));
    // The image is embedded as a base64 data URI typed by ad.label and sized to the slot. It is
    // wrapped in a link to buildRenderUrl, which AdWebViewClient opens outside the WebView.
    String data_url = String.format("<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale = 1.0\" /></head><body style=\"text-align:center;margin:0;padding:0;\"><a href=\"%s\"><img src=\"%s\" width=\"%d\" height=\"%d\" /></a></body></html>", new Object[] { this.requester.buildRenderUrl(ad), String.format("data:%s;base64,%s", new Object[] { ad.label, encoded }), Integer.valueOf(ad.slot.width), Integer.valueOf(ad.slot.height) });
    this.webView.loadDataWithBaseURL("", data_url, "text/html", "UTF-8", "");
    this.webView.getSettings().setUseWideViewPort(true);
  }

  /**
   * Reuses the current WebView only while the slot size matches the last ad's; otherwise the old
   * view is removed from adView before a new one is added.
   */
  public void render(AdData ad) {
    if ( this.webView == null || this.currentAd == null ||
        (this.currentAd.slot.width != ad.slot.width) || (this.currentAd.slot.height != ad.slot.height) ) {
      if (this.webView != null) {
        removeWebView();
        this.webView = null;
      }
      this.webView = createWebView(ad.slot.width, ad.slot.height);
    }
    loadHtml(ad);
    this.currentAd = ad;
  }
}
