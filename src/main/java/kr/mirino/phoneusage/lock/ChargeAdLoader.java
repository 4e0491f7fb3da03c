/*
 * Picks one charge campaign to show. Network and image work run on the calling thread, and every
 * outcome is posted to LockAdView's UI thread. The campaign list is cached on the LockAdView and
 * fetched again when it is missing or after 30 refreshes. Campaigns are then walked from the
 * ptsRequestRate cursor to find the first uninstalled app whose click check passes and whose
 * images load. A match posts ChargeAdShowRunnable; every failure path posts a runnable that calls
 * loadNextAd(false).
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.telredex.app.pts.network.ServerList;

import kr.mirino.phoneusage.DeviceHelper;
import kr.mirino.phoneusage.datastore.util.ImageManager3;

class ChargeAdLoader implements Runnable {
    final LockAdView adView;

    ChargeAdLoader(LockAdView adView) {

        this.adView = adView;
    }

    @Override
    public void run() {
        try {
            String adId = DeviceHelper.getAdId(adView.getContext());
            String puid = DeviceHelper.getDeviceID(adView.getContext());

            // Both IDs go into every campaign URL, so a missing one ends this run.
            if (adId == null || puid == null) {
                adView.post(new ChargeAdNoIdRunnable(this));
                return;
            } else {
                // AdRefreshHandlerCallback raises adRefreshCount on each refresh; at 30 the cached
                // list is dropped, the fetch below runs again and the count restarts at 0.
                if (adView.adRefreshCount >= 30) {
                    adView.adRefreshCount = 0;
                    adView.campaignResponse = null;
                }

                if (adView.campaignResponse == null) {
                    String url = "http://ad.focusm.kr/service/freeList_URL.php?mediaId=YOUR_MEDIA_ID&adimg=ptscs&out=json";
                    // A null reply leaves campaignResponse null, so the next run tries the fetch
                    // again.
                    String response = ServerList.getServerText(url);
                    if (response != null) {
                        Gson gson = new Gson();
                        adView.campaignResponse = gson.fromJson(response, LockAdView.CampaignResponse.class);
                    } else {
                        adView.post(new ChargeAdServerFailRunnable(this));
                        return;
                    }
                }

                // Only a Campaigns array with a ResultCode of exactly "1" is usable; the parsed
                // value itself can also be null.
                if (adView.campaignResponse == null || adView.campaignResponse.Campaigns == null
                        || !"1".equals(adView.campaignResponse.ResultCode)) {
                    adView.post(new ChargeAdBadResultRunnable(this));
                    return;
                }

                if (adView.ptsRequestRate < adView.campaignResponse.Campaigns.length) {
                    boolean requestSucceeded = false;
                    LockAdView.CampaignResponse.CampaignItem item = null;

                    // Entries before ptsRequestRate are never tried; with ptsRequestRate 2 and 5
                    // campaigns, indices 2 to 4 are tried in order.
                    for (int campaignIndex = adView.ptsRequestRate; campaignIndex < adView.campaignResponse.Campaigns.length; campaignIndex++) {
                        item = adView.campaignResponse.Campaigns[campaignIndex];
                        //설치된 앱은 광고에서 제외.
                        if (!DeviceHelper.isAppExist(adView.getContext(), item.AppPackage)) {
                            boolean clickFilterOut = false;
                            String pcode_after = "&puid2=" + puid + "&adid=" + adId;

                            // Click campaigns are checked on the server first; only a ResultCode
                            // of "10" keeps them, while a null reply leaves them in.
                            if ("click".equals(item.AdType)) {
                                String url = item.AppShowUrl + "charge" + pcode_after;
                                String response = ServerList.getServerText(url);
                                if (response != null) {
                                    Gson gson = new Gson();
                                    LockAdView.CampaignResponse clickResponse = gson.fromJson(response, LockAdView.CampaignResponse.class);
                                    if (clickResponse == null || !"10".equals(clickResponse.ResultCode)) {
                                        clickFilterOut = true;
                                    }
                                }
                            }

                            if (!clickFilterOut) {
                                String landingUrl = item.AppDownloadUrl + "charge" + pcode_after;

                                Bitmap icon = ImageManager3.getInstance(adView.getContext()).getBitmap(item.AppIcon);
                                Bitmap desc = ImageManager3.getInstance(adView.getContext()).getBitmap(item.addImage);

                                // One image is enough; the other may be null.
                                if (icon != null || desc != null) {
                                    adView.post(new ChargeAdShowRunnable(this, landingUrl, desc, icon, item));

                                    requestSucceeded = true;
                                    // The cursor goes up by one for each shown ad, whatever index
                                    // was shown.
                                    adView.ptsRequestRate++;
                                    break;
                                }
                            }
                        }
                    }

                    if (!requestSucceeded) {
                        // Moving the cursor to the end sends later runs to
                        // ChargeAdNoCampaignRunnable; this class never lowers it.
                        adView.ptsRequestRate = adView.campaignResponse.Campaigns.length;
                        adView.post(new ChargeAdExhaustedRunnable(this));
                    }
                } else {
                    //광고 소진시.
                    adView.post(new ChargeAdNoCampaignRunnable(this));
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception, including a network or parse failure, is handled like a server
            // failure.
            e.printStackTrace();
            adView.post(new ChargeAdServerFailRunnable(this));
        }
    }
}
