/*
 * Configuration screen for a theme widget: it reads the widget id from the launching intent and
 * picks one of two modes from whether the provider class name contains "11". It then builds a live
 * preview inside a private AppWidgetHost view. Each usage row pairs a check box with a spinner of
 * four display choices, and spinner and check changes flow through applySelection into
 * updateWidget, which pushes fresh RemoteViews into the preview. The "11" mode tracks a single
 * type and value, while the other mode keeps one value per row plus a preview type. saveSettings
 * stores the choice under keys suffixed with the widget id and returns RESULT_OK to the host.
 */
package kr.mirino.phoneusage.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.activity.Theme;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_3G;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_LTE;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_USIM;
import kr.mirino.phoneusage.planadapter.KT_AL_SMART;
import kr.mirino.phoneusage.planadapter.KT_ITEEN;
import kr.mirino.phoneusage.planadapter.KT_LTE_AL;
import kr.mirino.phoneusage.planadapter.KT_MatChum;
import kr.mirino.phoneusage.planadapter.LGU_RING;
import kr.mirino.phoneusage.planadapter.M_LTE;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE_TING;
import kr.mirino.phoneusage.planadapter.SKT_LTE_TING;
import kr.mirino.phoneusage.planadapter.SKT_TING_PLUS;
import kr.mirino.phoneusage.planadapter.SKT_TING_SMART;
import kr.mirino.phoneusage.planadapter.UCM_YOUTH;
import kr.mirino.phoneusage.planadapter.UMOBI_YOUTH;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.WidgetThemeLoader;
import kr.mirino.phoneusage.service.NotificationHelper;

public class ThemeUsageAppWidgetconfigureActivity extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * These constants index checkBoxes, spinners and values; TYPE_RING is 3, so the arrays have
	 * four slots.
	 */
	public static final int TYPE_DATA = 0;
	public static final int TYPE_CALL = 1;
	public static final int TYPE_MSG = 2;
	public static final int TYPE_RING = 3;

	/**
	 * Id of the widget being configured, taken from EXTRA_APPWIDGET_ID; every saved preference key
	 * ends with it.
	 */
	private int widgetId;
	/**
	 * Class name of the provider behind widgetId; whether it contains "11" picks the single-choice
	 * mode in refreshPreview, updateWidget, applySelection and saveSettings.
	 */
	private String providerClassName;
	private LinearLayout.LayoutParams weightParams;
	private LinearLayout previewContainer;
	private AppWidgetHostView widgetHostView;

	/**
	 * Single-choice mode state: the checked type ("data", "call" or "msg") and the chosen spinner
	 * position for it, from 0 to 3.
	 */
	private String selectedType;
	private int selectedValue;

	private ViewGroup rootView;
	/**
	 * Set in refreshPreview from the installed providers list and used to create the preview host
	 * view.
	 */
	private AppWidgetProviderInfo providerInfo = null;

	private CheckBox[] checkBoxes = new CheckBox[4];
	private Spinner[] spinners = new Spinner[4];
	/**
	 * In the other mode this holds the spinner position for each type; a slot whose row was never
	 * built keeps its last value, initially 0.
	 */
	private int[] values = new int[4];
	/**
	 * Saved and passed to the preview bitmap in the other mode; refreshPreview sets it to TYPE_MSG
	 * or TYPE_CALL according to the current plan adapter.
	 */
	int previewType = TYPE_CALL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Theme.setTheme(this);
		(new WidgetThemeLoader(this)).checkAndCopyDefaulTheme();
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog, null, false);
		rootView.setPadding(1, 5, 1, 10);

		View contentLayout = rootView.findViewById(R.id.content);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		setContentView(rootView);
		setContentView(rootView);
		TextView tv_title = ((TextView) rootView.findViewById(com.fennera.sdk.R.id.title));
		tv_title.setText(R.string.select_theme);
		((TextView) rootView.findViewById(R.id.button_positive)).setText(R.string.popup_done);
		((TextView) rootView.findViewById(R.id.button_negative)).setText(R.string.popup_close);
		rootView.findViewById(R.id.button_positive).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.button_negative).setVisibility(View.VISIBLE);

		rootView.findViewById(R.id.button_positive).setOnClickListener(new ThemeApplyClickListener(this));
		rootView.findViewById(R.id.button_negative).setOnClickListener(new ThemeCancelClickListener(this));

		// The host passes the widget id as an extra; without extras, widgetId stays 0 and
		// providerClassName stays null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			// This local lookup is used only for the provider class name; the providerInfo field
			// is set separately in refreshPreview.
			AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId);
			providerClassName = providerInfo.provider.getClassName();
		}

		weightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		weightParams.weight = 1f;
		previewContainer = new LinearLayout(this);

		// Starts the single-choice mode on data with the first spinner choice, "used".
		selectedType = "data";
		selectedValue = 0;

		setView(previewContainer);
		((View) previewContainer.getParent().getParent()).setLayoutParams(weightParams);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The preview is first built here and rebuilt on every resume, so rows, spinners and the
		// host view are created fresh each time the screen returns to the front.
		refreshPreview();
	}

	/**
	 * Replaces whatever R.id.content held with the given view, stretched to fill with weight 1 in
	 * a vertical layout.
	 */
	public void setView(View view) {
		LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
		contentLayout.removeAllViews();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1f;

		contentLayout.setLayoutParams(params);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(view);
	}

	private void refreshPreview() {
		previewContainer.removeAllViews();

		View previewView = LayoutInflater.from(this).inflate(R.layout.view_theme_widget_setting_preview1_1, null);
		previewView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		previewView.findViewById(R.id.btn_more_theme).setOnClickListener(new ThemeStoreClickListener(this));

		ComponentName componentName = null;

		// The preview always uses a theme provider: ThemeUsageAppwidgetProvider11 when the
		// configured class name contains "11", ThemeUsageAppwidgetProvider31 otherwise.
		if (providerClassName.contains("11")) {
			componentName = new ComponentName(this, ThemeUsageAppwidgetProvider11.class);
		} else {
			componentName = new ComponentName(this, ThemeUsageAppwidgetProvider31.class);
		}

		List<AppWidgetProviderInfo> widgetProviders = AppWidgetManager.getInstance(this).getInstalledProviders();

		// Scans every installed provider for that component; the last match wins, and if none
		// matches, the field keeps its previous value.
		for (AppWidgetProviderInfo provider : widgetProviders) {
			if (provider.provider.equals(componentName)) {
				providerInfo = provider;
			}
		}

		// The host view is created before the rows because spinner selection callbacks reach
		// applySelection, which pushes into widgetHostView; each refresh allocates a new preview
		// id.
		AppWidgetHost widgetHost = new AppWidgetHost(this, 10224);
		widgetHostView = widgetHost.createView(this, widgetHost.allocateAppWidgetId(), providerInfo);

		LinearLayout layout_widget_preview = (LinearLayout) previewView.findViewById(R.id.layout_widget_preview);
		layout_widget_preview.addView(widgetHostView);

		// In the "11" mode the three rows act as click-driven single choices; otherwise the rows
		// are independent toggles, and a fourth ring row is added only for certain plans.
		if (providerClassName.contains("11")) {
			((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createClickableUnitRow(TYPE_DATA, 'd', "data"));
			((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createClickableUnitRow(TYPE_CALL, 'c', "call"));
			((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createClickableUnitRow(TYPE_MSG, 'm', "msg"));
		} else {
			((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_DATA, 'd', "data"));
			((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_CALL, 'c', "call"));
			((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_MSG, 'm', "msg"));

			// The exact class of the plan adapter decides whether a ring row is shown and which
			// unit letter it uses; each plan that adds a ring row also sets previewType to
			// TYPE_MSG.
			if (PlanAdapter.getAdapter(this).getClass() == KT_ITEEN.class 
					|| PlanAdapter.getAdapter(this).getClass() == KT_AL_SMART.class
					|| PlanAdapter.getAdapter(this).getClass() == KT_LTE_AL.class) {
				((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 'a', "ring"));
				previewType = TYPE_MSG;
			} else if (PlanAdapter.getAdapter(this).getClass() == KT_MatChum.class) {
				((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 'u', "ring"));
				previewType = TYPE_MSG;
			} else if (PlanAdapter.getAdapter(this).getClass() == LGU_RING.class) {
				((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 'r', "ring"));
				previewType = TYPE_MSG;
			} else if (PlanAdapter.getAdapter(this).getClass() == CJ_HELLO_LTE.class) {
				// For this plan the ring row appears only when totalWing is positive; otherwise no
				// ring row is built and previewType falls back to TYPE_CALL.
				if (((CJ_HELLO_LTE) PlanAdapter.getAdapter(this)).totalWing > 0) {
					((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 'i', "ring"));
					previewType = TYPE_MSG;
				} else {
					previewType = TYPE_CALL;
				}
			} else if (PlanAdapter.getAdapter(this).getClass() == CJ_HELLO_3G.class) {
				if (((CJ_HELLO_3G) PlanAdapter.getAdapter(this)).totalWing > 0) {
					((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 'i', "ring"));
					previewType = TYPE_MSG;
				} else {
					previewType = TYPE_CALL;
				}
			} else if (PlanAdapter.getAdapter(this).getClass() == CJ_HELLO_USIM.class) {
				if (((CJ_HELLO_USIM) PlanAdapter.getAdapter(this)).totalWing > 0) {
					((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 'i', "ring"));
					previewType = TYPE_MSG;
				} else {
					previewType = TYPE_CALL;
				}
			} else if (PlanAdapter.getAdapter(this).getClass() == UCM_YOUTH.class) {
				((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 'n', "ring"));
				previewType = TYPE_MSG;
			} else if (PlanAdapter.getAdapter(this).getClass() == UMOBI_YOUTH.class) {
				((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 'r', "ring"));
				previewType = TYPE_MSG;
			} else if (PlanAdapter.getAdapter(this).getClass() == M_LTE.class) {
				// This plan never gets a ring row; a positive totalMoney only switches previewType
				// to TYPE_MSG.
				if (((M_LTE) PlanAdapter.getAdapter(this)).totalMoney > 0) {
					previewType = TYPE_MSG;
				} else {
					previewType = TYPE_CALL;
				}
			} else if (PlanAdapter.getAdapter(this).getClass() == SKT_TING_PLUS.class
					|| PlanAdapter.getAdapter(this).getClass() == SKT_LTE_TING.class
					|| PlanAdapter.getAdapter(this).getClass() == SKT_TING_SMART.class
					|| PlanAdapter.getAdapter(this).getClass() == SKT_ALLINONE_TING.class) {
				((LinearLayout) previewView.findViewById(R.id.layout_theme)).addView(createUnitRow(TYPE_RING, 't', "ring"));
				previewType = TYPE_MSG;
			} else {
				// Any other plan shows only the three rows, with previewType TYPE_CALL.
				previewType = TYPE_CALL;
			}
		}

		// Draws the preview once all rows exist, so it reflects the current selection state.
		updateWidget(widgetHostView);

		previewContainer.addView(previewView);
	}

	/**
	 * Builds one toggle row: a check box labelled with NotificationHelper's unit string and a
	 * spinner of the four display choices, each taking half the row through weight 1 on zero
	 * width. Both are stored in the arrays at index type, replacing any earlier ones.
	 */
	private View createUnitRow(int type, char unit, String tag) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1f;

		LinearLayout layout = new LinearLayout(this);
		layout.setPadding(5, 7, 5, 7);

		checkBoxes[type] = new CheckBox(this);

		checkBoxes[type].setText(NotificationHelper.getUnitString(this, unit));
		checkBoxes[type].setTag(tag);
		layout.addView(checkBoxes[type], params);
		// The listener is attached before setChecked(true), so it is notified of the initial
		// check, since a new CheckBox starts unchecked.
		checkBoxes[type].setOnCheckedChangeListener(new ThemeModeCheckListener(this, type));

		checkBoxes[type].setChecked(true);

		spinners[type] = new Spinner(this);
		spinners[type].setPromptId(R.string.select_content);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getSpinnerItems());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinners[type].setAdapter(adapter);
		layout.addView(spinners[type], params);
		// The tag is "spinner_" plus the unit letter; for example, the data row gets "spinner_d".
		spinners[type].setTag("spinner_" + String.valueOf(unit));
		// Every spinner shares this activity as listener, so any selection change goes through
		// applySelection.
		spinners[type].setOnItemSelectedListener(this);

		return layout;
	}

	/**
	 * Same layout as createUnitRow, but the check box gets a click listener instead of a change
	 * listener, and it starts checked only when its tag equals selectedType.
	 */
	private View createClickableUnitRow(int type, char unit, String tag) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1f;

		LinearLayout layout = new LinearLayout(this);
		layout.setPadding(5, 7, 5, 7);

		checkBoxes[type] = new CheckBox(this);

		checkBoxes[type].setText(NotificationHelper.getUnitString(this, unit));
		checkBoxes[type].setTag(tag);
		layout.addView(checkBoxes[type], params);
		checkBoxes[type].setOnClickListener(new ThemeItemClickListener(this));

		// setChecked does not fire the click listener, so building the rows does not trigger a
		// type change.
		if (tag.equals(selectedType)) {
			checkBoxes[type].setChecked(true);
		}

		spinners[type] = new Spinner(this);
		spinners[type].setPromptId(R.string.select_content);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getSpinnerItems());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinners[type].setAdapter(adapter);
		layout.addView(spinners[type], params);
		spinners[type].setTag("spinner_" + String.valueOf(unit));
		spinners[type].setOnItemSelectedListener(this);

		return layout;
	}

	/**
	 * Positions map to choices: 0 used, 1 left, 2 used percent, 3 left percent; selectedValue and
	 * values store these positions.
	 */
	private String[] getSpinnerItems() {
		String[] items = { getString(R.string.usage_used), getString(R.string.usage_left),
				getString(R.string.usage_used) + " % ", getString(R.string.usage_left) + " % " };

		return items;
	}

	public void updateWidget(AppWidgetHostView widgetHostView) {
		Log.d("LYK", "updateWidget.............. ");

		RemoteViews rv = null;
		// The "11" provider draws from selectedType and selectedValue; the other branch shows a
		// ThemeUsageAppwidgetProvider31 bitmap built from previewType and all four values inside
		// the one-cell layout.
		if (providerClassName.contains("11")) {
			rv = ThemeUsageAppwidgetProvider11.getRemoteView(this, widgetId, selectedType, selectedValue);
			Log.d("LYK", "updateWidget..............111111 ");
		} else {
			Log.d("LYK", "updateWidget.............. 33333");
			rv = new RemoteViews(getPackageName(), R.layout.appwidget_theme_11);
			rv.setImageViewBitmap(R.id.img_theme, ThemeUsageAppwidgetProvider31.getThemePreviewBitmap(this, widgetId, previewType, values));
		}

		// Updates only the preview host view; the placed widget is not touched here.
		widgetHostView.updateAppWidget(rv);

	}

	/**
	 * Keys end in widgetId; for example, widget 42 in the "11" mode stores its type under
	 * "pref_str_widget_theme_type_1_42". The host then gets RESULT_OK with the same id, which the
	 * platform needs before it keeps a widget that has a configuration activity.
	 */
	final void saveSettings() {
		if (providerClassName.contains("11")) {
			PrefStore.save(this, "pref_str_widget_theme_type_1_" + widgetId, selectedType);
			PrefStore.save(this, "pref_int_widget_theme_data_value_1_" + widgetId, selectedValue);
		} else {
			PrefStore.save(this, "pref_int_widget_theme_Type_3_1_" + widgetId, previewType);
			PrefStore.save(this, "pref_int_widget_theme_data_value_3_1_" + widgetId, values[0]);
			PrefStore.save(this, "pref_int_widget_theme_call_value_3_1_" + widgetId, values[1]);
			PrefStore.save(this, "pref_int_widget_theme_msg_value_3_1_" + widgetId, values[2]);
			PrefStore.save(this, "pref_int_widget_theme_ring_value_3_1_" + widgetId, values[3]);

		}

		Intent data = new Intent();
		data.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Unchecks every built box, then checks the one for the given type, where "data" uses i, which
	 * is 0. Any other type, such as "ring", leaves all boxes unchecked but is still stored.
	 */
	final void selectType(String selectedType) {
		int i = 0;

		for (CheckBox checkBox : checkBoxes) {
			if (checkBox != null) {
				checkBox.setChecked(false);
			}
		}

		if ("data".equals(selectedType)) {
			checkBoxes[i].setChecked(true);
		} else if ("call".equals(selectedType)) {
			checkBoxes[1].setChecked(true);
		} else if ("msg".equals(selectedType)) {
			checkBoxes[2].setChecked(true);
		}

		this.selectedType = selectedType;

		// Re-reads the spinner for the new type and refreshes the preview.
		applySelection();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		applySelection();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * In the "11" mode only the spinner of the checked type is read; for example, "msg" with "left
	 * %" gives selectedValue 3, and an unmatched type leaves selectedValue as it was. Otherwise
	 * each built spinner's position is copied into values at its type index, and null slots are
	 * skipped.
	 */
	final void applySelection() {
		if (providerClassName.contains("11")) {
			if ("data".equals(selectedType)) {
				selectedValue = spinners[TYPE_DATA].getSelectedItemPosition();
			} else if ("call".equals(selectedType)) {
				selectedValue = spinners[TYPE_CALL].getSelectedItemPosition();
			} else if ("msg".equals(selectedType)) {
				selectedValue = spinners[TYPE_MSG].getSelectedItemPosition();
			}
		} else {
			for (int i = 0; i < spinners.length; i++) {
				if (spinners[i] != null) {
					values[i] = spinners[i].getSelectedItemPosition();
				}
			}
		}

		updateWidget(widgetHostView);
	}
}
