package kr.mirino.phoneusage.activity;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static kr.mirino.phoneusage.activity.UiTestSupport.dialog;
import static kr.mirino.phoneusage.activity.UiTestSupport.find;
import static kr.mirino.phoneusage.activity.UiTestSupport.negative;
import static kr.mirino.phoneusage.activity.UiTestSupport.pick;
import static kr.mirino.phoneusage.activity.UiTestSupport.positive;
import static kr.mirino.phoneusage.activity.UiTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Hashtable;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.PlatformLogProvider;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.CareerDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.CustomDataCallMsgDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.FinishDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.GeneticDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.LocaleDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.PlanDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.ResetDateDialogFragment;
import kr.mirino.phoneusage.planadapter.CustomPlanAdapter;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_LTE;
import kr.mirino.phoneusage.service.PhoneUsageService;

/** The start: first-run scan wizard, hand-over to the main screen, and the plan-setup wizard. */
@RunWith(RobolectricTestRunner.class)
public class StartAndPlanSetupTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		replacement.ReplacementServer.start();	// the main screen fetches its house-ad banner
		CoreTestSupport.reset();
		CoreTestSupport.mobileConnected(app, true);
	}

	@Test
	public void firstRunScansTheLogsAndStartOpensThePlanSetup() throws Exception {
		long now = System.currentTimeMillis();
		PlatformLogProvider calls = PlatformLogProvider.install("call_log");
		calls.insert(CallLog.Calls.CONTENT_URI, PlatformLogProvider.call(now - 60000, 90, "01011112222", CallLog.Calls.OUTGOING_TYPE));
		calls.insert(CallLog.Calls.CONTENT_URI, PlatformLogProvider.call(now - 30000, 30, "01033334444", CallLog.Calls.INCOMING_TYPE));
		calls.insert(CallLog.Calls.CONTENT_URI, PlatformLogProvider.call(now - 20000, 10, "01033334444", CallLog.Calls.INCOMING_TYPE));
		PlatformLogProvider sms = PlatformLogProvider.install("sms");
		sms.insert(Uri.parse("content://sms"), PlatformLogProvider.sms(now - 10000, "01011112222", 2, "안녕"));

		FragmentSupportActivity launcher = Robolectric.buildActivity(FragmentSupportActivity.class).setup().get();
		assertTrue(launcher.isFinishing());
		Intent wizard = shadowOf(launcher).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), wizard.getComponent().getClassName());

		StartActivity start = Robolectric.buildActivity(StartActivity.class, wizard).setup().get();
		// Android 6.0's permission step: allowed, it is kept (the charging lock needs it) and the scan starts
		String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
		shadowOf(app).grantPermissions(asked);
		start.onRequestPermissionsResult(0, asked, new int[asked.length]);
		assertTrue((Boolean) PrefStore.load(app, PrefStore.KEY_BOOL_ANDROID_6_0_PROGRESS_PERMISSION));
		await(() -> AppUtils.getSharedPreferences(app).getLong("end", -1) > 0);

		Button next = (Button) start.findViewById(R.id.goto_next);
		for (int i = 0; i < 4; i++) {
			next.performClick();
			ShadowLooper.idleMainLooper();
		}
		View page = start.getWindow().getDecorView();
		assertTrue(shows(page, app.getString(R.string.start_call_text_search_complete, 3)));
		assertTrue(shows(page, app.getString(R.string.start_message_text_search_complete, 1)));
		assertEquals(app.getString(R.string.popup_start), next.getText().toString());

		next.performClick();
		assertTrue(start.isFinishing());
		Intent main = shadowOf(start).getNextStartedActivity();
		assertEquals(FragmentSupportActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("setup_plan", false));

		FragmentSupportActivity screen = Robolectric.buildActivity(FragmentSupportActivity.class, main).setup().get();
		assertFalse(screen.isFinishing());
		assertTrue(dialog(screen) instanceof LocaleDialogFragment);
	}

	@Test
	public void carrierPlanWizardMakesTheChosenPlanCurrent() {
		FragmentSupportActivity screen = mainScreenWithPlanSetup();
		GeneticDialogFragment locale = dialog(screen);
		pick(locale.getMainView(), 0);	// 대한민국
		positive(locale);

		GeneticDialogFragment carrier = dialog(screen);
		assertTrue(carrier instanceof CareerDialogFragment);
		assertFalse(carrier.getMainView().findViewById(R.id.button_positive).isEnabled());
		pick(carrier.getMainView(), 0);	// SKT
		positive(carrier);

		firstPlan(screen);
		GeneticDialogFragment reset = dialog(screen);
		assertTrue(reset instanceof ResetDateDialogFragment);
		negative(reset);	// back to the plan list, then on again
		firstPlan(screen);
		assertEquals(SKT_LTE.class, resetDayAndFinish(screen, 15).getClass());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "demo.galmoori.datausage.action.DATA_UPDATED".equals(i.getAction())));
	}

	@Test
	public void customPlanWizardTakesTheTypedLimitsAndRefusesAnEmptyOne() {
		FragmentSupportActivity screen = mainScreenWithPlanSetup();
		GeneticDialogFragment locale = dialog(screen);
		pick(locale.getMainView(), 1);	// 기타 국가
		positive(locale);

		String[] limits = {"2048", "300", "100"};
		for (String limit : limits) {
			GeneticDialogFragment custom = dialog(screen);
			assertTrue(custom instanceof CustomDataCallMsgDialogFragment);
			EditText input = find(custom.getMainView(), EditText.class);
			input.setText("");
			assertFalse(custom.getMainView().findViewById(R.id.button_positive).isEnabled());
			input.setText(limit);
			positive(custom);
		}
		GeneticPlanAdapter plan = resetDayAndFinish(screen, 1);
		assertEquals(CustomPlanAdapter.class, plan.getClass());
		assertEquals(2048, plan.data);
		assertEquals(300, plan.call);
		assertEquals(100, plan.message);
	}

	@Test
	public void scanStuckForFiveMinutesFallsBackAndMarksTheFailure() {
		AppUtils.getSharedPreferences(app).edit().putLong("start", System.currentTimeMillis() - 6 * 60 * 1000).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals(1, AppUtils.getSharedPreferences(app).getInt("err", 0));
		assertTrue(AppUtils.getSharedPreferences(app).getString("err_start_problem", "").startsWith("log Count: 1"));
		assertTrue(AppUtils.getSharedPreferences(app).getLong("end", -1) > 0);
		Button next = (Button) start.findViewById(R.id.goto_next);
		for (int i = 0; i < 4; i++) {
			next.performClick();
			ShadowLooper.idleMainLooper();
		}
		assertEquals(app.getString(R.string.popup_start), next.getText().toString());
		assertTrue(shows(start.getWindow().getDecorView(), app.getString(R.string.start_message_text_problem)));
	}

	@Test
	public void finishedScanResumedAfterFiveMinutesIsNoFailure() {
		AppUtils.getSharedPreferences(app).edit().putLong("start", System.currentTimeMillis() - 6 * 60 * 1000)
				.putLong("end", System.currentTimeMillis() - 5 * 60 * 1000).commit();
		Robolectric.buildActivity(StartActivity.class).setup();
		ShadowLooper.idleMainLooper();
		assertEquals(0, AppUtils.getSharedPreferences(app).getInt("err", 0));
	}

	@Test
	public void mvnoPlanWizardGoesThroughBrandAndPlanType() {
		FragmentSupportActivity screen = mainScreenWithPlanSetup();
		int[] picks = {0, 3, 0, 0, 0};	// 대한민국, MVNO, 헬로 모바일, its first network, LTE 요금제
		for (int pick : picks) {
			GeneticDialogFragment step = dialog(screen);
			pick(step.getMainView(), pick);
			positive(step);
		}
		firstPlan(screen);
		String plan = resetDayAndFinish(screen, 10).getClass().getSimpleName();
		assertTrue(plan, plan.startsWith("CJ_HELLO"));
	}

	/** Takes the first plan of the list. */
	private static void firstPlan(FragmentSupportActivity screen) {
		GeneticDialogFragment plans = dialog(screen);
		assertTrue(plans instanceof PlanDialogFragment);
		pick(plans.getMainView(), 0);
		positive(plans);
	}

	/** Picks the reset day and finishes the wizard: the plan made current. */
	private GeneticPlanAdapter resetDayAndFinish(FragmentSupportActivity screen, int day) {
		GeneticDialogFragment reset = dialog(screen);
		assertTrue(reset instanceof ResetDateDialogFragment);
		pick(reset.getMainView(), day - 1);
		positive(reset);
		GeneticDialogFragment finish = dialog(screen);
		assertTrue(finish instanceof FinishDialogFragment);
		positive(finish);
		ShadowLooper.idleMainLooper();
		GeneticPlanAdapter plan = PlanAdapter.getAdapter(app);
		assertEquals(day, plan.getResetDate());
		return plan;
	}

	@Test
	public void usageServiceRunsAgainOnTheMainScreenAndAfterThePlanWizard() {
		FragmentSupportActivity screen = mainScreenWithPlanSetup();
		assertTrue(usageServiceStarted());
		Hashtable<String, String> answers = new Hashtable<String, String>();
		answers.put("resetDate", "1");
		screen.showDialog(new FinishDialogFragment(answers, new SKT_LTE(SKT_LTE.LTE34)));
		positive(dialog(screen));	// setNewAdapter stops the service
		assertEquals(PhoneUsageService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(usageServiceStarted());
	}

	private boolean usageServiceStarted() {
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
			if (PhoneUsageService.class.getName().equals(i.getComponent().getClassName())) return true;
		}
		return false;
	}

	private FragmentSupportActivity mainScreenWithPlanSetup() {
		AppUtils.getSharedPreferences(app).edit().putLong("end", System.currentTimeMillis()).commit();
		Intent intent = new Intent(app, FragmentSupportActivity.class).putExtra("setup_plan", true);
		return Robolectric.buildActivity(FragmentSupportActivity.class, intent).setup().get();
	}
}
