/*
 * Runs the configuration dialog for a usage widget. It shows a live preview hosted through its own
 * AppWidgetHost, a theme button, and one checkbox-plus-spinner row per usage item the current plan
 * offers. Selections live in two parallel strings: contentTypes holds item letters and
 * contentValues holds each letter's spinner position. collectSelections rebuilds both strings on
 * every checkbox or spinner change, and the provider matching widgetClassName renders them into
 * the preview. refreshView recreates the UI and restores the strings into the rows, and
 * saveAndFinish stores them before updating the real widget.
 */
package kr.mirino.phoneusage.appwidget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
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
import kr.mirino.phoneusage.service.NotificationHelper;

public class UsageAppWidgetConfigureActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Inflated dialog layout holding the title, the content area and the two buttons.
     */
    private ViewGroup rootView;
    private LinearLayout containerLayout;
    private LinearLayout.LayoutParams containerParams;
    private LinearLayout contentLayout;
    private LayoutParams previewParams;
    /**
     * Id of the widget being configured, read from the launching intent; it prefixes every saved
     * preference key.
     */
    private int appWidgetId;
    /**
     * Hosted preview view; a new one replaces it on every refreshView.
     */
    private AppWidgetHostView preview;
    /**
     * Parallel strings: contentTypes lists item letters such as "dcm", contentValues the spinner
     * position for the letter at the same index, e.g. "013".
     */
    private String contentTypes, contentValues;
    /**
     * False while refreshView restores saved states, so listener callbacks do not rebuild the
     * strings from a half-restored UI.
     */
    private boolean uiReady;
    /**
     * Theme number handed to the provider; theme 6 turns off the content options.
     */
    private int widgetTheme;
    /**
     * Provider class name of the configured widget; whether it contains "11" or "21" decides which
     * provider renders, sizes and updates it.
     */
    private String widgetClassName;
    private LinearLayout optionLayout;
    /**
     * Installed provider whose component matches the chosen provider class; it stays null when
     * none matches.
     */
    private AppWidgetProviderInfo providerInfo = null;

    /**
     * Builds the dialog chrome and wires both buttons, reads the widget id, and seeds the
     * selections with the plan's default letters, empty values and theme 0; the content itself is
     * built by refreshView from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Theme.setTheme(this);

        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog, null, false);
        rootView.setPadding(1, 5, 1, 10);
        View viewById = rootView.findViewById(R.id.content);
        viewById.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setContentView(rootView);
        TextView viewById2 = (TextView) rootView.findViewById(com.fennera.sdk.R.id.title);
        viewById2.setText(R.string.select_theme);

        TextView textView = (TextView) rootView.findViewById(R.id.button_positive);
        textView.setText(R.string.popup_done);

        textView = (TextView) rootView.findViewById(R.id.button_negative);
        textView.setText(R.string.popup_close);

        rootView.findViewById(R.id.button_positive).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.button_negative).setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.button_positive).setOnClickListener(new WidgetApplyClickListener(this));
        rootView.findViewById(R.id.button_negative).setOnClickListener(new WidgetCancelClickListener(this));
        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // The class name read here drives every later choice of provider, preview size and
            // update path.
            widgetClassName = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId).provider.getClassName();
        }


        containerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerParams.weight = 1;

        contentLayout = new LinearLayout(this);
        // Starts from the plan's default letters with empty values, so each restored row's spinner
        // starts at position 0.
        contentTypes = PlanAdapter.getAdapter(this).mTickerContentDefault;
        contentValues = "";
        widgetTheme = 0;
        setView(contentLayout);
        ((View) contentLayout.getParent().getParent()).setLayoutParams(containerParams);
    }

    /**
     * Replaces everything in the dialog's content area with v, stretched with weight 1 to fill it.
     */
    public void setView(View v) {
        LinearLayout viewById = (LinearLayout) rootView.findViewById(R.id.content);
        viewById.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        viewById.setLayoutParams(params);
        viewById.setOrientation(LinearLayout.VERTICAL);
        viewById.addView(v);

    }

    /**
     * The UI is rebuilt on every resume, so selection state lives in the fields rather than in the
     * views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Discards and recreates every view under contentLayout, including the preview host view, so
     * it can run again from onResume and setWidgetTheme.
     */
    void refreshView() {
        contentLayout.removeAllViews();
        ScrollView scroll = new ScrollView(UsageAppWidgetConfigureActivity.this);
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroll.setFillViewport(true);

        optionLayout = new LinearLayout(this);
        optionLayout.setOrientation(LinearLayout.VERTICAL);
        optionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ComponentName componentName;
        // "11" is tested before "21"; any other name, including one containing "31", previews
        // through UsageAppWidgetProvider.
        if (widgetClassName.contains("11"))
            componentName = new ComponentName(UsageAppWidgetConfigureActivity.this, UsageAppWidgetProvider11.class);
        else if (widgetClassName.contains("21"))
            componentName = new ComponentName(UsageAppWidgetConfigureActivity.this, UsageAppWidgetProvider21.class);
        else
            componentName = new ComponentName(UsageAppWidgetConfigureActivity.this, UsageAppWidgetProvider.class);

        List<AppWidgetProviderInfo> installedProviders = AppWidgetManager.getInstance(this).getInstalledProviders();
        // The loop has no break, so if several providers match, the last one wins.
        for (AppWidgetProviderInfo info : installedProviders) {
            if (info.provider.equals(componentName)) {
                providerInfo = info;
            }
        }

        AppWidgetHost appWidgetHost = new AppWidgetHost(UsageAppWidgetConfigureActivity.this, 10224);
        // A fresh preview widget id is allocated each time the view is rebuilt.
        int appWidgetID = appWidgetHost.allocateAppWidgetId();
        preview = appWidgetHost.createView(this, appWidgetID, providerInfo);
        // Unit is one eighth of the display width: on a 1080-pixel display width is 135, giving
        // 540x270 for "21" and 270x270 for "11"; "31" and others keep their own size and get
        // padding instead.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 8;
        if (widgetClassName.contains("31"))
            preview.setPadding(width, 50, width, 50);
        else if (widgetClassName.contains("21")) {
            previewParams = new LinearLayout.LayoutParams(width * 4, width * 2);
            previewParams.topMargin = 50;
            previewParams.bottomMargin = 50;
            preview.setLayoutParams(previewParams);
        } else if (widgetClassName.contains("11")) {
            previewParams = new LinearLayout.LayoutParams(width * 2, width * 2);
            previewParams.topMargin = 50;
            previewParams.bottomMargin = 50;
            preview.setLayoutParams(previewParams);
        } else
            preview.setPadding(0, 50, 0, 50);

        // Renders the current theme and selections before the preview is placed in the layout.
        updateWidget(preview, widgetTheme);

        scroll.addView(optionLayout);

        Button changeThemeBtn = new Button(this);
        changeThemeBtn.setText(R.string.appwidget_configure_change_theme);
        changeThemeBtn.setBackgroundResource(R.drawable.appwidget_configure_button);
        changeThemeBtn.setTextColor(0xffffffff);
        changeThemeBtn.setOnClickListener(new WidgetThemeDialogClickListener(this));

        optionLayout.addView(preview);

        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = 50;
        optionLayout.addView(changeThemeBtn, lp);

        // Theme 6 shows only a not-available message instead of option rows.
        if (isThemeSupported()) {
            // Plan-specific rows come first; each char becomes a tag letter read back later, and
            // some rows appear only when the plan's totalWing or totalMoney is above 0.
            if (PlanAdapter.getAdapter(this).getClass() == KT_ITEEN.class || PlanAdapter.getAdapter(this).getClass() == KT_AL_SMART.class
                    || PlanAdapter.getAdapter(this).getClass() == KT_LTE_AL.class) {
                optionLayout.addView(createOptionRow('a'));
            }
            if (PlanAdapter.getAdapter(this).getClass() == KT_MatChum.class) {
                optionLayout.addView(createOptionRow('u'));
            }
            if (PlanAdapter.getAdapter(this).getClass() == LGU_RING.class) {
                optionLayout.addView(createOptionRow('r'));
            }
            if (PlanAdapter.getAdapter(this).getClass() == CJ_HELLO_LTE.class) {
                if (((CJ_HELLO_LTE) PlanAdapter.getAdapter(this)).totalWing > 0) {

                    optionLayout.addView(createOptionRow('i'));
                }
            }
            if (PlanAdapter.getAdapter(this).getClass() == CJ_HELLO_3G.class) {
                if (((CJ_HELLO_3G) PlanAdapter.getAdapter(this)).totalWing > 0) {
                    optionLayout.addView(createOptionRow('i'));
                }
            }
            if (PlanAdapter.getAdapter(this).getClass() == CJ_HELLO_USIM.class) {
                if (((CJ_HELLO_USIM) PlanAdapter.getAdapter(this)).totalWing > 0) {
                    optionLayout.addView(createOptionRow('i'));
                }
            }
            if (PlanAdapter.getAdapter(this).getClass() == UCM_YOUTH.class) {
                optionLayout.addView(createOptionRow('n'));
            }
            if (PlanAdapter.getAdapter(this).getClass() == UMOBI_YOUTH.class) {
                optionLayout.addView(createOptionRow('r'));
            }

            if (PlanAdapter.getAdapter(this).getClass() == M_LTE.class) {
                if (((M_LTE) PlanAdapter.getAdapter(this)).totalMoney > 0) {
                    optionLayout.addView(createOptionRow('n'));
                }
            }

            if (PlanAdapter.getAdapter(this).getClass() == SKT_TING_PLUS.class || PlanAdapter.getAdapter(this).getClass() == SKT_LTE_TING.class
                    || PlanAdapter.getAdapter(this).getClass() == SKT_TING_SMART.class || PlanAdapter.getAdapter(this).getClass() == SKT_ALLINONE_TING.class) {
                optionLayout.addView(createOptionRow('t'));
            }

            SharedPreferences defaultSharedPreferences = AppUtils.getSharedPreferences(this);
            // The 'w' row depends on the "wibro" preference, which defaults to false.
            if (defaultSharedPreferences.getBoolean("wibro", false)) {
                optionLayout.addView(createOptionRow('w'));
            }
            // Rows 'd', 'c' and 'm' are added for every plan.
            optionLayout.addView(createOptionRow('d'));
            optionLayout.addView(createOptionRow('c'));
            optionLayout.addView(createOptionRow('m'));

            AppUtils.log("mDisplayType " + this.contentTypes + " length " + this.contentTypes.length());
            AppUtils.log("mTickerContentType " + this.contentValues + "mTickerContentType" + this.contentValues.length());

            // setChecked and setSelection below fire the listeners, which ignore them until
            // uiReady is true again.
            uiReady = false;
            // Restores each saved letter by checking its row and setting its spinner to the digit
            // at the same index, e.g. "dm" with "13" puts d at position 1 and m at 3; letters
            // without a row are skipped, and a missing digit means 0.
            for (int i = 0; i < this.contentTypes.length(); i++) {
                String type = String.valueOf(this.contentTypes.charAt(i));
                AppUtils.log("type " + type + " ");
                int value = 0;
                if (this.contentValues.length() > i) {
                    // Each value is one character parsed as an integer; the spinner has four
                    // positions, 0 to 3.
                    value = Integer.valueOf(String.valueOf(this.contentValues.charAt(i)));
                }
                if (optionLayout.findViewWithTag("check_" + type) != null) {
                    ((CheckBox) optionLayout.findViewWithTag("check_" + type)).setChecked(true);
                    ((Spinner) optionLayout.findViewWithTag("spinner_" + type)).setSelection(value);
                }
            }
            uiReady = true;

            contentLayout.addView(scroll);
        } else {
            // The scroll view is still added, so the message shows where the options would be.
            TextView tvt = new TextView(this);
            tvt.setGravity(Gravity.CENTER);
            tvt.setText(R.string.setting_notification_content_not_available);
            optionLayout.addView(tvt);
            contentLayout.addView(scroll);
        }
    }

    /**
     * Theme 6 is the only theme without configurable content.
     */
    boolean isThemeSupported() {
        return widgetTheme != 6;
    }

    /**
     * commit writes synchronously, so the provider update below reads the new values back from the
     * same preferences; contentTypes goes under "_content" and contentValues under
     * "_content_type".
     */
    final void saveAndFinish() {

        SharedPreferences.Editor prefEditor = AppUtils.getWidgetSharedPreferences(this).edit();
        prefEditor.putInt(appWidgetId + "_theme", widgetTheme);
        prefEditor.putString(appWidgetId + "_content", contentTypes);
        prefEditor.putString(appWidgetId + "_content_type", contentValues);
        prefEditor.commit();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Uses the same substring order as refreshView, so the saved widget updates through the
        // provider used for its preview.
        if (widgetClassName.contains("11"))
            UsageAppWidgetProvider11.updateWidget(this, appWidgetManager, appWidgetId);
        else if (widgetClassName.contains("21"))
            UsageAppWidgetProvider21.updateWidget(this, appWidgetManager, appWidgetId);
        else
            UsageAppWidgetProvider.updateWidget(this, appWidgetManager, appWidgetId);

        // Returns RESULT_OK with the widget id, which AppWidgetManager expects from a
        // configuration activity before keeping the widget.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);

        finish();
    }

    /**
     * Builds one row with a checkbox and a spinner of equal width, tagged "check_" and "spinner_"
     * plus the letter; these tags are how refreshView and readOptionState find them again.
     */
    private View createOptionRow(char type) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setPadding(5, 7, 5, 7);
        CheckBox checkbox = new CheckBox(this);
        checkbox.setText(NotificationHelper.getUnitString(this, type));
        checkbox.setTag("check_" + String.valueOf(type));
        linearLayout.addView(checkbox, params);
        checkbox.setOnCheckedChangeListener(this);
        Spinner spinner = new Spinner(this);
        spinner.setPromptId(R.string.select_content);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getSpinnerOptions());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        linearLayout.addView(spinner, params);
        spinner.setTag("spinner_" + String.valueOf(type));
        spinner.setOnItemSelectedListener(this);
        return linearLayout;
    }

    /**
     * Positions 0 to 3 are used, left, used percent and left percent; the chosen position is the
     * digit stored in contentValues.
     */
    String[] getSpinnerOptions() {
        return new String[]{getString(R.string.usage_used), getString(R.string.usage_left), getString(R.string.usage_used) + " % ", getString(R.string.usage_left) + " % "};
    }

    /**
     * Caps the selection at four items: checking a box while contentTypes already holds four
     * letters unchecks it and shows a toast. That uncheck re-enters this method with isChecked
     * false and only recollects.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (uiReady) {
            if (this.contentTypes.length() >= 4 && isChecked) {
                buttonView.setChecked(false);
                Toast.makeText(this, R.string.setting_notification_content_no_more, Toast.LENGTH_SHORT).show();
            } else {
                collectSelections();
                updateWidget(preview, widgetTheme);
            }
        }

    }

    /**
     * Any spinner change re-reads all rows and refreshes the preview.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (uiReady) {
            collectSelections();
            updateWidget(preview, widgetTheme);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> view) {

    }

    /**
     * Rebuilds both strings from scratch in the fixed order i, n, a, u, r, t, w, d, c, m, so the
     * order follows this list, not click order; e.g. m at position 2 and d at 0 give "dm" and
     * "02".
     */
    void collectSelections() {
        this.contentTypes = "";
        this.contentValues = "";
        char[] types = new char[]{'i', 'n', 'a', 'u', 'r', 't', 'w', 'd', 'c', 'm'};

        for (int i = 0; i < types.length; i++) {
            String[] value = readOptionState(types[i]);
            this.contentTypes += value[0];
            this.contentValues += value[1];

        }
    }

    /**
     * Returns the letter and selected position for a checked row, or two empty strings when the
     * row is unchecked or absent, so those items add nothing.
     */
    private String[] readOptionState(char type) {
        String[] result;
        CheckBox checkbox = (CheckBox) optionLayout.findViewWithTag("check_" + type);
        if (checkbox != null && checkbox.isChecked()) {
            Spinner spinner = (Spinner) optionLayout.findViewWithTag("spinner_" + type);
            int selected = spinner.getSelectedItemPosition();
            result = new String[]{String.valueOf(type), String.valueOf(selected)};
        } else {
            result = new String[]{"", ""};
        }
        return result;
    }

    /**
     * Chooses the provider with the same substring test as refreshView and pushes its RemoteViews
     * for this theme and the current strings into the preview.
     */
    public void updateWidget(AppWidgetHostView preview, int theme) {
        preview.updateAppWidget(widgetClassName.contains("11") ? UsageAppWidgetProvider11.getRemoteView(this, theme, contentTypes, contentValues) : widgetClassName.contains("21") ? UsageAppWidgetProvider21.getRemoteView(this, theme, contentTypes, contentValues) : UsageAppWidgetProvider.getRemoteView(this, theme, contentTypes, contentValues));
    }

    /**
     * Changing the theme rebuilds the whole view, recreating the preview and restoring rows from
     * the current strings.
     */
    public void setWidgetTheme(int value) {
        this.widgetTheme = value;
        AppUtils.log("widget theme " + widgetTheme);
        refreshView();
    }

    public String getWidgetClassName() {
        return widgetClassName;
    }

    public AppWidgetProviderInfo getWidgetProviderInfo() {
        return providerInfo;
    }

    /**
     * Set only when refreshView ran for a name containing "21" or "11"; otherwise null.
     */
    public LayoutParams getWidgetLayoutParams() {
        return previewParams;
    }
}
