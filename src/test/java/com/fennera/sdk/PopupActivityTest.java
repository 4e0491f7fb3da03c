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
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennera.manager.DateManager;
import com.fennera.manager.SpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import replacement.ReplacementServer;

/** The intro and close popups with the targeting ad server's banners. */
@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	private static PopupActivity open(int mode) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class).putExtra(PopupActivity.KEY_MODE, mode);
		PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
		await(() -> popup.getWindow().getDecorView().getVisibility() == View.VISIBLE && popup.findViewById(R.id.text_title) != null
				&& (PopupActivity.mScriptFlag || (popup.mCheckViewCountFlags != null && popup.mCheckViewCountFlags[0])));
		return popup;
	}

	@Test
	public void introPopupShowsTheBannerCountsTheViewAndHidesForToday() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FenneraSDKTest.awaitMediaSettings();
		new FenneraSDK(app).setIntroPopupTodayClosedVisibility(true);

		PopupActivity popup = open(PopupActivity.KEY_MODE_INTRO);
		assertEquals(View.VISIBLE, popup.getWindow().getDecorView().getVisibility());
		// the intro campaign (mc 101) gives one base-ad banner without price, shown by its description, and its view was counted
		assertEquals("광고 101", PopupActivity.mResultList.get(0).getTitle());
		assertEquals(PopupActivity.mResultList.get(0).getContent(), ((TextView) popup.findViewById(R.id.text_title)).getText().toString());
		assertTrue(popup.mCheckViewCountFlags[0]);
		assertEquals(View.GONE, popup.findViewById(R.id.section_page_icon).getVisibility());
		assertEquals(View.GONE, popup.findViewById(R.id.section_close_button).getVisibility());

		CheckBox today = (CheckBox) popup.findViewById(R.id.checkbox);
		assertEquals(View.VISIBLE, today.getVisibility());
		today.performClick();
		assertEquals(DateManager.getDate(), SpManager.getString(app, "Key.FENNERA_CHECK_CLOSE_POPUP_DATE"));
		assertTrue(popup.isFinishing());
	}

	@Test
	public void closePopupReturnsOkAndItsBannerOpensTheLandingPage() throws Exception {
		FenneraSDKTest.awaitMediaSettings();
		PopupActivity popup = open(PopupActivity.KEY_MODE_CLOSE);
		assertEquals(View.GONE, popup.findViewById(R.id.section_today_close).getVisibility());
		assertEquals(View.VISIBLE, popup.findViewById(R.id.section_close_button).getVisibility());
		assertEquals("광고 102", PopupActivity.mResultList.get(0).getTitle());

		popup.findViewById(R.id.btn_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
		popup.findViewById(R.id.photo_ad).performClick();
		Intent landing = shadowOf(popup).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, landing.getAction());
		assertEquals("http://www.landing.example/ad?mc=102", landing.getDataString());
	}

	@Test
	public void pageVisitedInTheBrowserBecomesTheProductOfThePopup() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		FenneraSDKTest.awaitMediaSettings();
		// the browser hands the visited product page to the deep link
		String page = "http://shop.example/goods?goodsno=1001";
		Robolectric.buildActivity(ContentsActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("fennera://contents?curl=" + Uri.encode(page)))).setup();
		assertTrue(SpManager.getBrowserSendReciever(app));
		DBAdapter db = new DBAdapter(app);
		await(() -> db.getProductTargetingInfoList().size() == 1);
		assertEquals("운동화", db.getProductTargetingInfoList().get(0).getTitle());

		// the stored product, parsed without pcode, is shown by the popup itself
		PopupActivity popup = open(PopupActivity.KEY_MODE_CLOSE);
		assertTrue(PopupActivity.mScriptFlag);
		assertEquals("운동화", ((TextView) popup.findViewById(R.id.text_title)).getText().toString());
		assertEquals("39,000원", ((TextView) popup.findViewById(R.id.text_price)).getText().toString());

		// a click opens the product page, counts the click and keeps the conversion date; the product is dropped 5 s later
		popup.findViewById(R.id.photo_ad).performClick();
		Intent landing = shadowOf(popup).getNextStartedActivity();
		assertEquals(page, landing.getDataString());
		assertFalse(db.getCheckConversionCPC(page).isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, db.getProductTargetingInfoList().size());
	}
}
