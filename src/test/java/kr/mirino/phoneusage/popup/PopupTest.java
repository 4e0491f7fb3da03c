package kr.mirino.phoneusage.popup;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import demo.galmoori.datausage.R;

import com.telredex.packet.pts.PointItem;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.ui.OnDismissListener;
import kr.mirino.phoneusage.ui.Popup;
import kr.mirino.phoneusage.ui.PopupCancelListener;

/** The bottom popup and the GPS-consent and Wi-Fi popups built on it. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
	private Activity activity;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static boolean onScreen(View view, Activity activity) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v == activity.getWindow().getDecorView()) return true;
		}
		return false;
	}

	@Test
	public void oneBottomPopupAtATimeAndBackCancelsIt() {
		TextView first = new TextView(activity);
		TextView second = new TextView(activity);
		PopupHelper.showPopup(first, 0, null, null);
		assertTrue(onScreen(first, activity));

		PopupHelper.showPopup(second, 20, new PopupCancelListener() {
			public void onCancel(Popup popup) {
				events.add("cancel");
			}
		}, new OnDismissListener() {
			public void onDismiss(Popup popup) {
				events.add("dismiss");
			}
		});
		assertFalse(onScreen(first, activity));
		assertTrue(onScreen(second, activity));

		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(onScreen(second, activity));
		assertEquals("[cancel, dismiss]", events.toString());

		PopupHelper.showPopup(first, 0, false, false, null, null);
		first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(onScreen(first, activity));	// not cancelable
		PopupHelper.hidePopup();
		assertFalse(onScreen(first, activity));
	}

	@Test
	public void gpsConsentShowsTheTermsAndStoresTheConsent() {
		PrefStore.save(activity, "pref_key_boolean_location_service_permission", false);
		new PointItemPopup().showCenterPopup(activity, PointItemPopup.REQ_GPS_CONFIRM_POPUP, new PointItemPopup.ConfirmCallback() {
			public void okay() {
				events.add("okay");
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView terms = (TextView) dialog.findViewById(R.id.tv_location_info_contents);
		assertTrue(terms.getText().toString().startsWith("위치정보 이용 동의"));
		dialog.findViewById(R.id.btn_confirm).performClick();
		assertEquals(true, PrefStore.load(activity, "pref_key_boolean_location_service_permission"));
		assertEquals("[okay]", events.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void wifiFailedPopupReportsTheNetworkAndCloses() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		PointItemPopup popup = new PointItemPopup();
		popup.setWifiConnectTitle("cafe");
		popup.setWifiConnectBSSID("00:11:22:33:44:55");
		popup.setWifiConnectPassword(new String[] { "cafe", "secret123" });
		popup.showBottomPopup(activity, PointItemPopup.REQ_WIFI_CONNECT_FAILED_POPUP, 0);
		View report = activity.getWindow().getDecorView().findViewById(R.id.btn_report);
		assertNotNull(report);
		report.performClick();
		assertNull(activity.getWindow().getDecorView().findViewById(R.id.btn_report));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("password : secret123"));
	}

	@Test
	public void pointItemDescriptionLeadsToConfirmOrNotEnoughPoints() throws Exception {
		replacement.ReplacementServer.start();
		PointItem item = new PointItem();
		item.category_id = "3";
		item.type_id = "2";
		item.goods_id = "G301";
		item.goods_nm = "데이터 100MB";
		item.goods_price = "500";
		item.pay_method = "exch";
		item.needPhoneNumber = true;
		PrefStore.save(activity, "pref_str_user_point", "100");
		PointItemPopup popup = new PointItemPopup();
		popup.showBottomPopup(activity, PointItemPopup.REQ_POINT_ITEM_DESC_POPUP, item, null, 0);
		View root = activity.getWindow().getDecorView();
		TextView desc = (TextView) root.findViewById(R.id.txt_point_item_desc);
		await(() -> desc.getText().toString().startsWith("입력한 번호로 데이터 100MB를 충전"));

		android.widget.EditText phone = (android.widget.EditText) root.findViewById(R.id.edt_phone_number);
		phone.setText("010123");
		root.findViewById(R.id.btn_ok).performClick();
		assertEquals(activity.getString(R.string.check_input_phone_number), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		phone.setText("01012345678");
		root.findViewById(R.id.btn_ok).performClick();
		assertNotNull(root.findViewById(R.id.btn_move_to_charge));	// 100 points < 500

		PrefStore.save(activity, "pref_str_user_point", "800");
		popup.showBottomPopup(activity, PointItemPopup.REQ_POINT_ITEM_DESC_POPUP, item, null, 0);
		((android.widget.EditText) root.findViewById(R.id.edt_phone_number)).setText("01012345678");
		root.findViewById(R.id.btn_ok).performClick();
		assertNull(root.findViewById(R.id.btn_move_to_charge));
		assertEquals("01012345678", ((TextView) root.findViewById(R.id.txt_phone_number)).getText().toString());
	}
}
