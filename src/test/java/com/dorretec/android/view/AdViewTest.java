package com.dorretec.android.view;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.listener.BannerListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import demo.galmoori.datausage.R;

import java.io.File;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

/** The banner from its public calls, against the replacement ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
		androidContent();
	}

	/** URLConnection.getContent() gives the body stream on Android, whatever the type; the JVM decodes images. */
	static void androidContent() {
		try {
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws java.io.IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
		}
	}

	static List<Integer> listen(AdView view) {
		List<Integer> codes = new ArrayList<>();
		view.setManAdListner(recorder(codes));
		return codes;
	}

	/** A listener that keeps the codes it hears. */
	static BannerListener recorder(List<Integer> codes) {
		return new BannerListener() {
			@Override
			public void onFailedToReceive(View v, int code) {
				codes.add(code);
			}

			@Override
			public void onChargeableBannerType(View v, boolean chargeable) {
			}
		};
	}

	@Test
	public void v1BannerShowsCachesCountsRotatesAndStops() throws Exception {
		DeviceInfo.mversion = 0;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdView view = new AdView(activity, "banner-test", 1, 0, AdView.TYPE_IMAGE);
		activity.setContentView(view);
		List<Integer> codes = listen(view);
		view.StartService();
		await(() -> !codes.isEmpty());
		assertEquals(0, (int) codes.get(0));
		assertNotNull(view.mOldAdView);
		assertTrue(view.getChildCount() > 0);
		File[] cached;
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(activity.getFilesDir().toPath())) {
			cached = files.map(java.nio.file.Path::toFile).filter(f -> f.getName().endsWith(".png")).toArray(File[]::new);
		}
		assertEquals(1, cached.length);
		assertTrue(cached[0].getParent().endsWith("/banner-testimage"));
		long expiry = activity.getSharedPreferences("Search_of_endtime", 0).getLong(cached[0].getName().replace(".", "_"), 0);
		assertTrue(expiry * 1000 > System.currentTimeMillis());
		assertTrue(EndingAdViewTest.reported("/sdkreturn\\.[a-z]+/banner-test\\?"));

		// a tap opens the landing page in the browser and reports the click
		View banner = null;
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE && child.getClass().getSimpleName().equals("BannerLayout")) {
				banner = child;
			}
		}
		banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("http://ad.dorretec.example/landing/"));
		assertTrue(EndingAdViewTest.reported("/sdkclk\\.[a-z]+/banner-test\\?"));

		// the rotation asks again after the ad's rotate time (10 s)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		await(() -> codes.size() == 2);
		assertEquals("[0, 0]", codes.toString());

		view.StopService();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, codes.size());
	}

	@Test
	public void v2BannerShowsTheImageAndAClickOpensTheLandingPage() throws Exception {
		DeviceInfo.mversion = 0;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdView view = new AdView(activity, "", 1, 0, AdView.TYPE_IMAGE);
		// the first view given publisher codes asks v2
		view.setAD_Infomation("pub", "media", "banner-section");
		activity.setContentView(view);
		List<Integer> codes = listen(view);
		view.StartService();
		await(() -> !codes.isEmpty());
		assertEquals("[0]", codes.toString());
		assertNotNull(view.mNewAdView);
		View front = ((ViewGroup) view.mNewAdView.getChildAt(1)).getChildAt(0);
		assertNotNull(((android.widget.ImageView) ((ViewGroup) front).getChildAt(1)).getDrawable());
		front.performClick();
		Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("http://ad.dorretec.example/landing/"));
		assertTrue(EndingAdViewTest.reported("/imp/sdk\\?ad_no="));
		assertTrue(EndingAdViewTest.reported("/clk/sdk\\?ad_no="));
	}

	@Test
	public void serverErrorsAndNoNetworkReachTheListener() throws Exception {
		DeviceInfo.mversion = 0;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdView unknown = new AdView(activity, "no-such-app", 1, 0, AdView.TYPE_IMAGE);
		List<Integer> codes = listen(unknown);
		unknown.StartService();
		await(() -> !codes.isEmpty());
		assertEquals(-300, (int) codes.get(0));
		unknown.StopService();

		shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		android.net.ConnectivityManager cm = activity.getSystemService(android.net.ConnectivityManager.class);
		for (int type : new int[] { android.net.ConnectivityManager.TYPE_WIFI, android.net.ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(cm).setNetworkInfo(type, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
					android.net.NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
		}
		AdView offline = new AdView(activity, "banner-test", 1, 0, AdView.TYPE_IMAGE);
		List<Integer> offlineCodes = listen(offline);
		offline.StartService();
		await(() -> !offlineCodes.isEmpty());
		assertEquals("[-100]", offlineCodes.toString());
	}

	@Test
	public void bannerFromLayoutAttributesTakesTheWindowIdAndShows() throws Exception {
		DeviceInfo.mversion = 0;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData
				.putString("MEZZO_WINDOW_ID", "W1");
		AttributeSet attributes = Robolectric.buildAttributeSet().addAttribute(R.attr.applicationID, "banner-xml")
				.addAttribute(R.attr.mediaType, "1").addAttribute(R.attr.publisherCode, "").addAttribute(R.attr.mediaCode, "")
				.addAttribute(R.attr.sectionCode, "").build();
		AdView view = new AdView(activity, attributes);
		activity.setContentView(view);
		List<Integer> codes = listen(view);
		view.StartService();
		await(() -> !codes.isEmpty());
		assertEquals("[0]", codes.toString());
		assertEquals("banner-xmlW1", view.mApplicationId);
		assertTrue(view.getURL_TAG().startsWith(DeviceInfo.Domain + "/sdk."));
		view.StopService();
	}
}
