package com.calbevik.banner;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import replacement.CalbevikRoutes;
import replacement.ReplacementServer;

/** The banner from its public calls, against the replacement ad server (slots in its data file). */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
	private Activity activity;
	private final List<String> events = new CopyOnWriteArrayList<>();
	private final AdListener listener = new AdListener() {
		public void onAdLoaded() {
			events.add("loaded");
		}

		public void onAdLoadFailed(AdErrorCode errorCode) {
			events.add("failed:" + errorCode);
		}

		public void onAdClicked() {
			events.add("clicked");
		}
	};

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
	}

	private AdView shown(AdView view) {
		view.setAdListener(listener);
		activity.setContentView(view);
		// Robolectric's window session never reports the activity's window visible; the window manager would
		ReflectionHelpers.callInstanceMethod(view.getViewRootImpl(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
		ShadowLooper.idleMainLooper();
		return view;
	}

	private static String html(AdView view) {
		if (view.getChildCount() == 0) {
			return "";
		}
		return shadowOf((WebView) view.getChildAt(0)).getLastLoadDataWithBaseURL().data;
	}

	private static String clickUrl(AdView view) {
		Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(html(view));
		return href.find() ? href.group(1) : "";
	}

	@Test
	public void startAdShowsTheFirstAllowedAdAndAClickOpensItsRedirect() throws Exception {
		int impressions = CalbevikRoutes.impressions("cr-install");
		AdView view = shown(new AdView(activity, "banner-main", false));
		view.startAd();
		await(() -> events.contains("loaded"));
		ShadowLooper.idleMainLooper();

		// partner-offer needs com.example.partnerapp installed; partner-install is for devices without it
		String html = html(view);
		assertTrue(html, html.contains("<img src=\"data:image/png;base64,"));
		String url = clickUrl(view);
		assertTrue(url, url.startsWith("http://bc.banner-service.example/r?"));
		assertTrue(url, url.contains("c=cr-install") && url.contains("ty=" + kr.mirino.phoneusage.DeviceHelper.getAdId(activity)) && url.contains("i=banner-main"));
		await(() -> CalbevikRoutes.impressions("cr-install") == impressions + 1);

		WebView webView = (WebView) view.getChildAt(0);
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(url, browser.getDataString());
		assertEquals(List.of("loaded", "clicked"), events);

		// with no app to open the link the tap leaves the app running and counts no click
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
		assertEquals(List.of("loaded", "clicked"), events);
	}

	@Test
	public void refreshWalksTheCachedListAndFetchesAnewWhenItRunsOut() throws Exception {
		AdView view = shown((AdView) LayoutInflater.from(activity).inflate(demo.galmoori.datausage.R.layout.calbevik_banner, null));
		await(() -> clickUrl(view).contains("c=cr-install"));

		new RefreshTask(view.adController).run();
		await(() -> clickUrl(view).contains("c=cr-house"));
		new RefreshTask(view.adController).run();
		await(() -> clickUrl(view).contains("c=cr-install"));
	}

	@Test
	public void screenOffHoldsTheLoadedAdUntilTheUserIsPresent() throws Exception {
		AdView view = shown(new AdView(activity, "banner-main", true));
		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		view.startAd();
		await(() -> events.contains("loaded"));
		ShadowLooper.idleMainLooper();
		assertEquals(0, view.getChildCount());

		activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		await(() -> clickUrl(view).contains("c=cr-install"));
	}

	@Test
	public void failedLoadsReportTheMatchingCode() throws Exception {
		String[][] cases = { { "no-such-slot", "BAD_SLOT_ID" }, { "banner-empty", "NO_FILL" },
				{ "banner-artless", "INTERNAL_ERROR" } };
		for (String[] slotAndCode : cases) {
			events.clear();
			shown(new AdView(activity, slotAndCode[0], false)).startAd();
			await(() -> !events.isEmpty());
			assertEquals(slotAndCode[0], List.of("failed:" + slotAndCode[1]), events);
		}

		events.clear();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shown(new AdView(activity, "banner-main", false)).startAd();
		await(() -> !events.isEmpty());
		assertEquals(List.of("failed:NETWORK_ERROR"), events);
	}

	/** Which of one ad's restrictions let it through, with com.example.partnerapp installed. */
	@Test
	public void restrictionsFollowTheInstalledPackages() throws Exception {
		PackageInfo partner = new PackageInfo();
		partner.packageName = "com.example.partnerapp";
		shadowOf(activity.getPackageManager()).installPackage(partner);
		Object[][] cases = {
				{ "com.example.partnerapp", true }, { "com.example.absent", false },
				{ new JSONObject("{op:'n',v:['com.example.absent']}"), true },
				{ new JSONObject("{op:'n',v:['com.example.absent','com.example.partnerapp']}"), false },
				{ new JSONObject("{op:'a',v:[]}"), true },
				{ new JSONObject("{op:'a',v:['com.example.partnerapp',{op:'n',v:['com.example.absent']}]}"), true },
				{ new JSONObject("{op:'a',v:['com.example.partnerapp','com.example.absent']}"), false },
				{ new JSONObject("{op:'o',v:[]}"), false },
				{ new JSONObject("{op:'o',v:['com.example.absent','com.example.partnerapp']}"), true },
				{ new JSONObject("{op:'x',v:[]}"), false }, { 7, false } };
		for (Object[] restriction : cases) {
			AdData ad = new AdData();
			ad.reward = restriction[0];
			ad.imageData = new byte[1];
			AdListResponse list = new AdListResponse();
			list.ads = List.of(ad);
			AdResult[] result = new AdResult[1];
			AdLoader.deliverAdList(new AdLoader(activity, null), AdResult.success(list), r -> result[0] = (AdResult) r);
			assertEquals(String.valueOf(restriction[0]), restriction[1], result[0].isSuccess());
		}

		// the banner then shows the partner's own offer first
		AdView view = shown(new AdView(activity, "banner-main", false));
		view.startAd();
		await(() -> clickUrl(view).contains("c=cr-partner"));
	}
}
