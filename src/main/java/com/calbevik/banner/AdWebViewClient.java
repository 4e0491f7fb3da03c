package com.calbevik.banner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Every navigation in the ad WebView is cancelled and opened as an external VIEW intent, then
 * reported as a click.
 */
class AdWebViewClient extends WebViewClient {
  final AdRenderer renderer;
  
  AdWebViewClient(AdRenderer renderer) {
    this.renderer = renderer;
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Uri uri = Uri.parse(url);
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    // Without an activity able to handle the URI nothing opens and no click is reported.
    try {
      renderer.context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      return true;
    }
    renderer.controller.onClick();
    // True keeps the WebView on the ad page.
    return true;
  }
}
