package kr.mirino.phoneusage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.UsageUpdater;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.KT_AL_SMART;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_LTE;

/** J15: the usage notification in each theme, the warnings at their thresholds, the update notice. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
	private final TimeZone zone = TimeZone.getDefault();
	private GeneticPlanAdapter plan;

	@Before
	public void setUp() throws Exception {
		CoreTestSupport.reset();
		replacement.ReplacementServer.start();
		SKT_LTE chosen = new SKT_LTE(SKT_LTE.LTE34);
		chosen.saveSetting(app);
		PlanAdapter.setNewAdapter(app, chosen);
		plan = PlanAdapter.getAdapter(app);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void usageNotificationFollowsThePlansThemeSetting() {
		int[] layouts = { R.layout.notification_layout_black, R.layout.notification_layout_black_80, R.layout.notification_layout_black_60,
				R.layout.notification_layout_white, R.layout.notification_layout_white_80, R.layout.notification_layout_white_60,
				R.layout.notification_layout_old };
		for (int theme = 0; theme < layouts.length; theme++) {
			plan.getPlanSharedPreferences(app).edit().putInt("notification_theme", theme).commit();
			plan.clearNotificationCache();
			Notification n = plan.getNotification(app);
			assertEquals(layouts[theme], n.contentView.getLayoutId());
			assertEquals(app.getResources().getIdentifier("state_111", "drawable", app.getPackageName()), n.icon);
		}
		plan.getPlanSharedPreferences(app).edit().putBoolean("notification_icon_hide", true).commit();
		plan.clearNotificationCache();
		assertEquals(R.drawable.empty_icon, plan.getNotification(app).icon);
	}

	/** The 30, 60 and 90 percent levels chosen for the plan's unit and for calls; none for data and messages. */
	private void chooseWarnings(String unit, String call) {
		PrefStore.save(app, "pref_warning_unit", unit);
		PrefStore.save(app, "pref_warning_data", "false:false:false");
		PrefStore.save(app, "pref_warning_message", "false:false:false");
		PrefStore.save(app, "pref_warning_call", call);
	}

	@Test
	public void warningIsPostedOnceInsideTheChosenThreshold() {
		long month = DateUtils2.getTime(app, Calendar.getInstance(), Calendar.MONTH);
		UsageUpdater.updateCallMonthUsage(app, month, 100);
		// units chosen on an earlier plan: this plan's ticker shows none
		chooseWarnings("true:true:true", "false:false:true");
		NotificationHelper.showWarningNotification(app);
		assertNull(shadowOf(nm).getNotification(514));

		UsageUpdater.updateCallMonthUsage(app, month, 110);
		UsageDataManager.clear();
		NotificationHelper.showWarningNotification(app);
		assertNotNull(shadowOf(nm).getNotification(514));

		// a message warning after it leaves the call warning's tap in place
		UsageUpdater.updateMessageMonthUsage(app, month, 185);
		PrefStore.save(app, "pref_warning_message", "false:false:true");
		UsageDataManager.clear();
		NotificationHelper.showWarningNotification(app);
		assertNotNull(shadowOf(nm).getNotification(515));
		PendingIntent call = shadowOf(nm).getNotification(514).contentIntent;
		assertFalse(shadowOf(call).isCanceled());
		assertEquals(2, shadowOf(call).getSavedIntent().getIntExtra("intent_type", -1));
	}

	@Test
	public void thirtyAndSixtyPercentTogetherAndOtherAlPlansAreChecked() {
		long month = DateUtils2.getTime(app, Calendar.getInstance(), Calendar.MONTH);
		UsageUpdater.updateCallMonthUsage(app, month, 75);
		chooseWarnings("false:false:false", "true:true:false");
		NotificationHelper.showWarningNotification(app);
		assertNotNull(shadowOf(nm).getNotification(514));

		// the unit warning of an al plan other than KT_LTE_AL
		KT_AL_SMART smart = new KT_AL_SMART(KT_AL_SMART.KT_AL_SMART_190);
		smart.saveSetting(app);
		PlanAdapter.setNewAdapter(app, smart);
		UsageDataManager.clear();
		chooseWarnings("true:true:true", "true:true:false");
		NotificationHelper.showWarningNotification(app);
		assertNull(shadowOf(nm).getNotification(512));
	}

	@Test
	public void updateNoticeComesFromTheUpdateServerInTheEvening() {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		int offset = (19 - utcHour + 24) % 24;
		TimeZone.setDefault(new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 3600000, "evening"));
		new UpdateNoticeTask(app, "2026-12-01").run();
		assertNotNull(shadowOf(nm).getNotification(200));
		assertEquals("2026-12-01", PrefStore.load(app, "pref_update_date"));
	}
}
