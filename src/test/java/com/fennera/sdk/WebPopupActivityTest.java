package com.fennera.sdk;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fennera.manager.SpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import replacement.ReplacementServer;

/** The web popups: the ad server's ad as a page in an otherwise hidden window. */
@RunWith(RobolectricTestRunner.class)
public class WebPopupActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	private static WebView webView(WebPopupActivity popup) {
		ViewGroup content = popup.findViewById(android.R.id.content);
		return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void webPopupShowsTheAdPageOnceLoadedAndClosesFromIt() throws Exception {
		FenneraSDKTest.awaitMediaSettings();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPopupActivity.class).putExtra(WebPopupActivity.KEY_MODE, WebPopupActivity.KEY_MODE_INTRO);
		WebPopupActivity popup = Robolectric.buildActivity(WebPopupActivity.class, intent).setup().get();
		WebView web = webView(popup);
		View root = (View) web.getParent();
		assertEquals(View.INVISIBLE, root.getVisibility());
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
		assertTrue(page.data, page.data.contains("광고 101"));
		assertTrue(page.data, page.data.contains("http://www.landing.example/ad/click?s=101&amp;au_id=YOUR_MEDIA_CODE"));

		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		assertEquals(View.VISIBLE, popup.getWindow().getDecorView().getVisibility());
		assertEquals(View.VISIBLE, root.getVisibility());
		// keys do not close it; the ad opens its landing page, and closes the popup
		assertFalse(popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(popup.isFinishing());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.landing.example/ad/click?s=101&au_id=YOUR_MEDIA_CODE");
		assertEquals("http://www.landing.example/ad/click?s=101&au_id=YOUR_MEDIA_CODE", shadowOf(popup).getNextStartedActivity().getDataString());
		assertTrue(popup.isFinishing());
	}

	@Test
	public void fullEndingWebPopupClosesFromItsCloseLinkAndTheEndingActivityKeepsTheLifeState() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FenneraSDKTest.awaitMediaSettings();
		new FenneraSDK(app).setFullEndingPopupVisibility(true);
		Intent intent = new Intent(app, WebPopupActivity.class).putExtra(WebPopupActivity.KEY_MODE, WebPopupActivity.KEY_MODE_CLOSE);
		WebPopupActivity popup = Robolectric.buildActivity(WebPopupActivity.class, intent).setup().get();
		WebView web = webView(popup);
		assertEquals(0, web.getPaddingTop());
		await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("광고 102"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, FenneraSDKWebView.CLOSE_URL);
		assertNull(shadowOf(popup).getNextStartedActivity());
		assertTrue(popup.isFinishing());

		ActivityController<WebEndingPopupActivity> ending = Robolectric.buildActivity(WebEndingPopupActivity.class).setup();
		assertTrue(SpManager.getBoolean(app, "Key.FENNERA_APP_LIFE_STATE"));
		ending.pause();
		assertFalse(SpManager.getBoolean(app, "Key.FENNERA_APP_LIFE_STATE"));
	}
}
