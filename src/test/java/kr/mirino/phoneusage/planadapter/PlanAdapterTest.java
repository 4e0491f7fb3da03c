package kr.mirino.phoneusage.planadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.UsageUpdater;
import kr.mirino.phoneusage.activity.UiTestSupport;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.CustomPlanDialogFragment;
import kr.mirino.phoneusage.adapter.AdapterFactory;
import kr.mirino.phoneusage.adapter.UsageRecord;
import kr.mirino.phoneusage.callusage.CallHistory;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageExceptionRule;

/** J10 catalogue and switch, J11-J12 the current plan's views and point currencies. */
@RunWith(RobolectricTestRunner.class)
public class PlanAdapterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		CoreTestSupport.reset();
	}

	private void use(GeneticPlanAdapter plan) {
		plan.saveSetting(app);
		PlanAdapter.setNewAdapter(app, plan);
		UsageDataManager.clear();
	}

	private long month() {
		return DateUtils2.getTime(app, Calendar.getInstance(), Calendar.MONTH);
	}

	@Test
	public void catalogueListsByPrefixAndEveryPlanRebuildsByReflection() throws Exception {
		for (PlanAdapter plan : PlanAdapter.getPlanList("kt")) {
			assertTrue(plan.getClass().getSimpleName().startsWith("KT"));
		}
		assertFalse(PlanAdapter.getPlanList("KT").isEmpty());
		for (PlanAdapter listed : PlanAdapter.getPlanList("")) {
			GeneticPlanAdapter plan = (GeneticPlanAdapter) listed;
			plan.getPlanSharedPreferences(app).edit().putInt("type", plan.type).commit();
			GeneticPlanAdapter rebuilt = (GeneticPlanAdapter) plan.getClass().newInstance();
			rebuilt.init(app);
			assertEquals(plan.toString(), rebuilt.toString());
			assertEquals(plan.data, rebuilt.originalData);
			assertFalse(rebuilt.mTickerContentDefault.isEmpty());
		}
	}

	@Test
	public void switchingToAnotherResetDayRebuildsMonthRows() {
		Calendar day10 = Calendar.getInstance();
		day10.set(Calendar.DATE, 10);
		Calendar day20 = Calendar.getInstance();
		day20.set(Calendar.DATE, 20);
		for (Calendar day : new Calendar[] { day10, day20 }) {
			CallHistory h = new CallHistory(DateUtils2.getTime(app, day, Calendar.DATE));
			h.sendDuration = 60;
			app.getContentResolver().insert(CallUsageProvider.URI_CALL_DAY, h.getContentValues());
		}
		SKT_LTE first = new SKT_LTE(SKT_LTE.LTE34);
		assertFalse(PlanAdapter.setNewAdapter(app, first));

		KT_LTE second = new KT_LTE(KT_LTE.LTE520);
		Hashtable<String, String> settings = new Hashtable<String, String>();
		settings.put("resetDate", "15");
		second.init(settings);
		second.saveSetting(app);
		assertTrue(PlanAdapter.setNewAdapter(app, second));

		assertEquals(KT_LTE.class, PlanAdapter.getAdapter(app).getClass());
		assertEquals(KT_LTE.LTE520, PlanAdapter.getAdapter(app).type);
		assertEquals(15, PlanAdapter.getAdapter(app).getResetDate());
		assertEquals(2, CoreTestSupport.count(app, CallUsageProvider.URI_CALL_MONTH));
	}

	@Test
	public void resetDayPastTheMonthsEndStartsThePeriodOnItsLastDay() {
		KT_LTE plan = new KT_LTE(KT_LTE.LTE520);
		Hashtable<String, String> settings = new Hashtable<String, String>();
		settings.put("resetDate", "31");
		plan.init(settings);
		use(plan);
		Calendar march1 = Calendar.getInstance();
		march1.set(2026, Calendar.MARCH, 1, 12, 0);
		assertEquals(202602280000L, DateUtils2.getTime(app, march1, Calendar.MONTH));
	}

	@Test
	public void currentPlanGivesPointBalancesViewsAndRemainingDays() {
		use(new KT_LTE_AL(KT_LTE_AL.KT_LTE_AL_190));
		UsageUpdater.updateDataUsage(app, DataUsageProvider.URI_DATA_MONTH, month(), 400);
		UsageUpdater.updateCallMonthUsage(app, month(), 10);
		assertEquals(3600, UsageDataManager.getInstance(app).getAlMonthUsage(21, 0).used);
		assertEquals(16400, UsageDataManager.getInstance(app).getAlMonthUsage(21, 0).left);

		use(new LGU_RING(LGU_RING.RING_SMART_24));
		assertEquals(6600, UsageDataManager.getInstance(app).getRingMonthUsage().used);

		use(new KT_MatChum(KT_MatChum.KT_MACHUM_340));
		assertEquals(350 * 512 + 10 * 108, UsageDataManager.getInstance(app).getMatChumMonthUsage().used);

		use(new FREET_TEEN(FREET_TEEN.TEEN_24));
		assertEquals(26500, UsageDataManager.getInstance(app).getTolMonthUseage().left);

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GeneticPlanAdapter plan = PlanAdapter.getAdapter(activity);
		LinearLayout overview = (LinearLayout) plan.getOverview(activity);
		assertSame(UsageDataManager.getInstance(activity), overview.getTag());
		// points row, then data, call and message rows, with dividers between them
		assertEquals(7, overview.getChildCount());
		View info = plan.getPlanInfo(activity);
		assertTrue(((TextView) info.getTag()).getText().toString().contains("28000 톨"));
		int days = plan.getResetRemainDays(app);
		assertTrue(days >= 1 && days <= 31);
		assertTrue(plan.getResetRemainString(app).contains(days + "일"));
	}

	@Test
	public void plansGiveTheAllowancesOfTheirTier() {
		assertEquals(13312, new SKT_LTE_COUPLE(SKT_LTE_COUPLE.COUPLE85).data);
		YESONE_KT_LTE data300 = new YESONE_KT_LTE(YESONE_KT_LTE.YESONE_KT_LTE_DATA_300K);
		assertEquals(300, data300.data);
		assertEquals(PlanAdapter.NO_LIMIT, data300.call);
		assertEquals(1200, new LGU_LTE(LGU_LTE.LTE_CEO_100).call);

		// resetting corrected limits sets the type again: it gives back the type's own message limit
		KT_NORMAL cgv = new KT_NORMAL(KT_NORMAL.CGV);
		cgv.getPlanSharedPreferences(app).edit().putInt("type", KT_NORMAL.CGV).putInt("custom_msg", 100).commit();
		cgv.init(app);
		assertEquals(100, cgv.message);
		cgv.getPlanSharedPreferences(app).edit().remove("custom_msg").commit();
		cgv.init(app);
		assertEquals(50, cgv.message);
	}

	@Test
	public void pointCorrectionRaisesTheLimitOnce() {
		// each redraw asks again
		use(new LGU_RING(LGU_RING.RING_SMART_24));
		PrefStore.save(app, "pref_point_total_value", 1000);
		for (int i = 0; i < 3; i++) {
			assertEquals(29000, UsageDataManager.getInstance(app).getRingMonthUsage().limit);
		}
		// and so do a new manager, as each data update makes, and the point calculator
		UsageDataManager.clear();
		assertEquals(29000, UsageDataManager.getInstance(app).getRingMonthUsage().limit);
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		new CustomPlanDialogFragment().show(activity.getSupportFragmentManager(), "dialog");
		SeekBar data = (SeekBar) UiTestSupport.dialog(activity).getMainView().findViewById(R.id.data_seekbar);
		assertEquals(29000, data.getMax());

		use(new FREET_TEEN(FREET_TEEN.TEEN_24));
		PrefStore.save(app, "pref_point_total_value", 1000);
		for (int i = 0; i < 3; i++) {
			assertEquals(29000, UsageDataManager.getInstance(app).getTolMonthUseage().limit);
		}
	}

	@Test
	public void customPlanBarsKeepTheTotalWhenTheNextBarRunsOut() {
		use(new KT_ITEEN());
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CustomPlanDialogFragment custom = new CustomPlanDialogFragment();
		custom.show(activity.getSupportFragmentManager(), "dialog");
		View view = UiTestSupport.dialog(activity).getMainView();
		SeekBar data = (SeekBar) view.findViewById(R.id.data_seekbar);
		SeekBar call = (SeekBar) view.findViewById(R.id.call_seekbar);
		SeekBar msg = (SeekBar) view.findViewById(R.id.msg_seekbar);
		// the dragged bar, the bar that gives up half first, the bar that gives up the rest
		for (SeekBar[] bars : new SeekBar[][] { { data, call, msg }, { call, data, msg }, { msg, data, call } }) {
			bars[1].setProgress(1000);
			bars[2].setProgress(18000);
			bars[0].setProgress(14000);	// 4000 over the total of 29000
			custom.onProgressChanged(bars[0], 14000, true);
			assertEquals(0, bars[1].getProgress());
			assertEquals(15000, bars[2].getProgress());
		}
	}

	@Test
	public void outgoingOnlyMessagePlanTakesOnlyTheSentDiscount() {
		SKT_LTE plan = new SKT_LTE(SKT_LTE.LTE34);
		plan.getPlanSharedPreferences(app).edit().putBoolean("message_outgoing_only", true).commit();
		use(plan);
		MessageExceptionRule couple = new MessageExceptionRule();
		couple.number = "01022223333";
		couple.discountRate = 100;
		couple.discountMax = -1;
		couple.type = MessageExceptionRule.TYPE_INCOMING_AND_OUTGOING;
		couple.insert(app);
		long now = System.currentTimeMillis();
		AdapterFactory.getAdapter(app).updateMsgHistory(new ArrayList<UsageRecord>(Arrays.asList(
				new UsageRecord(UsageRecord.TYPE_SMS + 2, "01022223333", now - 3000, "a"),
				new UsageRecord(UsageRecord.TYPE_SMS + 2, "01022223333", now - 2000, "b"),
				new UsageRecord(UsageRecord.TYPE_SMS + 1, "01022223333", now - 1000, "c"),
				new UsageRecord(UsageRecord.TYPE_SMS + 2, "01055556666", now - 500, "d"))));

		// 3 sent, 2 of them free; the received free one doesn't count on an outgoing-only plan
		assertEquals(1, UsageDataManager.getInstance(app).getMessageMonthUsage(null).used);
	}

}
