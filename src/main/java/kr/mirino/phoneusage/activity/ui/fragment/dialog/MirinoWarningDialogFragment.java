/*
 * Shows a dialog that previews the usage notification in an embedded app widget view and lets the
 * user pick 30%, 60% and 90% usage warnings for each usage category. onStart reads the ticker
 * settings and the notification theme, builds the preview through updateWidget, and then builds a
 * grid of checkboxes whose initial state getLoadChecked reads from PrefStore. The boolean grid
 * saveArr is shared state: onCheckedChanged and resetCheckBox write it, and SaveClickListener
 * persists it. The grid has four rows when the first ticker letter maps to a unit name and three
 * otherwise, and mTitleCount, getTitle, getLoadChecked and SaveClickListener all rely on that same
 * row order.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Notification;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.List;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.appwidget.UsageAppWidgetProvider;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.service.NotificationHelper;

public class MirinoWarningDialogFragment extends GeneticDialogFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Theme name read from PrefStore in onStart. Null or "base" selects the plain ticker keys, and
     * any other value selects the theme_-prefixed keys.
     */
    public String mApplyTheme = null;

    /**
     * Ticker content string. Its first character decides whether a unit row is shown, so it must
     * be non-empty whenever mTitleCount or getTitle runs.
     */
    private String mTickerItem;
    private String mTickerContentType;

    private CheckBox iconHideCheckBox;
    /**
     * Notification theme read from the plan preferences. The value 6 makes the dialog read-only
     * through isEditable.
     */
    private int mNotificationTheme;


    public MirinoWarningDialogFragment() {
        this.activity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Used as the fallback when the selected ticker key is not stored. The content type falls
        // back to "000" instead.
        String defaultTickerContent = PlanAdapter.getAdapter(getContext()).mTickerContentDefault;

        mApplyTheme = (String) PrefStore.load(getContext(), "pref_str_apply_theme_name");

        if (mApplyTheme == null || "base".equals(mApplyTheme)) {
            mTickerItem = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("notification_ticker_content",
                    defaultTickerContent);
            mTickerContentType = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("notification_ticker_content_type",
                    "000");
        } else {
            mTickerItem = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("theme_notification_ticker_content",
            		defaultTickerContent);
            mTickerContentType = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("theme_notification_ticker_content_type",
                    "000");
        }

        mNotificationTheme = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getInt("notification_theme", 0);

        activity = getActivity();

        setTitle(R.string.setting_noteification_content);
        setNegativeButton(getString(R.string.popup_close), new CloseClickListener(this));
        // Save and Reset are offered only when the theme is editable, while Close is always added.
        if (isEditable()) {
            setPositiveButton(getString(R.string.popup_done), new SaveClickListener(this));
            setNeutralButton(getString(R.string.reset), new ResetClickListener(this));
        }
        ScrollView view = new ScrollView(getContext());
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ComponentName thisWidget = new ComponentName(getActivity(), UsageAppWidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());

        AppWidgetProviderInfo appWidgetInfo = null;

        // 설치된 위젯 provider 중 이 앱의 위젯 정보를 찾는다 (마지막으로 일치한 항목)
        List<AppWidgetProviderInfo> installedProviders = appWidgetManager.getInstalledProviders();
        // There is no break, so if several providers match, the last one wins, and appWidgetInfo
        // stays null when none match.
        for (AppWidgetProviderInfo info : installedProviders) {
            if (info.provider.equals(thisWidget)) {
                appWidgetInfo = info;
            }
        }

        AppWidgetHost appWidgetHost = new AppWidgetHost(getActivity(), 10224);
        int appWidgetId = appWidgetHost.allocateAppWidgetId();
        // hostView must exist before updateWidget runs, because that method pushes the
        // notification's content view into it.
        hostView = appWidgetHost.createView(getContext(), appWidgetId, appWidgetInfo);
        hostView.setPadding(0, 0, 0, 15);
        this.updateWidget();
        view.addView(layout);
        layout.addView(hostView);
        layout.addView(getContentsSettingView());

        // buttonReady is set only in the editable branch. The read-only branch appends an
        // explanatory text below the grid instead.
        if (isEditable() == true) {
            AppUtils.log("mDisplayType " + mTickerItem + " length " + mTickerItem.length());
            AppUtils.log("mTickerContentType " + mTickerContentType + "mTickerContentType" + mTickerContentType.length());
            buttonReady = true;
            setView(view);
        } else {
            TextView content = new TextView(getContext());
            content.setGravity(Gravity.CENTER);
            content.setText(R.string.setting_notification_content_not_available);
            layout.addView(content);
            setView(view);
            if (iconHideCheckBox != null) {
                iconHideCheckBox.setChecked(PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getBoolean("notification_icon_hide", false));
            }
        }
    }

    /**
     * Unchecks every checkbox in the grid, found by its "row:column" tag, and clears saveArr. Each
     * setChecked call also fires onCheckedChanged, which writes the same false value.
     */
    final void resetCheckBox() {
        CheckBox cb;
        for (int i = 0; i < mTitleCount(); i++) {
            for (int j = 0; j < 3; j++) {
                cb = (CheckBox) layout.findViewWithTag(i + ":" + j);
                cb.setChecked(false);
                saveArr[i][j] = false;
            }
        }
    }

    /**
     * Returns the heading for row `which`. With a unit name there are four headings with the unit
     * first, so which 1 gives the data heading; without one, row 0 is data. The letter test
     * mirrors mTitleCount, so both agree on the row count.
     */
    private String getTitle(int which) {
        String unitName = "";
        String displayType = mTickerItem.substring(0, 1);
        if (displayType.equalsIgnoreCase("a")) {
            unitName = "알";
        } else if (displayType.equalsIgnoreCase("r")) {
            unitName = "링";
        } else if (displayType.equalsIgnoreCase("t")) {
            unitName = "팅";
        } else if (displayType.equalsIgnoreCase("n")) {
            unitName = "원";
        } else if (displayType.equalsIgnoreCase("i")) {
            unitName = "윙";
        }
        if (TextUtils.isEmpty(unitName)) {
            String[] title = {"데이터 사용량 경고 알림", "통화 사용량 경고 알림", "문자 사용량 경고 알림"};
            return title[which];
        } else {
            String[] title = {unitName + " 사용량 경고 알림", "데이터 사용량 경고 알림", "통화 사용량 경고 알림", "문자 사용량 경고 알림"};
            return title[which];
        }
    }

    /**
     * Checked state indexed as [row][threshold column]. Once allocated it is never resized, and
     * SaveClickListener picks the preference layout from its length.
     */
    boolean[][] saveArr;

    // 단위 항목이 있으면 4줄, 없으면 3줄. saveArr도 처음 호출 시 그 크기로 만든다.
    private int mTitleCount() {
        int result = 0;
        String unitName = "";
        String displayType = mTickerItem.substring(0, 1);
        if (displayType.equalsIgnoreCase("a")) {
            unitName = "알";
        } else if (displayType.equalsIgnoreCase("r")) {
            unitName = "링";
        } else if (displayType.equalsIgnoreCase("t")) {
            unitName = "팅";
        } else if (displayType.equalsIgnoreCase("n")) {
            unitName = "원";
        } else if (displayType.equalsIgnoreCase("i")) {
            unitName = "윙";
        }
        if (TextUtils.isEmpty(unitName)) {
            if (saveArr == null) {
                saveArr = new boolean[3][3];
            }
            result = 3;
        } else {
            if (saveArr == null) {
                saveArr = new boolean[4][3];
            }
            result = 4;
        }
        return result;
    }

    private String getCheckBoxName(int which) {
        String[] name = {"30% 사용", "60% 사용", "90% 사용"};
        return name[which];
    }

    /**
     * Builds one block per row: a title, then a horizontal strip of three groups (checkbox, label,
     * weighted spacer), then a 1-pixel divider. Each checkbox is tagged "row:column", e.g. "2:0",
     * which resetCheckBox looks up and onCheckedChanged parses.
     */
    private View getContentsSettingView() {
        LinearLayout dialogTest = new LinearLayout(getActivity());
        dialogTest.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mTitleCount(); i++) {
            LinearLayout inner = new LinearLayout(getActivity());
            inner.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getActivity());
            title.setText(getTitle(i));
            inner.addView(title);
            dialogTest.addView(inner);
            LinearLayout checkBoxLayout = new LinearLayout(getActivity());
            checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 3; j++) {
                LinearLayout ll = new LinearLayout(getActivity());
                ll.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

                CheckBox checkbox = new CheckBox(getActivity());
                TextView title1 = new TextView(getActivity());
                title1.setText(getCheckBoxName(j));
                title1.setTextColor(Color.parseColor("#eaeaea"));

                // The initial state is set before the listener is attached, so loading does not
                // fire onCheckedChanged; getLoadChecked fills saveArr itself.
                checkbox.setChecked(getLoadChecked(i, j));

                checkbox.setTag(i + ":" + j);
                checkbox.setOnCheckedChangeListener(this);

                checkBoxLayout.addView(checkbox);
                checkBoxLayout.addView(title1);
                checkBoxLayout.addView(ll, params);
            }
            View lineView = new View(getActivity());
            lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
            lineView.setBackgroundColor(Color.parseColor("#eaeaea"));
            lineView.setPadding(0, 10, 0, 0);
            dialogTest.addView(checkBoxLayout);

            dialogTest.addView(lineView);
        }
        return dialogTest;
    }

    /**
     * Reads the row's preference string, splits it on colons and parses the requested column. With
     * four rows the keys are unit, data, call and message; with three they are data, call and
     * message. For example, "false:true:true" with checkBoxPos 1 gives true. If PrefStore.load
     * returns null, split throws NullPointerException, and the catch records false.
     */
    private boolean getLoadChecked(int titlePos, int checkBoxPos) {
        boolean result = false;
        String[] ShareValue = new String[3];
        try {
            if (mTitleCount() == 4) {
                if (titlePos == 0)
                    ShareValue = ((String) PrefStore.load(getActivity(), "pref_warning_unit")).split(":");
                if (titlePos == 1)
                    ShareValue = ((String) PrefStore.load(getActivity(), "pref_warning_data")).split(":");
                if (titlePos == 2)
                    ShareValue = ((String) PrefStore.load(getActivity(), "pref_warning_call")).split(":");
                if (titlePos == 3)
                    ShareValue = ((String) PrefStore.load(getActivity(), "pref_warning_message")).split(":");
            } else {
                if (titlePos == 0)
                    ShareValue = ((String) PrefStore.load(getActivity(), "pref_warning_data")).split(":");
                if (titlePos == 1)
                    ShareValue = ((String) PrefStore.load(getActivity(), "pref_warning_call")).split(":");
                if (titlePos == 2)
                    ShareValue = ((String) PrefStore.load(getActivity(), "pref_warning_message")).split(":");
            }
        } catch (NullPointerException e) {
            Log.d("LYK", "NullPointerException");
            saveArr[titlePos][checkBoxPos] = false;
            return false;
        }
        // An empty first field leaves the box unchecked. So does a row index with no key, because
        // the array then still holds nulls.
        if (TextUtils.isEmpty(ShareValue[0])) {
            saveArr[titlePos][checkBoxPos] = false;
        } else {
            saveArr[titlePos][checkBoxPos] = Boolean.parseBoolean(ShareValue[checkBoxPos]);
            result = Boolean.parseBoolean(ShareValue[checkBoxPos]);
        }
        return result;
    }

    /**
     * Theme 6 is the read-only case, which gets no Save or Reset buttons and shows a notice
     * instead.
     */
    boolean isEditable() {
        return mNotificationTheme != 6;
    }

    /**
     * Rebuilds both ticker strings by joining, in the fixed order of types, the two parts getValue
     * returns for each letter. Since getValue returns two empty strings, both fields end up empty.
     */
    void updateValue() {

        mTickerItem = "";
        mTickerContentType = "";

        char[] types = {'i', 'n', 'a', 'u', 'r', 't', 'w', 'd', 'c', 'm'};

        String[] value;
        for (int i = 0; i < types.length; i++) {
            value = getValue(types[i]);
            mTickerItem += value[0];
            mTickerContentType += value[1];
        }
    }

    // 월간 데이터/통화/문자 체크박스는 항상 켜 두고, 값은 빈 문자열로 돌려준다.
    private String[] getValue(char type) {
        CheckBox checkbox = (CheckBox) layout.findViewWithTag("check_" + type);
        if (checkbox != null) {
            String checkTag = "check_" + type;
            if (checkTag.equals("check_d") || checkTag.equals("check_c") || checkTag.equals("check_m")) {
                checkbox.setChecked(true);
            }
        }
        return new String[]{"", ""};
    }

    /**
     * Renders the preview: builds a notification for the current theme and ticker settings and
     * shows its contentView in hostView, which onStart must have created first.
     */
    private void updateWidget() {
        Notification noti = NotificationHelper.getNotification(getContext(), mNotificationTheme, mTickerItem, mTickerContentType, false, false);
        hostView.updateAppWidget(noti.contentView);
    }

    private LinearLayout layout;

    private AppWidgetHostView hostView;

    /**
     * Set to true in onStart, and only for editable themes.
     */
    boolean buttonReady;

    /**
     * Parses the "row:column" tag to record the new state; for example, checking the box tagged
     * "1:2" sets saveArr[1][2] to true. saveArr is already allocated here, because
     * getContentsSettingView calls mTitleCount before adding any listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("LYK", "CheckBox is Checked : " + buttonView.getTag());

        String[] tagValue = buttonView.getTag().toString().split(":");
        saveArr[Integer.parseInt(tagValue[0])][Integer.parseInt(tagValue[1])] = isChecked;

    }
}
