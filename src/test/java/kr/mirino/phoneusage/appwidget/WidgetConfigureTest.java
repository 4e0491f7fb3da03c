package kr.mirino.phoneusage.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.WidgetThemeLoader;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.GeneticDialogFragment;

/** Widget jobs 9-11: the two configure screens and the theme picker, with widgets bound as a launcher binds them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetConfigureTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		CoreTestSupport.reset();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		install(UsageAppWidgetProvider11.class, R.layout.appwidget_102);
		install(ThemeUsageAppwidgetProvider11.class, R.layout.appwidget_theme_11);
	}

	private void install(Class<?> provider, int layout) {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, provider);
		info.initialLayout = layout;
		widgets.addInstalledProvider(info);
	}

	private <T extends Activity> ActivityController<T> configure(Class<T> activity, Class<?> provider, int widgetId) {
		widgets.bindAppWidgetId(widgetId, new ComponentName(app, provider));
		return Robolectric.buildActivity(activity, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup();
	}

	@Test
	public void usageWidgetConfigureKeepsFourRowsAtMostPicksAThemeAndSaves() {
		AppUtils.getSharedPreferences(app).edit().putString("plan_adapter", "kr.mirino.phoneusage.planadapter.LGU_RING")
				.putBoolean("wibro", true).commit();
		ActivityController<UsageAppWidgetConfigureActivity> controller = configure(UsageAppWidgetConfigureActivity.class, UsageAppWidgetProvider11.class, 42);
		View root = controller.get().getWindow().getDecorView();

		// ring plan: rows r, w, d, c, m; the plan's default "rdcm" is checked
		for (String type : new String[] { "r", "d", "c", "m" }) {
			assertTrue(type, ((CheckBox) root.findViewWithTag("check_" + type)).isChecked());
		}
		CheckBox wibro = (CheckBox) root.findViewWithTag("check_w");
		wibro.performClick();
		assertFalse(wibro.isChecked());
		assertEquals(app.getString(R.string.setting_notification_content_no_more), ShadowToast.getTextOfLatestToast());

		((CheckBox) root.findViewWithTag("check_d")).performClick();
		((Spinner) root.findViewWithTag("spinner_c")).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();

		// theme picker: the 1x1 previews are themes 101..105
		Button changeTheme = null;
		for (View v : root.getTouchables()) {
			if (v instanceof Button && app.getString(R.string.appwidget_configure_change_theme).equals(((Button) v).getText().toString())) {
				changeTheme = (Button) v;
			}
		}
		changeTheme.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GeneticDialogFragment picker = (GeneticDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog");
		find(picker.getMainView(), 104, 0).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		controller.get().getWindow().getDecorView().findViewById(R.id.button_positive).performClick();

		assertEquals(104, AppUtils.getWidgetSharedPreferences(app).getInt("42_theme", 0));
		assertEquals("rcm", AppUtils.getWidgetSharedPreferences(app).getString("42_content", null));
		assertEquals("010", AppUtils.getWidgetSharedPreferences(app).getString("42_content_type", null));
		assertEquals(R.layout.appwidget_104, widgets.getViewFor(42).getSourceLayoutResId());
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
		assertEquals(42, shadowOf(controller.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void themedWidgetConfigureCopiesTheBaseThemePreviewsAndSaves() {
		ActivityController<ThemeUsageAppWidgetconfigureActivity> controller = configure(ThemeUsageAppWidgetconfigureActivity.class, ThemeUsageAppwidgetProvider11.class, 51);
		View root = controller.get().getWindow().getDecorView();
		assertTrue(new File(WidgetThemeLoader.DEFAULT_THEME_PATH + "/base/1_1/msg_bg.png").exists());

		root.findViewWithTag("msg").performClick();
		((Spinner) root.findViewWithTag("spinner_m")).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();

		ImageView preview = (ImageView) find(root.findViewById(R.id.layout_widget_preview), null, R.id.img_theme);
		Bitmap image = ((BitmapDrawable) preview.getDrawable()).getBitmap();
		assertEquals(0xffe08a1e, image.getPixel(2, 2));
		assertFalse(((CheckBox) root.findViewWithTag("data")).isChecked());

		root.findViewById(R.id.button_positive).performClick();
		assertEquals("msg", PrefStore.load(app, "pref_str_widget_theme_type_1_51"));
		assertEquals(3, PrefStore.load(app, "pref_int_widget_theme_data_value_1_51"));
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
	}

	@Test
	public void themePickerStillWorksAfterTheScreenIsRecreated() {
		ActivityController<UsageAppWidgetConfigureActivity> controller = configure(UsageAppWidgetConfigureActivity.class, UsageAppWidgetProvider11.class, 43);
		new WidgetThemeDialogClickListener(controller.get()).onClick(null);
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		GeneticDialogFragment picker = (GeneticDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog");
		find(picker.getMainView(), 103, 0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		controller.get().getWindow().getDecorView().findViewById(R.id.button_positive).performClick();
		assertEquals(103, AppUtils.getWidgetSharedPreferences(app).getInt("43_theme", 0));
	}

	/** findViewWithTag/findViewById stop at the widget host views' root namespace; this looks inside them. */
	static View find(View view, Object tag, int id) {
		if ((tag != null && tag.equals(view.getTag())) || (id != 0 && view.getId() == id)) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), tag, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
