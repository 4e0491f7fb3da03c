/*
 * Builds a scrolling settings screen in code: setupMenu fills one vertical LinearLayout with
 * category headers, check rows and dialog rows, each tagged with a string resource id and wired to
 * this fragment as its click listener. onClick switches on that tag to open a dialog, start an
 * activity or flip a stored flag. After a flip it calls setupMenu again, which clears and rebuilds
 * every row so the check icons show the new values. Flags live in two stores, the
 * SharedPreferences in mPref and PrefStore, so each toggle must write to the same store and key,
 * with the same default, that setupMenu reads.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telredex.library.notificationcleaner.manager.NotiManagerSDK;

import demo.galmoori.datausage.R;

import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DataSizeFormatter;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageReporter;
import kr.mirino.phoneusage.activity.FaqActivity;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.AdjustPhonePlanDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.AdjustUsageDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.MirinoWarningDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.ExceptionDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.ExceptiondataUsageDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.LocaleDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.NotificationContentFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.NotificationThemeFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.PreferedLanguageDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.TranslationDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.UpdateInfoDialogFragment;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.service.NotificationHelper;
import kr.mirino.phoneusage.service.ScreenLockService;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    private static final String APP_INSTALL_PHONE_THEME_SHOP = "com.telredex.app.pts.a";

    /**
     * Sentinel tag for the language row. It is negative, so it cannot equal an aapt-generated
     * resource id, which is positive. Because it is not a real string resource, addDialogButton
     * gives that row literal text and onClick matches it by value.
     */
    public static final int RESID_PREFERED_LANGUAGE = -23;

    /**
     * Kept from onCreateView so the add* helpers can inflate rows; setupMenu must not run before
     * onCreateView has set this field and mainLayout.
     */
    private LayoutInflater mInflater;

    private LinearLayout mainLayout;

    private SharedPreferences mPref;

    private int mStackLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mainLayout = new LinearLayout(getActivity());
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        mPref = AppUtils.getSharedPreferences(getActivity());

        // setupMenu needs mInflater, mainLayout and mPref, all set just above, so it has to come
        // after them.
        setupMenu();

        // The rows do not scroll by themselves. Wrapping mainLayout in a ScrollView lets a long
        // menu scroll, and the ScrollView, not mainLayout, is returned as the fragment's root
        // view.
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(mainLayout);

        return scrollView;
    }

    /**
     * Rebuilds the whole menu from the current stored values, and the call order here is the
     * display order. Conditional rows (notification cleaner, FAQ, plan request, WiBro) appear only
     * while their condition holds at rebuild time.
     */
    public void setupMenu() {
        // Clearing first keeps the repeated calls from onClick from stacking duplicate rows.
        mainLayout.removeAllViews();

        addCategory(R.string.category_mirino_laboratory);
        // The cast assumes PrefStore yields a Boolean for this key; a null would throw when
        // unboxed, here and again just below.
        addCheckButton(R.string.setting_lock_used, (Boolean)PrefStore.load(getActivity(), "pref_key_bool_use_charge_locker"));
        if(NotiManagerSDK.getInstance().isPossibleSdk(getContext())){
            addCheckButton(R.string.setting_noti_cleaner_manager, NotiManagerSDK.getInstance().isUseNotificationManager(getContext()));
        }
        // Runs on every rebuild, so after the lock row is toggled in onClick, the setupMenu call
        // that follows the save starts or stops ScreenLockService to match.
        if (!(Boolean) PrefStore.load(getActivity(), "pref_key_bool_use_charge_locker")){
            getActivity().stopService(new Intent(getActivity(), ScreenLockService.class));
        } else {
            getActivity().startService(new Intent(getActivity(), ScreenLockService.class));
        }

        addCategory(R.string.category_develop_info);
        addDialogButton(R.string.setting_to_developer);
        addDialogButton(R.string.setting_version_info);
        addDialogButtonWithDescription(R.string.setting_volunteer_translation_title, TranslationDialogFragment.getDescription(getActivity()));
        if (AppUtils.isKorean(getActivity())) {
            addDialogButton(R.string.setting_faq);
            addDialogButton(R.string.setting_request_new_plan);
        }

        addCategory(R.string.category_mirino_phone_noti);
        addDialogButton(R.string.setting_mirino_warning_noti);
        addCheckButton(R.string.setting_setting_data_wifi_use, (Boolean) PrefStore.load(getActivity(), "pref_wifi_used"));

        addCategory(R.string.category_display);
        addDialogButton(RESID_PREFERED_LANGUAGE);

        // This default of true must stay equal to the default in onClick's setting_ongoing_alarm
        // branch, or on a fresh install the shown state and the toggled state would disagree.
        addCheckButton(R.string.setting_ongoing_alarm, mPref.getBoolean("notification", true));
        addDialogButton(R.string.setting_noteification_content);
        addDialogButton(R.string.notification_theme);

        // This default of false matches the gb_unit toggle in onClick.
        addCheckButton(R.string.setting_setting_data_gb_unit, mPref.getBoolean("gb_unit", false));

        /**
         * 예외설정
         */
        addCategory(R.string.setting_category_exception);
        addDialogButton(R.string.setting_data_exception);
        addDialogButton(R.string.setting_call_exception);
        addDialogButton(R.string.setting_msg_exception);

        /**
         * 요금제
         */
        addCategory(R.string.category_phone_plan);
        addDialogButton(R.string.setting_change_plan);
        addDialogButton(R.string.setting_adjust_phone_plan);

        String mTickerContentDefault = PlanAdapter.getAdapter(getActivity()).mTickerContentDefault;
        String tickerState = PlanAdapter.getAdapter(getActivity()).getPlanSharedPreferences(getActivity()).getString("notification_ticker_content", mTickerContentDefault);
        // substring(0, 1) needs the stored or default ticker string to be at least one character
        // long; an empty string throws StringIndexOutOfBoundsException.
        String tickerStatus = tickerState.substring(0, 1);
        addDialogButton(R.string.setting_adjust_data_usage);

        // The WiBro adjust row is shown only while the "wibro" flag is true; onClick maps it to
        // AdjustUsageDialogFragment index 3.
        if (AppUtils.getSharedPreferences(getActivity()).getBoolean("wibro", false)) {
            addDialogButton(R.string.setting_adjust_wibro_usage);
        }

        addDialogButton(R.string.setting_adjust_call_usage);
        addDialogButton(R.string.setting_adjust_message_usage);

        // Button is a subclass of TextView, so only children that are not TextViews are made
        // focusable, here the FrameLayout rows from addDialogButtonWithDescription.
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            if (mainLayout.getChildAt(i) instanceof TextView == false) {
                mainLayout.getChildAt(i).setFocusable(true);
            }
        }
    }

    private void addDialogButtonWithDescription(int resid, String descriptionText) {
        FrameLayout buttonWithDescription = (FrameLayout)mInflater.inflate(R.layout.setting_dialog_button_with_description, null);
        Button button = (Button)buttonWithDescription.findViewById(com.fennera.sdk.R.id.title);
        button.setTextColor(getResources().getColorStateList(R.color.setting_text_color));

        Drawable d = getActivity().getResources().getDrawable(R.drawable.btn_popup_n);
        // Scales the arrow icon to two thirds with integer division: a 48×48 px drawable gets
        // 32×32 bounds. setCompoundDrawables draws with these bounds as given, so they must be set
        // before it.
        d.setBounds(0, 0, d.getIntrinsicWidth() * 2 / 3, d.getIntrinsicHeight() * 2 / 3);

        button.setCompoundDrawables(null, null, d, null);
        button.setTag(resid);
        button.setOnClickListener(this);
        button.setText(resid);

        TextView description = (TextView)buttonWithDescription.findViewById(R.id.description);
        description.setText(descriptionText);
        mainLayout.addView(buttonWithDescription);
    }

    /**
     * Each view given this listener gets an Integer tag from an add* helper, so the cast holds.
     * Category headers also land here, but no case matches their ids, so they fall to default.
     */
    @Override
    public void onClick(View v) {
        int id = (Integer)v.getTag();
        // 0 데이터사용량, 1통화량, 2 문자메시지
        switch (id) {
            case R.string.setting_adjust_data_usage:
                FragmentSupportActivity.showDialog(this, new AdjustUsageDialogFragment(0));
                break;
            case R.string.setting_adjust_call_usage:
                FragmentSupportActivity.showDialog(this, new AdjustUsageDialogFragment(1));
                break;
            case R.string.setting_adjust_message_usage:
                FragmentSupportActivity.showDialog(this, new AdjustUsageDialogFragment(2));
                break;
            // Index 3 adds WiBro to the usage kinds listed above.
            case R.string.setting_adjust_wibro_usage:
                FragmentSupportActivity.showDialog(this, new AdjustUsageDialogFragment(3));
                break;
            case R.string.setting_change_plan:
                FragmentSupportActivity.showDialog(this, new LocaleDialogFragment(new Hashtable<String, String>(), null));
                break;
            case RESID_PREFERED_LANGUAGE:
                FragmentSupportActivity.showDialog(this, new PreferedLanguageDialogFragment());
                break;
            case R.string.setting_adjust_phone_plan:
                FragmentSupportActivity.showDialog(this, new AdjustPhonePlanDialogFragment());
                break;
            case R.string.setting_version_info:
                FragmentSupportActivity.showDialog(this, new UpdateInfoDialogFragment());
                break;
            case R.string.setting_mirino_warning_noti:
                FragmentSupportActivity.showDialog(this, new MirinoWarningDialogFragment());
                break;
            case R.string.setting_volunteer_translation_title:
                FragmentSupportActivity.showDialog(this, new TranslationDialogFragment(0));
                break;
            case R.string.notification_theme:
                // The theme dialog opens only when no theme name is stored or the stored name is
                // "base"; any other applied theme shows a toast instead.
                String nameApplied = (String) PrefStore.load(getActivity(), "pref_str_apply_theme_name");
                if (nameApplied == null || "base".equals(nameApplied)) {
                    FragmentSupportActivity.showDialog(this, new NotificationThemeFragment());
                } else {
                    Toast.makeText(getActivity(), "알림테마 설정은 기본 테마에서만 설정이 가능합니다", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.string.setting_data_exception:
                FragmentSupportActivity.showDialog(this, new ExceptiondataUsageDialogFragment(0));
                break;
            case R.string.setting_call_exception:
            case R.string.setting_msg_exception:
                // One case serves both rows: the argument is true for the call row and false for
                // the message row.
                FragmentSupportActivity.showDialog(this, new ExceptionDialogFragment(id == R.string.setting_call_exception));
                break;
            case R.string.setting_to_developer:
                UsageReporter.send(getActivity());
                break;
            case R.string.setting_faq:
                ((FragmentSupportActivity) getActivity()).disableuserLeaveHint();
                Intent intent = new Intent(getActivity(), FaqActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(intent);
                break;
            case R.string.setting_request_new_plan:
                ((FragmentSupportActivity) getActivity()).disableuserLeaveHint();
                Intent newPlanRequestIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://me2.do/5I2BIliR"));
                getActivity().startActivity(newPlanRequestIntent);
                break;
            case R.string.setting_in_call_screen_widget:
                SharedPreferences.Editor editor = mPref.edit();
                editor.putBoolean("call_overlay", !mPref.getBoolean("call_overlay", true));
                editor.commit();
                setupMenu();
                break;
            case R.string.setting_ongoing_alarm:
                // The old value is read before the write. After the rebuild it decides whether to
                // cancel the notification (it was on) or broadcast an update request (it was off).
                boolean hasNotification = mPref.getBoolean("notification", true);
                editor = mPref.edit();
                editor.putBoolean("notification", !hasNotification);
                editor.commit();
                setupMenu();
                if (hasNotification) {
                    NotificationHelper.cancelNotification(getActivity());
                } else {
                    getActivity().sendBroadcast(new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE"));
                }
                break;
            case R.string.setting_setting_data_gb_unit:
                // commit writes synchronously, so the formatter reset and the update broadcast
                // that follow both happen after the flipped unit flag is stored.
                boolean isUsingGbUnit = mPref.getBoolean("gb_unit", false);
                editor = mPref.edit();
                editor.putBoolean("gb_unit", !isUsingGbUnit);
                editor.commit();
                DataSizeFormatter.clearGbSetting();
                setupMenu();
                getActivity().sendBroadcast(new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE"));
                break;
            case R.string.setting_setting_data_wifi_use:
                boolean isUsingWifi = (Boolean) PrefStore.load(getActivity(), "pref_wifi_used");
                // Wi-Fi use is stored through PrefStore, not mPref, and read back the same way in
                // setupMenu.
                PrefStore.save(getActivity(), "pref_wifi_used", !isUsingWifi);
                setupMenu();
                break;
            case R.string.setting_noteification_content:
                FragmentSupportActivity.showDialog(this, new NotificationContentFragment());
                break;
            case R.string.setting_lock_used:
                // Only the stored flag is flipped here; the setupMenu call that follows starts or
                // stops ScreenLockService to match.
                boolean useChargelocker = (Boolean) PrefStore.load(getActivity(), "pref_key_bool_use_charge_locker");
                PrefStore.save(getActivity(), "pref_key_bool_use_charge_locker", !useChargelocker);
                setupMenu();
                break;
            case R.string.setting_noti_cleaner_manager:
                // Enabling the notification cleaner also opens its tutorial screen, while
                // disabling only clears the flag. The rebuild shows the row again only if
                // isPossibleSdk still holds.
                if( NotiManagerSDK.getInstance().isUseNotificationManager(getContext())){
                    NotiManagerSDK.getInstance().setUseNotificationManager(getContext(), false);
                } else {
                    NotiManagerSDK.getInstance().setUseNotificationManager(getContext(), true);
                    if(!NotiManagerSDK.getInstance().isGetPermission(getContext())){

                    }
                    NotiManagerSDK.getInstance().showTutorialActivity(getContext());
                }
                setupMenu();
            default:
                break;
        }
    }

    /**
     * Headers get the same tag and listener as buttons, so onClick can cast every tag the same
     * way; no case there matches their ids.
     */
    private void addCategory(int resid) {
        TextView category = (TextView)mInflater.inflate(R.layout.setting_category, null);
        category.setOnClickListener(this);
        category.setTag(resid);
        category.setText(resid);
        mainLayout.addView(category);
    }

    /**
     * The check icon is chosen once, at build time, from checked and never changes by itself, so
     * each toggle in onClick rebuilds the menu to update it.
     */
    private void addCheckButton(int resid, boolean checked) {
        Button button = (Button)mInflater.inflate(R.layout.setting_check_button, null);
        button.setTag(resid);
        button.setOnClickListener(this);
        button.setTextColor(getResources().getColorStateList(R.color.setting_text_color));

        if (checked) {
            Drawable d = getActivity().getResources().getDrawable(R.drawable.btn_checkbox_c);
            // Scales to four fifths with integer division: a 48 px side becomes 192 / 5 = 38 px.
            d.setBounds(0, 0, d.getIntrinsicWidth() * 4 / 5, d.getIntrinsicHeight() * 4 / 5);

            button.setCompoundDrawables(null, null, d, null);
        } else {
            Drawable d = getActivity().getResources().getDrawable(R.drawable.btn_checkbox_n);
            d.setBounds(0, 0, d.getIntrinsicWidth() * 4 / 5, d.getIntrinsicHeight() * 4 / 5);

            button.setCompoundDrawables(null, null, d, null);
        }
        button.setText(resid);
        mainLayout.addView(button);
    }

    private void addDialogButton(int resid) {
        Button button = (Button)mInflater.inflate(R.layout.setting_dialog_button, null);
        button.setTextColor(getResources().getColorStateList(R.color.setting_text_color));

        Drawable d = getActivity().getResources().getDrawable(R.drawable.btn_popup_n);
        d.setBounds(0, 0, d.getIntrinsicWidth() * 2 / 3, d.getIntrinsicHeight() * 2 / 3);

        button.setCompoundDrawables(null, null, d, null);
        button.setTag(resid);
        button.setOnClickListener(this);
        // setText(int) would look the value up as a string resource, which the negative
        // RESID_PREFERED_LANGUAGE is not, so that row gets literal text.
        switch (resid) {
            case RESID_PREFERED_LANGUAGE:
                button.setText("Prefered Language");
                break;

            default:
                button.setText(resid);
                break;
        }
        mainLayout.addView(button);
    }

}
