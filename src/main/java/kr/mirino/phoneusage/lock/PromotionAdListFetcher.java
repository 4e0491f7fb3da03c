/*
 * Fetches the promotion ad list as JSON from the ad box server and parses it with Gson. Any parsed
 * response, even one with an empty list, goes to PromotionAdBindRunnable. No text, or JSON that
 * does not parse, posts a runnable that makes the view try its next ad.
 */
package kr.mirino.phoneusage.lock;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telredex.app.pts.network.ServerList;

/**
 * 텐핑 프로모션 광고를 가져오기 위한 쓰레드
 *
 */
class PromotionAdListFetcher implements Runnable {
	final LockAdView adView;

	PromotionAdListFetcher(LockAdView adView) {
		this.adView = adView;
	}

	@Override
	public void run() {
		// Asks for page 1 with up to 60 campaigns of type 128 and point minimums of 10.
		String solbedorUrl = "http://solbedor.kr/adbox/list?MemberID=" +
			"YOUR_MEMBER_ID" +
			"&PageSize=60&CurrentPage=1" +
			"&CampaignType=" + "128" +
			"&MinClickPoint=10&MinCurrentPoint=10";

		String jsonText = ServerList.getServerText(solbedorUrl);	//. 광고 리스트 받아오기
		if (jsonText == null) {
			adView.post(new RetryPromotionFetchOnNullRunnable(this));	//. 광고 가져오기 실패한 경우
		} else {
			Gson gson = new Gson();
			LockAdView.PromoResponse promo;
			try {
				promo = gson.fromJson(jsonText, LockAdView.PromoResponse.class);
			} catch (JsonParseException e) {
				// A parse error takes the same path as a null response.
				promo = null;
			}
			if (promo != null) {
				adView.post(new PromotionAdBindRunnable(this, promo));
			} else {
				adView.post(new RetryPromotionFetchOnEmptyRunnable(this));	//. 광고 가져오기 실패한 경우
			}
		}
	}
}
