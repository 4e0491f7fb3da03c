package com.fennera.sdk;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennera.manager.DateManager;
import com.fennera.manager.SpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

/** The intro, ending and full ending dialogs with the ad server's ad. */
@RunWith(RobolectricTestRunner.class)
public class PopupDialogsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void introDialogShowsTheAdOpensItAndHidesForToday() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FenneraSDKTest.awaitMediaSettings();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		IntroPopupDialog dialog = new IntroPopupDialog(host);
		assertTrue(dialog.isShowing());
		await(() -> dialog.findViewById(R.id.today_tv) != null);
		assertEquals("광고 101", ((TextView) dialog.findViewById(R.id.t_title)).getText().toString());
		assertEquals("광고 설명", ((TextView) dialog.findViewById(R.id.t_desc)).getText().toString());

		dialog.findViewById(R.id.t_img).performClick();
		Intent landing = shadowOf(host).getNextStartedActivity();
		assertEquals("http://www.adserver.example/ad/click?s=101&au_id=YOUR_MEDIA_CODE", landing.getDataString());
		dialog.findViewById(R.id.today_tv).performClick();
		assertEquals(DateManager.getDate(), SpManager.getString(app, "Key.FENNERA_CHECK_CLOSE_POPUP_DATE"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void endingDialogShowsTheAdAndClosesOrFinishesTheHost() throws Exception {
		FenneraSDKTest.awaitMediaSettings();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		EndingPopupDialog dialog = new EndingPopupDialog(host);
		assertTrue(dialog.isShowing());
		await(() -> dialog.findViewById(R.id.t_layout).getVisibility() == View.VISIBLE && dialog.findViewById(R.id.t_title) != null);
		assertEquals(View.GONE, dialog.findViewById(R.id.listview).getVisibility());
		assertEquals("광고 102", ((TextView) dialog.findViewById(R.id.t_title)).getText().toString());
		dialog.findViewById(R.id.t_img).performClick();
		assertEquals("http://www.landing.example/ad/click?s=102&au_id=YOUR_MEDIA_CODE",
				shadowOf(host).getNextStartedActivity().getDataString());

		dialog.findViewById(R.id.closeBtn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(host.isFinishing());
		new EndingPopupDialog(host).findViewById(R.id.okBtn).performClick();
		assertTrue(host.isFinishing());
	}

	@Test
	public void fullEndingDialogShowsTheEndingAdAndClosesOrFinishesTheHost() throws Exception {
		FenneraSDKTest.awaitMediaSettings();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		FullEndingPopupDialog dialog = new FullEndingPopupDialog(host);
		assertTrue(dialog.isShowing());
		WebView web = (WebView) dialog.findViewById(R.id.webview);
		await(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(Uri.decode(shadowOf(web).getLastLoadedUrl()).contains("광고 102"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.landing.example/ad/click?s=102");
		assertEquals("http://www.landing.example/ad/click?s=102", shadowOf(host).getNextStartedActivity().getDataString());

		dialog.findViewById(R.id.closeBtn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(host.isFinishing());
		new FullEndingPopupDialog(host).findViewById(R.id.okBtn).performClick();
		assertTrue(host.isFinishing());
	}
}
