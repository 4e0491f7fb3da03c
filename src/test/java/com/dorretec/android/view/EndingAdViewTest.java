package com.dorretec.android.view;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

/** The ending ad as MebaEndingDialog drives it, against the replacement ad server. */
@RunWith(RobolectricTestRunner.class)
public class EndingAdViewTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/** Server reports (tracker hits) held so far. */
	static String reports() throws Exception {
		try (InputStream in = new URL("http://ad.dorretec.example/reports").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Whether the server holds a report matching regex, waiting up to 2 s for it. */
	static boolean reported(String regex) throws Exception {
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(regex);
		for (int i = 0; i < 100 && !pattern.matcher(reports()).find(); i++) {
			Thread.sleep(20);
		}
		return pattern.matcher(reports()).find();
	}

	private static EndingAdView start(Activity activity, String appId, String section, List<Integer> codes) {
		EndingAdView view = new EndingAdView(activity);
		view.setLoaction(false);
		view.initalize(appId);
		view.setAD_Infomation("YOUR_GID", "YOUR_IID", section);
		view.setManAdListner(AdViewTest.recorder(codes));
		activity.setContentView(view);
		view.startEndingAdView("flexible");
		return view;
	}

	@Test
	public void dialogPlacementShowsTheAdPageAndCountsIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> codes = new ArrayList<>();
		EndingAdView view = start(activity, "sample/app/", "YOUR_BID", codes);
		await(() -> !codes.isEmpty() && view.webView != null && shadowOf(view.webView).getLastLoadedUrl() != null);
		assertEquals("[0]", codes.toString());
		assertTrue(shadowOf(view.webView).getLastLoadedUrl().startsWith("http://ad.dorretec.example/landing/"));
		assertTrue(reported("/sdkendingreturn/sample/app/\\?ads_no="));
	}

	@Test
	public void v2RepliesShowHtmlOrAnImageAndErrorsReachTheListener() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> codes = new ArrayList<>();
		EndingAdView html = start(activity, "", "YOUR_BID", codes);
		await(() -> !codes.isEmpty() && html.webView != null && shadowOf(html.webView).getLastLoadDataWithBaseURL() != null);
		assertEquals("[0]", codes.toString());
		assertTrue(shadowOf(html.webView).getLastLoadDataWithBaseURL().data.contains("/landing/"));

		codes.clear();
		EndingAdView image = start(activity, "", "image-section", codes);
		await(() -> !codes.isEmpty() && image.getChildCount() > 0);
		assertEquals("[0]", codes.toString());
		ImageView shown = (ImageView) image.getChildAt(0);
		shown.performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("http://ad.dorretec.example/landing/"));
		assertTrue(reported("/imp/sdkending\\?ad_no="));
		assertTrue(reported("/clk/sdkending\\?ad_no="));

		codes.clear();
		start(activity, "", "unknown-section", codes);
		await(() -> !codes.isEmpty());
		assertEquals("[-300]", codes.toString());
	}
}
