package kr.mirino.phoneusage.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.PlatformLogProvider;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.WidgetThemeLoader;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.service.DataUpdateReceiver;

/** Widget jobs 1-8: each provider's update, its click, enabling and deleting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetProvidersTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		CoreTestSupport.reset();
		PlatformLogProvider calls = PlatformLogProvider.install("call_log");
		calls.insert(CallLog.Calls.CONTENT_URI, PlatformLogProvider.call(System.currentTimeMillis() - 60000, 180, "01011112222", CallLog.Calls.OUTGOING_TYPE));
		new DataUpdateReceiver().onReceive(app, new Intent().putExtra("init", true));
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	private String text(int widgetId, int viewId) {
		return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
	}

	@Test
	public void textWidgetsShowTheUsageInTheChosenThemeAndOpenTheMainScreen() {
		int small = widgets.createWidget(UsageAppWidgetProvider11.class, R.layout.appwidget_102);
		int wide = widgets.createWidget(UsageAppWidgetProvider21.class, R.layout.appwidget_201);
		AppUtils.getWidgetSharedPreferences(app).edit().putInt(small + "_theme", 104).putString(small + "_content", "cdm")
				.putInt(wide + "_theme", 203).commit();

		app.sendBroadcast(new Intent(MirinoAppWidgetProvider.ACTION_UPDATE_WIDGET));
		shadowOf(android.os.Looper.getMainLooper()).idle();

		String callUsed = UsageDataManager.getInstance(app).getCallMonthUsage(DataUpdateReceiver.lastCallUpdated == null ? null : DataUpdateReceiver.lastCallUpdated[0]).getUsedString();
		assertTrue(callUsed, callUsed.contains("3"));
		// the first content letter goes into the first slot
		assertEquals(R.layout.appwidget_104, widgets.getViewFor(small).getSourceLayoutResId());
		assertTrue(text(small, R.id.data).contains(callUsed));
		assertEquals(R.layout.appwidget_203, widgets.getViewFor(wide).getSourceLayoutResId());
		assertTrue(text(wide, R.id.call).contains(callUsed));

		widgets.getViewFor(small).findViewById(R.id.widet).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(FragmentSupportActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("widget", started.getAction());
	}
	@Test
	public void usageWidgetsShowTheNotificationLayoutWithTheUsage() {
		int wide = widgets.createWidget(UsageAppWidgetProvider.class, R.layout.notification_layout_black);
		int three = widgets.createWidget(UsageAppWidgetProvider31.class, R.layout.notification_layout_black);
		AppUtils.getWidgetSharedPreferences(app).edit().putString(wide + "_content", "c").putString(three + "_content", "c").commit();

		app.sendBroadcast(new Intent(MirinoAppWidgetProvider.ACTION_UPDATE_WIDGET));
		shadowOf(android.os.Looper.getMainLooper()).idle();

		String callUsed = UsageDataManager.getInstance(app).getCallMonthUsage(null).getUsedString();
		for (int id : new int[] { wide, three }) {
			View view = widgets.getViewFor(id);
			assertNotNull(view.findViewById(R.id.main_layout));
			assertTrue(allText(view), allText(view).contains(callUsed));
		}
	}

	private static String allText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				text.append(allText(group.getChildAt(i)));
			}
		}
		return text.toString();
	}

	private Bitmap image(int widgetId) {
		return ((BitmapDrawable) ((ImageView) widgets.getViewFor(widgetId).findViewById(R.id.img_theme)).getDrawable()).getBitmap();
	}

	@Test
	public void themedWidgetsDrawTheAppliedThemesImages() {
		new WidgetThemeLoader(app).checkAndCopyDefaulTheme();
		int small = widgets.createWidget(ThemeUsageAppwidgetProvider11.class, R.layout.appwidget_theme_11);
		PrefStore.save(app, "pref_str_widget_theme_type_1_" + small, "call");
		int wide = widgets.createWidget(ThemeUsageAppwidgetProvider31.class, R.layout.appwidget_theme_11);

		app.sendBroadcast(new Intent(MirinoAppWidgetProvider.ACTION_UPDATE_WIDGET));
		shadowOf(android.os.Looper.getMainLooper()).idle();

		// base theme: 1_1/call_bg.png fills the small widget, 3_1/bg.png and data_bg.png at 8,8 the wide one
		Bitmap one = image(small);
		assertEquals(100, one.getWidth());
		assertEquals(0xff2e9e5b, one.getPixel(2, 2));
		Bitmap three = image(wide);
		assertEquals(493, three.getWidth());
		assertEquals(0xff333333, three.getPixel(2, 2));
		assertEquals(0xff2b6db0, three.getPixel(12, 12));
	}

	@Test
	public void enablingAsksForAnUpdateAndDeletingDropsTheWidgetsPrefs() {
		int id = widgets.createWidget(UsageAppWidgetProvider21.class, R.layout.appwidget_201);
		AppUtils.getWidgetSharedPreferences(app).edit().putInt(id + "_theme", 202).putString(id + "_content", "d")
				.putString(id + "_content_type", "1").putString("7_content", "m").commit();

		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, UsageAppWidgetProvider21.class));
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, UsageAppWidgetProvider21.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		shadowOf(android.os.Looper.getMainLooper()).idle();

		Intent request = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("demo.galmoori.datausage.action.REQUEST_UPDATE".equals(sent.getAction())) {
				request = sent;
			}
		}
		assertTrue(request.getBooleanExtra("clear_cache", false));
		assertFalse(AppUtils.getWidgetSharedPreferences(app).contains(id + "_theme"));
		assertFalse(AppUtils.getWidgetSharedPreferences(app).contains(id + "_content"));
		assertFalse(AppUtils.getWidgetSharedPreferences(app).contains(id + "_content_type"));
		assertEquals("m", AppUtils.getWidgetSharedPreferences(app).getString("7_content", null));
	}
}
