package kr.mirino.phoneusage.lock;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fennera.manager.SpManager;
import com.fennera.sdk.FenneraSDK;
import com.telredex.app.pts.network.ServerList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kr.mirino.phoneusage.DeviceHelper;
import kr.mirino.phoneusage.PrefStore;
import replacement.ReplacementServer;

/** The lock screen's ad rotation: the order from the server, failures move on, a shown ad is reported and clicked. */
@RunWith(RobolectricTestRunner.class)
public class LockAdViewTest {

	private Activity activity;
	private LockAdView adView;
	private final List<String> events = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		activity = Robolectric.setupActivity(Activity.class);
		adView = new LockAdView(activity);
		activity.setContentView(adView);
		adView.setOnLockAdViewTouchListener(new LockAdView.AdEventListener() {
			public void onAdClicked() {
				events.add("clicked");
			}

			public void onReceivedAd(boolean ctrView, int kind) {
				events.add("received " + kind);
			}

			public void onReceivedAd(boolean ctrView, int kind, int width, int height) {
				events.add("received " + kind);
			}

			public void onFailedAd() {
				events.add("failed");
			}

			public void onRefresh(boolean isMove) {
			}
		});
	}

	private void serverOrder(String order) {
		assertEquals(order, ServerList.postServerText("http://files.example/img/app/charge_lock_ad_rate", order));
	}

	@Test
	public void failedSourceMovesOnAndHouseAdIsShownAndClicked() throws Exception {
		serverOrder("facebook,pts");
		adView.startAdLoad();
		await(() -> !events.isEmpty());

		assertEquals("[received 6]", events.toString());
		assertEquals("facebook,pts", PrefStore.load(activity, "pref_key_str_charge_lock_ad_sequence"));
		assertTrue((Long) PrefStore.load(activity, "pref_key_long_last_charge_ad_received") > 0);
		assertNotNull(adView.ptsAdView);
		assertEquals(View.VISIBLE, adView.getVisibility());

		adView.ptsAdView.performClick();
		Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://files.example/ad/landing", browser.getDataString());
		assertEquals("[received 6, clicked]", events.toString());
	}

	@Test
	public void everySourceFailingReportsNoAdOnce() throws Exception {
		serverOrder("facebook,cauly,mopub");
		adView.startAdLoad();
		await(() -> !events.isEmpty());
		Thread.sleep(200);
		shadowOf(activity.getMainLooper()).idle();

		assertEquals("[failed]", events.toString());
		assertEquals(0, adView.getChildCount());
	}

	@Test
	public void focusmCampaignIsShownWithTheDevicesIds() throws Exception {
		shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((android.telephony.TelephonyManager) activity.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("350000000000002");
		serverOrder("focusm");
		adView.startAdLoad();
		await(() -> !events.isEmpty());

		assertEquals("[received 8]", events.toString());
		assertEquals("http://files.example/ad/landing?campaign=1&type=charge&puid2=350000000000002&adid=" + DeviceHelper.getAdId(activity),
				adView.focusmAdView.getTag());
	}

	@Test
	public void fenneraAdIsShownAndItsClickOpensItsLandingPage() throws Exception {
		serverOrder("fennera");
		// the media's settings (its ending campaign) arrive before the lock asks for an ad
		adView.fenneraSDK = new FenneraSDK(activity);
		await(() -> !SpManager.getString(activity, "Key.FENNERA_MEDIA_S_VALUE").isEmpty());
		adView.startAdLoad();
		await(() -> !events.isEmpty());

		assertEquals("[received 23]", events.toString());
		adView.fenneraView.performClick();
		String landing = shadowOf(activity.getApplication()).getNextStartedActivity().getDataString();
		assertEquals("http://www.landing.example/ad/click?s=102&au_id=YOUR_MEDIA_CODE", landing);
	}
}
