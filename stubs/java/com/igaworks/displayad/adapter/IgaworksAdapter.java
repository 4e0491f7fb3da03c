// Stand-in for the igaworks display-ad SDK's own network adapter (not served): shows the spot's first ad as a
// plain placeholder (a banner text, or the popup dialog as interstitial) and reports back to the spot's manager.
package com.igaworks.displayad.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.igaworks.displayad.activity.PopupAdDialog;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.common.ResponseParser;
import com.igaworks.displayad.interfaces.NetResponseListener;
import com.igaworks.displayad.model.AdItem;
import com.igaworks.displayad.net.AdRequestSender;
import com.igaworks.displayad.spot.BannerSpotManager;
import com.igaworks.displayad.spot.DisplayAdSpotController;
import com.igaworks.displayad.spot.InterstitialAd;
import com.igaworks.displayad.spot.TrackingType;
import com.igaworks.util.IgawBase64;

import java.util.ArrayList;

public class IgaworksAdapter implements NetworkAdapterInterface {
	private final String network;
	private final String spotKey;
	private TextView bannerView;
	private Dialog interstitial;
	private ArrayList<AdItem> loadedAds;

	public IgaworksAdapter(String network, String spotKey) {
		this.network = network;
		this.spotKey = spotKey;
	}

	public View makeBannerView(Context context) {
		bannerView = new TextView(context);
		bannerView.setGravity(Gravity.CENTER);
		bannerView.setBackgroundColor(Color.rgb(0xff, 0xd5, 0x4f));
		bannerView.setTextColor(Color.BLACK);
		return bannerView;
	}

	public void startBannerAd(final Context context) {
		final BannerSpotManager manager = DisplayAdSpotController.getSpotManagerDefault(spotKey);
		ArrayList ads = manager.getAdList();
		if (ads == null || ads.isEmpty()) {
			manager.OnBannerAdReceiveFailed(new DAErrorCode(5002));
			return;
		}
		final AdItem ad = (AdItem) ads.get(0);
		bannerView.setText(ad.getTitle());
		bannerView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				manager.trackClick(network, true);
				open(context, ad.getClickUrl());
			}
		});
		// the spot manager tracks only other networks' impressions
		new AdRequestSender(context).sendEvent(7, IgawBase64.encodeString(DisplayAdSpotController.getInstance().getConfig()
				.buildTrackingParams(context, network, spotKey, false) + "&trackingTypeCode=" + TrackingType.IMPRESSION.ordinal()), null);
		manager.OnBannerAdReceiveSuccess();
	}

	public void stopBannerAd() {
		if (bannerView != null) {
			bannerView.setOnClickListener(null);
		}
	}

	public void pauseBannerAd() {
	}

	public void showInterstitial(Context context) {
		final InterstitialAd wrapper = DisplayAdSpotController.getWrapperDefault(spotKey);
		ArrayList ads = wrapper.getIgawAds();
		if (ads == null || ads.isEmpty()) {
			wrapper.OnInterstitialReceiveFailed(new DAErrorCode(5002));
			return;
		}
		show(context, (AdItem) ads.get(0), new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				wrapper.OnInterstitialClosed();
			}
		});
		wrapper.OnInterstitialReceiveSuccess();
	}

	public void stopInterstitial() {
		if (interstitial != null && interstitial.isShowing()) {
			interstitial.dismiss();
		}
	}

	/** Fetches the spot's ads for a later showIgawInterstitialAd. */
	public void loadIgawInterstitialAd(Context context, final String spotKey) {
		new AdRequestSender(context).request(2, null, spotKey, new NetResponseListener() {
			public void onNetResponseListener(int type, String result, String key, boolean isFail) {
				InterstitialAd wrapper = DisplayAdSpotController.getWrapperDefault(spotKey);
				try {
					if (isFail) {
						wrapper.notifyAdFailedToLoad(new DAErrorCode(5000));
					} else if (!ResponseParser.isSuccess(result)) {
						wrapper.notifyAdFailedToLoad(new DAErrorCode(ResponseParser.getErrorCode(result)));
					} else if ((loadedAds = ResponseParser.parseAdList(result)).isEmpty()) {
						wrapper.notifyAdFailedToLoad(new DAErrorCode(5002));
					} else {
						wrapper.notifyAdLoaded();
					}
				} catch (Exception e) {
					wrapper.notifyAdFailedToLoad(new DAErrorCode(200));
				}
			}
		});
	}

	public void showIgawInterstitialAd(Context context, String spotKey) {
		final InterstitialAd wrapper = DisplayAdSpotController.getWrapperDefault(spotKey);
		if (loadedAds == null || loadedAds.isEmpty()) {
			wrapper.notifyAdFailedToShow(new DAErrorCode(5002));
			return;
		}
		show(context, loadedAds.get(0), new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				wrapper.notifyAdClosed();
			}
		});
		wrapper.notifyAdShowed();
	}

	private void show(Context context, AdItem ad, DialogInterface.OnDismissListener onDismiss) {
		interstitial = new PopupAdDialog(context, android.R.style.Theme_Translucent_NoTitleBar, ad, ad.getClickUrl());
		interstitial.setOnDismissListener(onDismiss);
		interstitial.show();
	}

	static void open(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
