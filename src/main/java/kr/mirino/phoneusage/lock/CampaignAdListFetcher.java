/*
 * Fetches a campaign ad list as JSON from the ad box server, parses it with Gson and picks one
 * entry at random as the view's promoAd. It then loads that entry's large and small images. On
 * success it posts CampaignAdBindRunnable to the view. No text, a bad or empty list, a null entry
 * or a missing large image each post a runnable that makes the view try its next ad.
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telredex.app.pts.network.ServerList;

import java.util.Random;

import kr.mirino.phoneusage.datastore.util.ImageManager3;

/**
 * 캠페인 광고 리스트를 서버로 부터 읽어 오는 쓰레드 입니다.
 *
 */
class CampaignAdListFetcher implements Runnable {
	final LockAdView adView;

	CampaignAdListFetcher(LockAdView adView) {
		this.adView = adView;
	}

	@Override
	public void run() {
		// Asks for page 1 with up to 60 campaigns of type 8 and both point minimums at 1000.
		String cpcUrl = "http://solbedor.kr/adbox/list?MemberID=" +
			"YOUR_MEMBER_ID" +
			"&PageSize=60&CurrentPage=1" +
			"&CampaignType=" + "8" +
			"&MinClickPoint=1000&MinCurrentPoint=1000";

		String jsonText = ServerList.getServerText(cpcUrl);	//. 광고 리스트 받아오기
		if (jsonText == null) {
			adView.post(new RetryFetchOnNullTextRunnable(this));	//. 광고 받아오기 실패한 경우
		} else {
			Gson gson = new Gson();
			LockAdView.PromoResponse promo;
			try {
				promo = gson.fromJson(jsonText, LockAdView.PromoResponse.class);
			} catch (JsonParseException e) {
				// Malformed JSON falls into the same branch as an empty list.
				promo = null;
			}
			if (promo != null && promo.List.length != 0) {
				Random r = new Random();
				// nextInt(n) gives 0 to n-1, so a 3-entry list picks index 0, 1 or 2.
				int idx = r.nextInt(promo.List.length);
				adView.promoAd = promo.List[idx];
				if (adView.promoAd != null) {
					final Bitmap bmpDesc = ImageManager3.getInstance(adView.getContext()).getBitmap(adView.promoAd.LImage);
					final Bitmap bmpIcon = ImageManager3.getInstance(adView.getContext()).getBitmap(adView.promoAd.SImage);
					// Only the large image is required; a null icon still goes on to binding.
					if (bmpDesc != null) {
						adView.post(new CampaignAdBindRunnable(this, bmpDesc, bmpIcon));
					} else {
						adView.post(new RetryFetchOnNoBitmapRunnable(this));	//. 광고 받아오기 실패한 경우
					}
				} else {
					adView.post(new RetryFetchOnNoAdRunnable(this));	//. 광고 받아오기 실패한 경우
				}
			} else {
				adView.post(new RetryFetchOnNoResultRunnable(this));	//. 광고 받아오기 실패한 경우
			}
		}
	}
}
