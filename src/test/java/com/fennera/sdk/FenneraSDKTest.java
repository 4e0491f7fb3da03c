package com.fennera.sdk;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.fennera.manager.DateManager;
import com.fennera.manager.SpManager;
import com.fennera.sdk.callback.iFenneraAdCallback;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

/** FenneraSDK as a host activity drives it, and its ad-data fetch, against the replacement ad servers. */
@RunWith(RobolectricTestRunner.class)
public class FenneraSDKTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	/** The SDK's start: the media settings arrive from the servers (the campaigns of both popups). */
	static void awaitMediaSettings() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new FenneraSDK(app);
		await(() -> TargetingUtils.getAdMcScriptInfo(app, "e") != null && !SpManager.getString(app, "reTargetingPattern").isEmpty()
				&& !SpManager.getString(app, "parameterParsingPattern").isEmpty());
	}

	@Test
	public void hostActivityForwardsItsLifecycleToTheSdk() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<FenneraSDKActivity> host = Robolectric.buildActivity(FenneraSDKActivity.class).setup();
		// the SDK reads the media code from the manifest and fetches the media settings
		assertEquals("YOUR_MEDIA_CODE", SpManager.getString(app, "com.fennera.sdk.MediaCode"));
		await(() -> TargetingUtils.getAdMcScriptInfo(app, "c") != null && !SpManager.getString(app, "Key.FENNERA_MEDIA_S_VALUE").isEmpty());
		assertEquals("http://parse.fennera.example/parsing", SpManager.getString(app, "parsname"));
		assertEquals(101, TargetingUtils.getAdMcScriptInfo(app, "c").getMc());
		assertEquals("101", SpManager.getString(app, "Key.FENNERA_MEDIA_INTRO_S_VALUE"));
		assertEquals("102", SpManager.getString(app, "Key.FENNERA_MEDIA_S_VALUE"));
		assertEquals("7", SpManager.getString(app, "Key.FENNERA_MEDIA_US_VALUE"));
		host.pause();
		assertFalse(SpManager.getBoolean(app, "Key.FENNERA_APP_LIFE_STATE"));

		// the campaigns came after the first resume: the first resume that has them opens the intro popup, once
		host.resume();
		Intent intro = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(PopupActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals(PopupActivity.KEY_MODE_INTRO, intro.getIntExtra(PopupActivity.KEY_MODE, -1));
		assertTrue(SpManager.getBoolean(app, "Key.FENNERA_APP_LIFE_STATE"));
		host.pause().resume();
		assertNull(shadowOf(host.get()).getNextStartedActivity());

		// other keys pass to the activity; Back opens the ending popup, whose OK finishes the host
		assertFalse(host.get().getFenneraSDK().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		host.get().setEndingPopupAlpha(0.3f);
		assertTrue(host.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog ending = ShadowDialog.getLatestDialog();
		assertTrue(ending instanceof EndingPopupDialog);
		assertTrue(ending.isShowing());
		assertEquals(0.3f, ending.getWindow().getAttributes().dimAmount, 0.001f);
		ending.findViewById(R.id.okBtn).performClick();
		assertTrue(host.get().isFinishing());

		// the full ending popup instead, when the host asks for it
		ActivityController<FenneraSDKFragment> other = Robolectric.buildActivity(FenneraSDKFragment.class).setup();
		other.get().setFullEndingPopupVisibility(true);
		assertTrue(other.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(ShadowDialog.getLatestDialog() instanceof FullEndingPopupDialog);
		other.destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		host.destroy();

		// closed for today: no intro popup
		SpManager.setString(app, "Key.FENNERA_CHECK_CLOSE_POPUP_DATE", DateManager.getDate());
		shadowOf(app).clearNextStartedActivities();
		ActivityController<FenneraSDKActivity> later = Robolectric.buildActivity(FenneraSDKActivity.class).setup();
		assertNull(shadowOf(later.get()).getNextStartedActivity());
	}

	@Test
	public void adDataFetchCallsBackWithTheAdOrTheFailure() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<String> calls = new ArrayList<>();
		List<JSONObject> data = new ArrayList<>();
		iFenneraAdCallback callback = new iFenneraAdCallback() {
			@Override
			public void onLoadedFenneraAdInfo(String msg, boolean result) {
				calls.add("info " + result);
			}

			@Override
			public void onFailedFenneraAdInfo(String msg, int code, boolean result) {
				calls.add("failed " + code + " " + result);
			}

			@Override
			public void onLoadedFenneraAdData(JSONObject json) {
				calls.add("data");
				data.add(json);
			}
		};
		FenneraSDK sdk = new FenneraSDK(app);
		// the ad asked for is the media's ending campaign, which arrives with its settings
		await(() -> !SpManager.getString(app, "Key.FENNERA_MEDIA_S_VALUE").isEmpty());
		sdk.requestAdData(callback);
		await(() -> calls.size() >= 2);
		assertEquals(List.of("info true", "data"), calls);
		JSONObject client = data.get(0).getJSONArray("client").getJSONObject(0);
		assertEquals(1, client.getInt("length"));
		assertNotNull(client.getJSONArray("data").getJSONObject(0).getString("mimg_300_250"));

		// a media code the ad server does not know: it answers 404
		calls.clear();
		SpManager.setString(app, "Key.AUID", "UNKNOWN_MEDIA");
		sdk.requestAdData(callback);
		await(() -> calls.size() >= 1);
		assertEquals(List.of("failed 404 false"), calls);
	}
}
