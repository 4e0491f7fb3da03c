package kr.mirino.phoneusage.datastore;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.kakao.Session;
import com.telredex.app.pts.network.ServerList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.popup.PopupHelper;
import replacement.ReplacementServer;

/** Data store jobs: tutorial, Kakao sign-in and points, exchange, not enough points, my page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataStoreTest {
	private static final String SHOP = "http://203.0.113.10:705/shop/listener?";
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
	}

	@After
	public void tearDown() {
		PopupHelper.hidePopup();
		for (ActivityController<?> controller : opened) {
			controller.pause().stop().destroy();
		}
		if (Session.getCurrentSession() != null) {
			Session.getCurrentSession().close();
		}
	}

	private ActivityController<DataStoreActivity> open(int tab) {
		ActivityController<DataStoreActivity> controller = Robolectric.buildActivity(DataStoreActivity.class,
				new Intent(app, DataStoreActivity.class).putExtra("tabPosition", tab)).setup();
		opened.add(controller);
		return controller;
	}

	/** Signs in with Kakao (stand-in) as the given user, who has shared some networks for points. */
	private ActivityController<DataStoreActivity> signedIn(long kakaoId, int sharedNetworks, int tab) throws Exception {
		PrefStore.save(app, "pref_bool_data_store_first", false);
		for (int i = 0; i < sharedNetworks; i++) {
			ServerList.getServerPost(SHOP + "req=req_wifi_share&kakao_cd=" + kakaoId + "&wifi_bssid=" + kakaoId + ":" + i + "&wifi_nm=net" + i + "&wifi_pwd=password" + i + "&lat=37.5&lon=127.0");
		}
		ActivityController<DataStoreActivity> controller = open(tab);
		Session.getCurrentSession().open(kakaoId);
		await(() -> String.valueOf(sharedNetworks * 100).equals(PrefStore.load(app, PrefStore.KEY_STR_USER_POINT)));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return controller;
	}

	private static View view(Activity activity, int id) {
		return activity.getWindow().getDecorView().findViewById(id);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	@Test
	public void firstVisitOpensTheTutorialOnce() {
		ActivityController<DataStoreActivity> controller = open(0);
		Intent tutorial = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(DataStoreTutorialActivity.class.getName(), tutorial.getComponent().getClassName());

		ActivityController<DataStoreTutorialActivity> pages = Robolectric.buildActivity(DataStoreTutorialActivity.class, tutorial).setup();
		pages.get().findViewById(R.id.btn_welcome).performClick();
		assertTrue(pages.get().isFinishing());
		assertEquals(false, PrefStore.load(app, "pref_bool_data_store_first"));
		assertEquals(null, shadowOf(open(0).get()).getNextStartedActivity());
	}

	@Test
	public void kakaoSignInBringsTheRecommendCodeAndPointsToMyPage() throws Exception {
		ActivityController<DataStoreActivity> controller = signedIn(31, 2, 2);

		assertEquals("31", PrefStore.load(app, PrefStore.KEY_STR_USER_ID));
		assertEquals("testt", PrefStore.load(app, "pref_str_user_code"));
		assertEquals("200", text(controller.get(), R.id.txt_my_point));
		String code = (String) PrefStore.load(app, PrefStore.KEY_STR_USER_RECOMMAND);
		assertEquals(code, text(controller.get(), R.id.txt_recommand_code));
		assertEquals(View.GONE, view(controller.get(), R.id.btn_login).getVisibility());
	}

	@Test
	public void exchangingAnItemIssuesACouponAndTooFewPointsLeadToTheOfferList() throws Exception {
		ActivityController<DataStoreActivity> controller = signedIn(32, 4, 0);
		DataStoreActivity activity = controller.get();
		ListView goods = (ListView) view(activity, R.id.listView);
		await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
		assertTrue(((String) goods.getAdapter().getItem(0)).startsWith("커피 쿠폰"));

		goods.performItemClick(null, 0, 0);
		await(() -> view(activity, R.id.txt_point_item_desc) != null && text(activity, R.id.txt_point_item_desc).startsWith("아메리카노"));
		view(activity, R.id.btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		view(activity, R.id.btn_ok).performClick();
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		Intent coupon = started[0];
		assertEquals(CouponInformationActivity.class.getName(), coupon.getComponent().getClassName());
		assertEquals("편의점", coupon.getStringExtra("goods_id"));
		Activity info = Robolectric.buildActivity(CouponInformationActivity.class, coupon).setup().get();
		assertEquals("커피 쿠폰", text(info, R.id.txt_goods_nm));
		assertEquals(12, text(info, R.id.txt_goods_pin_num).length());
		assertEquals("편의점", text(info, R.id.txt_goods_id));

		// 100 points left: the cake (1500) is too dear, and its popup leads to the offer list
		goods.performItemClick(null, 1, 1);
		await(() -> view(activity, R.id.txt_point_item_desc) != null && text(activity, R.id.txt_point_item_desc).startsWith("조각"));
		PrefStore.save(app, PrefStore.KEY_STR_USER_POINT, "100");
		view(activity, R.id.btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		view(activity, R.id.btn_move_to_charge).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.mCurrentFragment instanceof AdListFragment);
	}

	@Test
	public void myPageOpensCouponsHistoryRecommendAndTheGuide() throws Exception {
		ActivityController<DataStoreActivity> controller = signedIn(33, 4, 2);
		DataStoreActivity activity = controller.get();
		ServerList.getServerPost(SHOP + "req=req_code_goods&category_id=1&type_id=1&goods_id=G101&kakao_cd=33");

		view(activity, R.id.btn_coupon_store).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ExpandableListView coupons = (ExpandableListView) view(activity, R.id.listview_coupon);
		await(() -> coupons.getExpandableListAdapter() != null && coupons.getExpandableListAdapter().getGroupCount() == 1);
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.mCurrentFragment instanceof DataStoreMyPageFragment);

		view(activity, R.id.btn_point_history).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ExpandableListView history = (ExpandableListView) view(activity, R.id.expand_point_list);
		await(() -> history.getExpandableListAdapter() != null);
		assertEquals(13, history.getExpandableListAdapter().getGroupCount());
		assertEquals(4, history.getExpandableListAdapter().getChildrenCount(0));
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();

		view(activity, R.id.btn_recommand).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		view(activity, R.id.btn_get_code).performClick();
		assertNotNull(view(activity, R.id.layout_kakao_talk));
		PopupHelper.hidePopup();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();

		view(activity, R.id.btn_guide).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DataStoreMyPageFragment.GUIDE_URL, shadowOf((android.webkit.WebView) view(activity, R.id.webView)).getLastLoadedUrl());
		assertFalse(activity.isFinishing());
	}
	@Test
	public void kakaoLoginButtonSignsInAndMyPageTakesTheUser() throws Exception {
		PrefStore.save(app, "pref_bool_data_store_first", false);
		DataStoreActivity activity = open(2).get();
		view(activity, R.id.btn_login).performClick();
		view(activity, R.id.com_kakao_login).performClick();
		await(() -> view(activity, R.id.btn_login).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, view(activity, R.id.btn_logout).getVisibility());
	}

	/** The offer tab of a signed-in user on a phone with a device id, once its list has come. */
	private ListView offers(String kakaoId) throws Exception {
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("350000000000001");
		PrefStore.save(app, "pref_bool_data_store_first", false);
		PrefStore.save(app, PrefStore.KEY_STR_USER_ID, kakaoId);
		DataStoreActivity activity = open(1).get();
		ListView list = (ListView) view(activity, R.id.listView);
		await(() -> list.getCount() > 0);
		return list;
	}

	@Test
	public void offerListComesFromTheRewardServersAndAnInstallEarnsItsPoints() throws Exception {
		ListView offers = offers("34");
		DataStoreActivity activity = (DataStoreActivity) offers.getContext();
		// one Adpopcorn and two TNK offers
		assertEquals(3, offers.getAdapter().getCount());

		offers.performItemClick(null, 0, 0);
		view(activity, R.id.btn_ok).performClick();
		await(() -> view(activity, R.id.app_install_check) != null);
		TextView installCheck = (TextView) view(activity, R.id.app_install_check);
		assertEquals("com.example.game", PrefStore.load(app, PrefStore.KEY_STR_AD_PKG));

		// the system's install broadcast, to the app's receiver
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.game"))
				.setClass(app, kr.mirino.phoneusage.service.AdNetworkReceiver.class));
		await(() -> app.getString(R.string.install_check_completed).equals(installCheck.getText().toString()));
		String user = ServerList.getServerPost("http://203.0.113.10:705/mirino_dshop/dodollistener?req=req_usercode_generate&kakao_cd=34");
		assertTrue(user, user.contains("\"point\":\"50\""));
	}

	@Test
	public void tnkInstallOfferOpensTheMarketAndTheInstallEarnsItsPoints() throws Exception {
		ListView offers = offers("35");
		DataStoreActivity activity = (DataStoreActivity) offers.getContext();
		offers.performItemClick(null, 2, 2);	// TNK's install offer
		view(activity, R.id.btn_ok).performClick();
		await(() -> view(activity, R.id.app_install_check) != null);
		assertEquals("market://details?id=com.example.news", shadowOf(activity).getNextStartedActivity().getDataString());

		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.news"))
				.setClass(app, kr.mirino.phoneusage.service.AdNetworkReceiver.class));
		await(() -> ServerList.getServerPost("http://203.0.113.10:705/mirino_dshop/dodollistener?req=req_usercode_generate&kakao_cd=35")
				.contains("\"point\":\"20\""));
	}
}
