package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.co.shallwead.sdk.api.ShallWeAdScrollBanner;
import com.facebook.ads.NativeAd;
import com.fennera.sdk.FenneraSDK;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyNativeAdView;
import com.fsn.cauly.CaulyNativeAdViewListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.ads.InMobiNative;
import com.mopub.nativeads.MoPubNative;
import com.telredex.packet.pts.ChargeLockItem;
import com.telredex.packet.pts.InmobiNativeAdItem;
import com.tnkfactory.ad.NativeAdItem;

import java.util.Calendar;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;

/**
 * 충전 잠금 화면 광고 뷰
 * 서버에서 받은 광고 순서(adSequence)대로 광고를 요청하고, 실패하면 다음 광고로 넘어간다.
 */
public class LockAdView extends FrameLayout {

	public interface AdEventListener {
		void onAdClicked();

		void onReceivedAd(boolean ctrView, int kind);

		void onReceivedAd(boolean ctrView, int kind, int width, int height);

		void onFailedAd();

		void onRefresh(boolean isMove);
	}

	public interface ViewChangeListener {
		void onAdViewType(int kind);

		void onMoveScrollTop();
	}

	//  focusm 캠페인 목록
	static class CampaignResponse {
		String ResultCode;
		CampaignItem[] Campaigns;

		static class CampaignItem {
			String AppPackage, AdType, AppShowUrl, AppDownloadUrl, AppIcon, addImage, ViewDesc;
		}
	}

	//  solbedor 광고 목록
	static class PromoResponse {
		PromoItem[] List;

		static class PromoItem {
			String LImage, SImage, ContentTitle, Link;
		}
	}

	static class CaulyBannerAdView extends CaulyAdView {
		CaulyBannerAdView(Context context) {
			super(context);
		}
	}

	static class CaulyNativeClickAdView extends CaulyNativeAdView implements CaulyNativeAdViewListener {
		final LockAdView owner;

		CaulyNativeClickAdView(LockAdView owner) {
			super(owner.getContext());
			this.owner = owner;
			setAdViewListener(this);
		}

		@Override
		public void onReceiveNativeAd(CaulyNativeAdView adView, boolean isChargeableAd) {
			owner.post(new CaulyNativeShowRunnable(owner, adView));
		}

		@Override
		public void onFailedToReceiveNativeAd(CaulyNativeAdView adView, int errorCode, String errorMsg) {
			//  이전 카울리 네이티브 광고를 내리고 다음 광고로
			owner.adRemoveHandler.sendEmptyMessage(0);
			owner.post(new LockAdFailRunnable(owner));
		}
	}

	//  광고 종류
	static final int KIND_TNK = 4, KIND_CAULY_NATIVE = 5, KIND_PTS = 6, KIND_INMOBI = 7, KIND_FOCUSM = 8,
			KIND_FACEBOOK = 9, KIND_FACEBOOK_ECPM = 10, KIND_FACEBOOK_BALANCE = 11, KIND_SHALLWE = 14,
			KIND_PROMOTION = 15, KIND_CPC = 16, KIND_ADMOB_NATIVE = 17, KIND_CAULY_BANNER = 19,
			KIND_ADMOB_BANNER = 21, KIND_MOPUB = 22, KIND_FENNERA = 23;

	//  서버 광고 순서 문자열의 광고 이름
	static final String[] AD_NAMES = { "tnk", "cauly_native", "pts", "inmobi", "focusm", "facebook", "facebook_ecpm",
			"facebook_balance", "shallwe", "promotion", "cpc", "admob_native", "cauly", "admob", "mopub", "fennera" };
	static final int[] AD_KINDS = { KIND_TNK, KIND_CAULY_NATIVE, KIND_PTS, KIND_INMOBI, KIND_FOCUSM, KIND_FACEBOOK,
			KIND_FACEBOOK_ECPM, KIND_FACEBOOK_BALANCE, KIND_SHALLWE, KIND_PROMOTION, KIND_CPC, KIND_ADMOB_NATIVE,
			KIND_CAULY_BANNER, KIND_ADMOB_BANNER, KIND_MOPUB, KIND_FENNERA };

	//  광고 교체 주기
	static final int REFRESH_TIME = 30 * 1000;

	AdEventListener adListener;
	ViewChangeListener viewChangeListener;

	int[] adSequence;
	int adSequenceIndex = 0;

	volatile boolean started = false;
	boolean adLoadStopped = false;
	boolean adClicked = false;
	boolean caulyBannerLoading = false;
	boolean useTnkCpiPlacement = false;
	boolean refreshNextTime = true;

	int adLoadCount = 0;
	int adFailCount = 0;
	int adRefreshCount = 0;
	int adLoadRetries = 0;
	int ptsRequestRate = 0;

	View focusmAdView, ptsAdView, tenCpcView, solbedorView, fenneraView, tnkAdView;
	View facebookAdView, facebookEcpmView, facebookBalanceView, inmobiView, mopubView, shallWeView;
	View admobNativeExpressView, admobBannerView;
	/** made once: its constructor asks the fennera servers for the media's settings */
	FenneraSDK fenneraSDK;
	CaulyBannerAdView caulyBannerView;
	CaulyNativeClickAdView caulyNativeView;

	NativeAd facebookAd, facebookEcpmAd, facebookBalanceAd;
	InmobiNativeAdItem inmobiAdItem;
	com.mopub.nativeads.NativeAd.MoPubNativeEventListener mopubEventListener = new MoPubEventListener(this);
	ShallWeAdScrollBanner shallWeBanner;
	NativeAdItem tnkAdItem;

	CampaignResponse campaignResponse;
	PromoResponse.PromoItem promoAd;
	ChargeLockItem[] chargeLockItems;

	private int adTitleFontColor = 0;
	private Thread sequenceLoader;

	Handler refreshHandler = new Handler(new AdRefreshHandlerCallback(this));
	Handler revealHandler = new Handler(new AdRevealCallback(this));
	Handler adRemoveHandler = new Handler(new AdRemoveHandlerCallback(this));
	Handler tnkHandler = new TnkAdLoadHandler(this);
	Handler shallWeHandler = new ScrollBannerHandler(this);

	public LockAdView(Context context) {
		this(context, null);
	}

	public LockAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLockViewChangeListener(ViewChangeListener listener) {
		viewChangeListener = listener;
	}

	public void setOnLockAdViewTouchListener(AdEventListener listener) {
		adListener = listener;
	}

	public void setAdTitleFontColor(int color) {
		adTitleFontColor = color;
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		//  테마의 광고 제목 색
		TextView title = (TextView) child.findViewById(R.id.txt_title);
		if (title != null && adTitleFontColor != 0) {
			title.setTextColor(adTitleFontColor);
		}
	}

	public void startAdLoad() {
		adLoadStopped = false;

		if (viewChangeListener != null) {
			viewChangeListener.onMoveScrollTop();
		}

		if (refreshNextTime || isAdNoExist()) {
			refreshNextTime = false;
			loadNextAd(true);
		} else {
			refreshHandler.sendEmptyMessageDelayed(0, REFRESH_TIME);
		}
	}

	public void stopAdLoad() {
		adLoadStopped = true;
		refreshHandler.removeMessages(0);
		cancelRefresh();
	}

	/**
	 * 광고를 받은지 교체 주기가 지났거나 광고를 클릭했으면 다음 표시 때 새 광고를 받는다.
	 */
	public void checkLockScreenAd() {
		long received = (Long) PrefStore.load(getContext(), "pref_key_long_last_charge_ad_received");
		if (adClicked || Calendar.getInstance().getTimeInMillis() - received > REFRESH_TIME) {
			refreshNextTime = true;
		}
		adClicked = false;
	}

	public void noRefreshAd() {
		refreshNextTime = false;
	}

	public void refreshAdNextTime() {
		refreshNextTime = true;
	}

	public void removeAllAdViews() {
		cancelRefresh();
		removeAdViewsExcept(-1);
		removeAllViews();
		setVisibility(View.INVISIBLE);
	}

	static void loadNextAd(LockAdView adView, boolean refresh) {
		adView.loadNextAd(refresh);
	}

	void tryNextAd(boolean refresh) {
		loadNextAd(refresh);
	}

	/**
	 * refresh: 처음 순서부터 다시 요청 (교체 주기), 아니면 실패한 광고의 다음 순서를 요청한다.
	 */
	void loadNextAd(boolean refresh) {
		if (adLoadStopped) return;

		if (refresh) {
			refreshHandler.removeMessages(0);
			refreshHandler.sendEmptyMessageDelayed(0, REFRESH_TIME);
		}

		//  광고 순서를 아직 받지 못함
		if (!started) {
			if (sequenceLoader == null) {
				sequenceLoader = new Thread(new AdSequenceLoader(this));
				sequenceLoader.start();
			}
			refreshHandler.removeMessages(0);
			refreshHandler.sendEmptyMessageDelayed(0, 500);
			return;
		}

		if (adSequence == null || adSequence.length == 0) {
			if (adListener != null) adListener.onFailedAd();
			return;
		}

		if (refresh) {
			adSequenceIndex = 0;
			adLoadCount = 0;
		} else {
			adSequenceIndex = (adSequenceIndex + 1) % adSequence.length;
		}

		//  모든 광고가 실패한 경우 다음 교체 주기까지 기다린다.
		if (++adLoadCount > adSequence.length) {
			if (adListener != null) adListener.onFailedAd();
			return;
		}

		requestAd(adSequence[adSequenceIndex]);
	}

	private void requestAd(int kind) {
		Context context = getContext();
		switch (kind) {
		case KIND_TNK:
			tnkHandler.sendEmptyMessage(0);
			break;
		case KIND_CAULY_NATIVE:
			new CaulyNativeClickAdView(this).request();
			break;
		case KIND_PTS:
			new Thread(new ChargeLockAdLoader(this)).start();
			break;
		case KIND_INMOBI:
			if (inmobiView == null) {
				inmobiView = LayoutInflater.from(context).inflate(R.layout.view_lock_ad_view, null);
			}
			new InMobiNative(context, 0L, new InMobiAdListener(this)).load();
			break;
		case KIND_FOCUSM:
			new Thread(new ChargeAdLoader(this)).start();
			break;
		case KIND_FACEBOOK:
			facebookAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
			facebookAd.setAdListener(new FacebookAdListener(this, useNewAdView()));
			facebookAd.loadAd();
			break;
		case KIND_FACEBOOK_ECPM:
			facebookEcpmAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
			facebookEcpmAd.setAdListener(new FacebookEcpmAdListener(this, useNewAdView()));
			facebookEcpmAd.loadAd();
			break;
		case KIND_FACEBOOK_BALANCE:
			facebookBalanceAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
			facebookBalanceAd.setAdListener(new FacebookBalanceAdListener(this, useNewAdView()));
			facebookBalanceAd.loadAd();
			break;
		case KIND_SHALLWE:
			shallWeHandler.sendEmptyMessage(0);
			break;
		case KIND_PROMOTION:
			new Thread(new PromotionAdListFetcher(this)).start();
			break;
		case KIND_CPC:
			new Thread(new CampaignAdListFetcher(this)).start();
			break;
		case KIND_ADMOB_NATIVE:
			NativeExpressAdView nativeExpressView = new NativeExpressAdView(context);
			admobNativeExpressView = nativeExpressView;
			nativeExpressView.setAdListener(new AdMobNativeExpressListener(this));
			nativeExpressView.loadAd(new AdRequest.Builder().build());
			break;
		case KIND_CAULY_BANNER:
			CaulyBannerAdView bannerView = new CaulyBannerAdView(context);
			bannerView.setAdViewListener(new CaulyBannerListener(this));
			addView(bannerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			bannerView.reload();
			break;
		case KIND_ADMOB_BANNER:
			if (admobBannerView != null) ((AdView) admobBannerView).destroy();
			admobBannerView = removeAdView(admobBannerView);
			AdView admobView = new AdView(context);
			admobBannerView = admobView;
			admobView.setAdListener(new AdMobBannerListener(this));
			admobView.loadAd(new AdRequest.Builder().build());
			break;
		case KIND_MOPUB:
			new MoPubNative(context, "YOUR_AD_UNIT_ID", new MoPubLoadListener(this)).makeRequest();
			break;
		case KIND_FENNERA:
			if (fenneraSDK == null)
				fenneraSDK = new FenneraSDK(context);
			fenneraSDK.requestAdData(new FenneraAdCallback(this));
			break;
		default:
			//  알 수 없는 광고 이름
			post(new ChargeAdResetRunnable(this));
			break;
		}
	}

	private boolean useNewAdView() {
		return (Boolean) PrefStore.load(getContext(), "pref_key_bool_charge_lock_use_new_ad_type");
	}

	static void setAdStatus(LockAdView adView, int status) {
		//  광고가 표시되면 다른 종류의 광고 뷰는 내린다. (99: 요청 중, -1: 실패)
		if (status > 0 && status != 99) {
			adView.removeAdViewsExcept(status);
		}
	}

	/**
	 * kind 외의 광고 뷰를 모두 내린다. -1이면 모두 내린다.
	 */
	void removeAdViewsExcept(int kind) {
		if (kind != KIND_TNK) tnkAdView = removeAdView(tnkAdView);
		if (kind != KIND_CAULY_NATIVE) caulyNativeView = removeAdView(caulyNativeView);
		if (kind != KIND_PTS) ptsAdView = removeAdView(ptsAdView);
		if (kind != KIND_INMOBI) inmobiView = removeAdView(inmobiView);
		if (kind != KIND_FOCUSM) focusmAdView = removeAdView(focusmAdView);
		if (kind != KIND_FACEBOOK) facebookAdView = removeAdView(facebookAdView);
		if (kind != KIND_FACEBOOK_ECPM) facebookEcpmView = removeAdView(facebookEcpmView);
		if (kind != KIND_FACEBOOK_BALANCE) facebookBalanceView = removeAdView(facebookBalanceView);
		if (kind != KIND_SHALLWE) shallWeView = removeAdView(shallWeView);
		if (kind != KIND_PROMOTION) solbedorView = removeAdView(solbedorView);
		if (kind != KIND_CPC) tenCpcView = removeAdView(tenCpcView);
		if (kind != KIND_ADMOB_NATIVE) admobNativeExpressView = removeAdView(admobNativeExpressView);
		if (kind != KIND_ADMOB_BANNER) admobBannerView = removeAdView(admobBannerView);
		if (kind != KIND_MOPUB) mopubView = removeAdView(mopubView);
		if (kind != KIND_FENNERA) fenneraView = removeAdView(fenneraView);
		if (kind != KIND_CAULY_BANNER) {
			if (caulyBannerView != null) caulyBannerView.setAdViewListener(null);
			caulyBannerView = removeAdView(caulyBannerView);
			caulyBannerLoading = false;
		}
	}

	private <T extends View> T removeAdView(T view) {
		if (view != null && view.getParent() == this) {
			removeView(view);
		}
		return null;
	}

	int getAdKindByAdName(String name) {
		for (int i = 0; i < AD_NAMES.length; i++) {
			if (AD_NAMES[i].equals(name.trim())) return AD_KINDS[i];
		}
		return -1;
	}

	void saveServerRates() {
		PrefStore.resetChargeLockADState(getContext());
	}

	boolean isAdNoExist() {
		return getChildCount() == 0 || getVisibility() != View.VISIBLE;
	}

	void cancelRefresh() {
		revealHandler.removeMessages(1);
	}

	void scheduleRefresh(int ms) {
		revealHandler.sendEmptyMessageDelayed(1, ms);
	}

	//  띠 배너 크기로 변경
	void setBannerLayout() {
		if (viewChangeListener != null) {
			viewChangeListener.onAdViewType(adSequence[adSequenceIndex]);
		}
	}
}
