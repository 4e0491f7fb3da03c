package com.igaworks.displayad.spot;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.displayad.activity.EndingAdDialog;
import com.igaworks.displayad.activity.PopupAdDialog;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.common.ImageLoader;
import com.igaworks.displayad.interfaces.IBannerEventCallbackListener;
import com.igaworks.displayad.interfaces.IEndingAdResultCallbackListener;
import com.igaworks.displayad.interfaces.IInterstitialEventCallbackListener;
import com.igaworks.displayad.interfaces.IPopupEventCallbackListener;
import com.igaworks.displayad.interfaces.IgawInterstitialCallbackListener;
import com.igaworks.displayad.view.BannerContainerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import replacement.ReplacementServer;

/** The display-ad spots from their public calls, against the replacement ad server. */
@RunWith(RobolectricTestRunner.class)
public class DisplayAdSpotTest {
	private Activity activity;
	private final List<String> events = new ArrayList<>();

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void init() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DisplayAdSpotController controller = DisplayAdSpotController.attachAndInit(activity, false);
		controller.initSdk(activity, false, false);
		await(controller::isInitialized);
	}

	/** The tracking events the ad server holds for a spot. */
	static String report(String spotKey) throws Exception {
		try (InputStream in = new URL("http://da.igaworks.example/report?spotkey=" + spotKey).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static void waitForReport(String spotKey, String part) throws Exception {
		await(() -> report(spotKey).contains(part));
	}

	private IBannerEventCallbackListener bannerListener() {
		return new IBannerEventCallbackListener() {
			public void OnBannerAdReceiveFailed(DAErrorCode error) {
				events.add("failed:" + error.getErrorCode());
			}

			public void OnBannerAdReceiveSuccess() {
				events.add("success");
			}
		};
	}

	@Test
	public void bannerSpotShowsThePlaceholderAdAndTracksImpressionAndClick() throws Exception {
		// after the SDK was shut down, the spot initializes it again
		DisplayAdSpotController.getInstance().destroySdk();
		assertFalse(DisplayAdSpotController.getInstance().isInitialized());
		BannerSpotManager manager = DisplayAdSpotController.getSpotManager(activity, "banner-1");
		BannerContainerView container = new BannerContainerView(activity);
		manager.setBannerContainer(container);
		manager.setEventListener(bannerListener());
		manager.loadBanner("banner-1");
		await(() -> !events.isEmpty());
		assertEquals(List.of("success"), events);
		assertTrue(DisplayAdSpotController.getInstance().isInitialized());
		assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density),
				((LinearLayout.LayoutParams) container.getLayoutParams()).height);
		TextView ad = (TextView) container.getChildAt(0);
		assertEquals("광고 banner-1", ad.getText().toString());
		waitForReport("banner-1", "{\"type\":7,\"network\":\"IGAW\",\"trackingTypeCode\":1}");

		ad.performClick();
		Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("http://da.igaworks.example/click?spotkey=banner-1", opened.getDataString());
		waitForReport("banner-1", "{\"type\":7,\"network\":\"IGAW\",\"trackingTypeCode\":3}");
	}

	@Test
	public void bannerSpotReportsTheServersErrorCode() throws Exception {
		BannerSpotManager manager = DisplayAdSpotController.getSpotManager(activity, "");
		manager.setBannerContainer(new BannerContainerView(activity));
		manager.setEventListener(bannerListener());
		manager.loadBanner("");
		await(() -> !events.isEmpty());
		assertEquals(List.of("failed:3000"), events);
	}

	@Test
	public void interstitialShowsAndCloses() throws Exception {
		InterstitialAd interstitial = DisplayAdSpotController.getWrapper(activity, "inter-1");
		interstitial.setEventListener(new IInterstitialEventCallbackListener() {
			public void OnInterstitialClosed() {
				events.add("closed");
			}

			public void OnInterstitialReceiveFailed(DAErrorCode error) {
				events.add("failed:" + error.getErrorCode());
			}

			public void OnInterstitialReceiveSuccess() {
				events.add("success");
			}
		});
		interstitial.showInterstitial("inter-1");
		await(() -> !events.isEmpty());
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown instanceof PopupAdDialog && shown.isShowing());
		shown.dismiss();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("success", "closed"), events);

		events.clear();
		interstitial.load(activity, "inter-1", new IgawInterstitialCallbackListener() {
			public void OnAdLoaded() {
				events.add("loaded");
			}

			public void OnAdFailedToLoad(DAErrorCode error) {
				events.add("failedToLoad:" + error.getErrorCode());
			}

			public void OnAdShowed() {
				events.add("showed");
			}

			public void OnAdFailedToShow(DAErrorCode error) {
				events.add("failedToShow:" + error.getErrorCode());
			}

			public void OnAdClosed() {
				events.add("closed");
			}
		});
		await(() -> !events.isEmpty());
		interstitial.show(activity, "inter-1");
		ShadowDialog.getLatestDialog().dismiss();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("loaded", "showed", "closed"), events);
	}

	@Test
	public void popupAdShowsItsDialogAndReportsClosing() throws Exception {
		PopupAdManager popup = DisplayAdSpotController.getAdapterCache(activity, "popup-1");
		popup.setListener(new IPopupEventCallbackListener() {
			public void OnPopupAdClosed() {
				events.add("closed");
			}

			public void OnPopupAdReceiveFailed(DAErrorCode error) {
				events.add("failed:" + error.getErrorCode());
			}

			public void OnPopupAdReceiveSuccess() {
				events.add("success");
			}
		});
		popup.load(activity, "popup-1");
		await(() -> !events.isEmpty());
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown instanceof PopupAdDialog && shown.isShowing());
		waitForReport("popup-1", "{\"type\":6}");
		shown.dismiss();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("success", "closed"), events);
	}

	@Test
	public void endingAdShowsAndItsExitFinishesTheActivity() throws Exception {
		EndingAd ending = DisplayAdSpotController.getHelper(activity, "ending-1");
		ending.setResultCallbackListener(resultListener());
		ending.loadEndingAd("ending-1");
		await(() -> ImageLoader.isLoaded("http://da.igaworks.example/image?w=450&h=675"));
		ending.show2(activity, "ending-1", false);
		assertEquals(List.of("showed"), events);
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown instanceof EndingAdDialog && shown.isShowing());
		shown.cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void endingAdNotLoadedOffersARetryAndTracksTheFailure() throws Exception {
		EndingAd ending = DisplayAdSpotController.getHelper(activity, "ending-2");
		ending.setResultCallbackListener(resultListener());
		ending.show2(activity, "ending-2", false);
		assertEquals(List.of("failed"), events);
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(retry.isShowing());
		assertEquals("The ad could not be shown. Try again?", shadowOf(retry).getMessage().toString());
		waitForReport("ending-2", "{\"type\":9,\"network\":\"\"}");

		retry.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("failed", "failed"), events);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == retry);
	}

	private IEndingAdResultCallbackListener resultListener() {
		return new IEndingAdResultCallbackListener() {
			public void OnEndingAdShowed() {
				events.add("showed");
			}

			public void OnEndingAdFailedToShow() {
				events.add("failed");
			}
		};
	}
}
