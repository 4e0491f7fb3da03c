package com.dorretec.android.view;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorretec.android.listener.InterstitialListener;
import com.dorretec.android.view_new.InterstitialView_new;
import com.dorretec.android.view_old.InterstitialView_old;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

/** The interstitial from its public calls: the v1 and v2 activities, the flicker and finish broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialViewTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	private static InterstitialView create(Activity activity, List<Integer> codes, List<Integer> flicker) {
		InterstitialView view = new InterstitialView(activity);
		view.setManAdListner(AdViewTest.recorder(codes));
		view.setInterstitalListener(new InterstitialListener() {
			@Override
			public void onInterstitalToReceive(View v, int type) {
				flicker.add(type);
			}
		});
		return view;
	}

	private static Intent started(Activity activity, List<Integer> codes) throws Exception {
		Intent[] intent = new Intent[1];
		await(() -> (intent[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
		return intent[0];
	}

	@Test
	public void v1InterstitialOpensFlickersAndFinishes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> codes = new ArrayList<>();
		List<Integer> flicker = new ArrayList<>();
		InterstitialView view = create(activity, codes, flicker);
		view.initalize("inter-app/");
		view.ShowFrontView(true);
		Intent intent = started(activity, codes);
		assertEquals("[0]", codes.toString());
		assertEquals(InterstitialView_old.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getStringExtra("weburl").startsWith("http://ad.dorretec.example/landing/"));
		assertEquals(1, intent.getIntExtra("type", 0));

		ActivityController<InterstitialView_old> controller = Robolectric.buildActivity(InterstitialView_old.class, intent).setup();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		Button pause = (Button) ((ViewGroup) buttons.getChildAt(1)).getChildAt(1);
		assertEquals("정지", pause.getText().toString());
		pause.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[2]", flicker.toString());
		assertTrue(EndingAdViewTest.reported("/sdkinterreturn/inter-app/interstitial2\\?"));

		// a link no app can open leaves the ad on screen
		android.webkit.WebView web = (android.webkit.WebView) buttons.getChildAt(0);
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, intent.getStringExtra("weburl")));

		view.setInterstitalFinish();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void v2InterstitialShowsTheHtmlAndCountsIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> codes = new ArrayList<>();
		List<Integer> flicker = new ArrayList<>();
		InterstitialView view = create(activity, codes, flicker);
		view.initalize("");
		view.setAD_Infomation("pub", "media", "web-section");
		view.ShowInterstitialView();
		Intent intent = started(activity, codes);
		assertEquals("[0]", codes.toString());
		assertEquals(InterstitialView_new.class.getName(), intent.getComponent().getClassName());
		InterstitialView_new shown = Robolectric.buildActivity(InterstitialView_new.class, intent).setup().get();
		android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("/landing/"));
		assertTrue(EndingAdViewTest.reported("/imp/sdkinter\\?ad_no="));
	}
}
