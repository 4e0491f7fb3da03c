package kr.mirino.phoneusage.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;

/**
 * 화면 아래 배너 광고 자리: 카울리 배너를 담고, 광고가 없으면 숨는다.
 */
public class AdContainer extends FrameLayout implements CaulyAdViewListener {

	public AdContainer(Activity activity) {
		super(activity);
		CaulyAdView banner = new CaulyAdView(activity);
		banner.setAdViewListener(this);
		addView(banner);
		banner.reload();
	}

	@Override
	public void onReceiveAd(CaulyAdView adView, boolean isChargeableAd) {
		setVisibility(VISIBLE);
	}

	@Override
	public void onFailedToReceiveAd(CaulyAdView adView, int error, String message) {
		setVisibility(GONE);
	}

	@Override
	public void onShowLandingScreen(CaulyAdView adView) {
	}

	@Override
	public void onCloseLandingScreen(CaulyAdView adView) {
	}
}
