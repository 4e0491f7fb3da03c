package kr.mirino.phoneusage.activity;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static kr.mirino.phoneusage.activity.UiTestSupport.dialog;
import static kr.mirino.phoneusage.activity.UiTestSupport.find;
import static kr.mirino.phoneusage.activity.UiTestSupport.positive;
import static kr.mirino.phoneusage.activity.UiTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.telredex.packet.pts.DataFreeTime;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.activity.ui.DataFreeTimeInputView;
import kr.mirino.phoneusage.activity.ui.fragment.SubFragment;
import kr.mirino.phoneusage.activity.ui.fragment.UsageFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.ExceptionDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.ExceptionPeopleDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.ExceptionSettingDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.GeneticDialogFragment;
import kr.mirino.phoneusage.callusage.CallException;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.service.ScreenLockService;
import kr.mirino.phoneusage.service.TimeZoneCheckReceiver;

/** The main screen's pages and the settings rows. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAndSettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private FragmentSupportActivity screen;

	@Before
	public void setUp() throws Exception {
		replacement.ReplacementServer.start();	// the main screen fetches its house-ad banner
		CoreTestSupport.reset();
		CoreTestSupport.mobileConnected(app, true);
		AppUtils.getSharedPreferences(app).edit().putLong("end", System.currentTimeMillis()).commit();
		screen = Robolectric.buildActivity(FragmentSupportActivity.class).setup().get();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}

	private View root() {
		return screen.getWindow().getDecorView();
	}

	private View row(int stringId) {
		return findText(root(), app.getString(stringId));
	}

	private static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void usageTabsShowTheirOwnSummaryAndGraphPages() {
		assertTrue(shows(root(), app.getString(R.string.phoneusage)));
		int[] titles = {R.string.data, R.string.call, R.string.msg};
		View callPage = null;
		for (int page = 1; page <= 3; page++) {
			screen.selectPage(page);
			ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
			View shown = null;
			for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
				if (f instanceof SubFragment && ((View) f.getView().getParent()).getVisibility() == View.VISIBLE) shown = f.getView();
			}
			assertTrue(shows(shown, app.getString(titles[page - 1]) + " " + app.getString(R.string.summary)));
			// the summary page sits in this tab's own pager
			ViewPager pager = find(shown, ViewPager.class);
			assertEquals(2, pager.getAdapter().getCount());
			assertNotNull(pager.findViewById(R.id.day_data));
			if (page == 2) callPage = shown;
		}
		screen.selectPage(2);
		callPage.findViewById(R.id.tab_2).performClick();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertNotNull(callPage.findViewById(R.id.months));
	}

	@Test
	public void aUsagePageAttachedAgainFillsItsNewLayout() {
		screen.selectPage(1);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		UsageFragment summary = null;
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (f instanceof UsageFragment && f.getView().findViewById(R.id.day_data) != null) summary = (UsageFragment) f;
		}
		screen.getSupportFragmentManager().beginTransaction().detach(summary).commitNow();
		screen.getSupportFragmentManager().beginTransaction().attach(summary).commitNow();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		TextView title = (TextView) summary.getView().findViewById(R.id.day_data).findViewById(R.id.title);
		assertFalse(title.getText().toString().isEmpty());
	}

	@Test
	public void settingsTogglesStoreTheirValueAndDoTheirWork() {
		screen.selectPage(4);
		row(R.string.setting_setting_data_gb_unit).performClick();
		assertTrue(AppUtils.getSharedPreferences(app).getBoolean("gb_unit", false));
		assertEquals("demo.galmoori.datausage.action.REQUEST_UPDATE",
				shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());

		boolean lock = (Boolean) PrefStore.load(app, "pref_key_bool_use_charge_locker");
		row(R.string.setting_lock_used).performClick();
		assertEquals(!lock, PrefStore.load(app, "pref_key_bool_use_charge_locker"));
		Intent service = lock ? shadowOf(app).getNextStoppedService() : shadowOf(app).getNextStartedService();
		while (service != null && !ScreenLockService.class.getName().equals(service.getComponent().getClassName())) {
			service = lock ? shadowOf(app).getNextStoppedService() : shadowOf(app).getNextStartedService();
		}
		assertNotNull(service);

		row(R.string.setting_ongoing_alarm).performClick();
		assertFalse(AppUtils.getSharedPreferences(app).getBoolean("notification", true));
	}

	@Test
	public void adjustedDataUsageBecomesThisMonthsUsage() {
		screen.selectPage(4);
		row(R.string.setting_adjust_data_usage).performClick();
		GeneticDialogFragment adjust = dialog(screen);
		List<EditText> inputs = new ArrayList<EditText>();
		collect(adjust.getMainView(), inputs);
		EditText used = inputs.get(inputs.size() - 1);
		used.setText("-");
		assertFalse(adjust.getMainView().findViewById(R.id.button_positive).isEnabled());
		used.setText("321");
		positive(adjust);

		Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("demo.galmoori.datausage.action.REQUEST_UPDATE", update.getAction());
		assertTrue(update.getBooleanExtra("clear_cache", false));
		assertEquals("321 B", PrefStore.load(app, "pref_key_str_charge_lock_usage_data"));
		UsageDataManager.clear();
		UsageDataManager.UsageRecord month = UsageDataManager.getInstance(app).getDataMonthUsage(null);
		assertEquals("321", month.usedString[0]);

		// a second correction replaces the month's row; calls and messages are corrected the same way
		adjust(R.string.setting_adjust_data_usage, "250");
		adjust(R.string.setting_adjust_call_usage, "10");
		adjust(R.string.setting_adjust_message_usage, "6");
		UsageDataManager.clear();
		UsageDataManager um = UsageDataManager.getInstance(app);
		assertEquals(250L * 1024 * 1024, um.getDataMonthUsage(null).used);
		assertEquals(1, CoreTestSupport.count(app, DataUsageProvider.URI_DATA_MONTH));
		assertEquals(600, um.getCallMonthUsage(null).used);
		assertEquals(6, um.getMessageMonthUsage(null).used);
	}

	/** Types a value into a settings row's correction dialog and saves it. */
	private void adjust(int rowId, String value) {
		row(rowId).performClick();
		GeneticDialogFragment adjust = dialog(screen);
		List<EditText> inputs = new ArrayList<EditText>();
		collect(adjust.getMainView(), inputs);
		inputs.get(inputs.size() - 1).setText(value);
		positive(adjust);
	}

	@Test
	public void adjustedOddMessageCountIsKeptWhole() {
		screen.selectPage(4);
		row(R.string.setting_adjust_message_usage).performClick();
		GeneticDialogFragment adjust = dialog(screen);
		List<EditText> inputs = new ArrayList<EditText>();
		collect(adjust.getMainView(), inputs);
		inputs.get(inputs.size() - 1).setText("7");
		positive(adjust);

		UsageDataManager.clear();
		assertEquals(7, UsageDataManager.getInstance(app).getMessageMonthUsage(null).used);
	}

	@Test
	public void wibroDevicesAdjustTheExtraCounter() {
		AppUtils.getSharedPreferences(app).edit().putBoolean("wibro", true).commit();
		screen = Robolectric.buildActivity(FragmentSupportActivity.class).setup().get();
		screen.selectPage(4);
		adjust(R.string.setting_adjust_wibro_usage, "100");

		UsageDataManager.clear();
		assertEquals("100", UsageDataManager.getInstance(app).getExtraMonthData(10240).usedString[0]);
	}

	@Test
	public void warningThresholdsAreStoredPerUsageKind() {
		screen.selectPage(4);
		row(R.string.setting_mirino_warning_noti).performClick();
		GeneticDialogFragment warning = dialog(screen);
		android.widget.CheckBox[] data = new android.widget.CheckBox[3];
		for (int j = 0; j < 3; j++) data[j] = (android.widget.CheckBox) warning.getMainView().findViewWithTag("0:" + j);
		boolean was = data[1].isChecked();
		data[1].performClick();
		assertEquals(!was, data[1].isChecked());
		positive(warning);
		assertEquals(data[0].isChecked() + ":" + data[1].isChecked() + ":" + data[2].isChecked(),
				PrefStore.load(app, "pref_warning_data"));
	}

	@Test
	public void freeDataHoursAreStoredAndTheAlarmIsRearmed() {
		screen.selectPage(4);
		row(R.string.setting_data_exception).performClick();
		GeneticDialogFragment kinds = dialog(screen);
		UiTestSupport.pick(kinds.getMainView(), 0);	// 데이터 무료 시간대
		positive(kinds);

		GeneticDialogFragment hours = dialog(screen);
		View first = find(hours.getMainView(), DataFreeTimeInputView.class);
		((EditText) first.findViewById(R.id.edt_startTime)).setText("1");
		first.findViewById(R.id.chk_free).performClick();
		positive(hours);	// no end hour
		assertEquals(app.getString(R.string.error_input_free_time_set), ShadowToast.getTextOfLatestToast());
		((EditText) first.findViewById(R.id.edt_endtime)).setText("6");
		positive(hours);

		DataFreeTime slot = PrefStore.loadFreeTimeInfo(app, 1);
		assertEquals(1, slot.startTime);
		assertEquals(6, slot.endTime);
		Intent alarm = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("kr.mirino.phoneusage.ALARM_SET", alarm.getStringExtra("DATA"));
		assertEquals(TimeZoneCheckReceiver.class.getName(), alarm.getComponent().getClassName());
	}

	@Test
	public void refilledDataJoinsThePlansDataAllowance() {
		screen.selectPage(4);
		row(R.string.setting_data_exception).performClick();
		GeneticDialogFragment kinds = dialog(screen);
		UiTestSupport.pick(kinds.getMainView(), 1);	// 데이터 선물/리필
		positive(kinds);
		GeneticDialogFragment choose = dialog(screen);
		UiTestSupport.pick(choose.getMainView(), 0);	// 리필 데이터 입력
		positive(choose);
		GeneticDialogFragment refill = dialog(screen);
		List<EditText> inputs = new ArrayList<EditText>();
		collect(refill.getMainView(), inputs);
		inputs.get(1).setText("750");	// onto the 500 MB of the default plan
		assertEquals("1250", inputs.get(2).getText().toString());
		positive(refill);

		UsageDataManager.clear();
		assertEquals(1250L * 1024 * 1024, UsageDataManager.getInstance(app).getDataMonthUsage(null).limit);
	}

	private static void collect(View view, List<EditText> into) {
		if (view instanceof EditText) into.add((EditText) view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
		}
	}

	@Test
	public void callExceptionIsAddedThroughItsDialogsAndAnEmptyRateIsRefused() {
		screen.selectPage(4);
		row(R.string.setting_call_exception).performClick();
		GeneticDialogFragment list = dialog(screen);
		assertTrue(list instanceof ExceptionDialogFragment);
		positive(list);	// add

		GeneticDialogFragment people = dialog(screen);
		assertTrue(people instanceof ExceptionPeopleDialogFragment);
		find(people.getMainView(), EditText.class).setText("0212345678");
		positive(people);

		GeneticDialogFragment setting = dialog(screen);
		assertTrue(setting instanceof ExceptionSettingDialogFragment);
		EditText rate = find(setting.getMainView(), EditText.class);
		rate.setText("");
		positive(setting);
		assertEquals(app.getString(R.string.exception_discount_rate), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog(screen) == setting);
		rate.setText("50");
		positive(setting);

		Cursor c = app.getContentResolver().query(CallUsageProvider.URI_EXCEPTION, null, null, null, null);
		try {
			assertTrue(c.moveToFirst());
			CallException rule = new CallException(c);
			assertEquals("0212345678", rule.number);
			assertEquals(50, rule.discountRate);
			assertEquals(0, rule.type);
		} finally {
			c.close();
		}
	}

	@Test
	public void volunteerTranslationSendsTheTypedAddress() throws Exception {
		screen.selectPage(4);
		row(R.string.setting_volunteer_translation_title).performClick();
		positive(dialog(screen));	// introduction
		GeneticDialogFragment email = dialog(screen);
		EditText address = find(email.getMainView(), EditText.class);
		address.setText("me@");
		assertFalse(email.getMainView().findViewById(R.id.button_positive).isEnabled());
		address.setText("me@example.com");
		positive(email);
		String sent = app.getString(R.string.setting_volunteer_translation_enter_email_sending_result_success, "me@example.com");
		await(() -> shows(dialog(screen).getMainView(), sent));

		// only the address is taken out of the words around it
		positive(dialog(screen));	// done
		row(R.string.setting_volunteer_translation_title).performClick();
		positive(dialog(screen));
		find(dialog(screen).getMainView(), EditText.class).setText("to me.tr@example.com please");
		positive(dialog(screen));
		String sentAddress = app.getString(R.string.setting_volunteer_translation_enter_email_sending_result_success, "me.tr@example.com");
		await(() -> shows(dialog(screen).getMainView(), sentAddress));

		// closed before the server answers
		positive(dialog(screen));
		row(R.string.setting_volunteer_translation_title).performClick();
		positive(dialog(screen));
		find(dialog(screen).getMainView(), EditText.class).setText("me@example.com");
		positive(dialog(screen));
		screen.getSupportFragmentManager().executePendingTransactions();	// sending starts
		((GeneticDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
		screen.getSupportFragmentManager().executePendingTransactions();
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		ShadowLooper.idleMainLooper();
	}

	/** Back opens the exit dialog once its ending ad is in (the left button keeps the screen, exit leaves); no ad, it leaves. */
	@Test
	public void backAsksInTheExitDialogWithItsEndingAd() throws Exception {
		for (int button : new int[] {R.id.bt_left, R.id.bt_right}) {
			screen.onBackPressed();
			android.app.Dialog exit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			await(() -> find(exit.findViewById(R.id.layout_ending), WebView.class) != null);
			WebView ad = find(exit.findViewById(R.id.layout_ending), WebView.class);
			assertTrue(shadowOf(ad).getLastLoadedUrl().startsWith("http://ad.dorretec.example/landing/"));
			assertTrue(exit.findViewById(button).isShown());
			exit.findViewById(button).performClick();
			assertFalse(exit.isShowing());
			assertEquals(button == R.id.bt_right, screen.isFinishing());
		}
		CoreTestSupport.mobileConnected(app, false);
		screen = Robolectric.buildActivity(FragmentSupportActivity.class).setup().get();
		screen.onBackPressed();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void chosenLanguageIsStoredAndTheScreenRestartsInIt() {
		screen.selectPage(4);
		findText(root(), "Prefered Language").performClick();
		GeneticDialogFragment languages = dialog(screen);
		UiTestSupport.pick(languages.getMainView(), 1);	// Arabic, Egypt
		positive(languages);
		assertEquals("ar_EG", AppUtils.getSharedPreferences(app).getString("locale", null));
		assertTrue(screen.isFinishing());

		ShadowLooper.idleMainLooper();	// REQUEST_START reaches RestartReceiver
		Intent restart = shadowOf(app).getNextStartedActivity();
		while (restart != null && !"restart".equals(restart.getAction())) restart = shadowOf(app).getNextStartedActivity();
		FragmentSupportActivity again = Robolectric.buildActivity(FragmentSupportActivity.class, restart).setup().get();
		assertEquals("ar", again.getResources().getConfiguration().locale.getLanguage());
		assertEquals("EG", again.getResources().getConfiguration().locale.getCountry());
	}
}
