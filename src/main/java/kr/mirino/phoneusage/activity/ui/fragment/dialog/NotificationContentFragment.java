/*
 * Lets the user choose which usage items the ongoing notification shows, and whether each reads as
 * used, left, used % or left %, with a live preview. onStart loads two parallel strings from the
 * plan preferences: a run of one-letter item tags, and a run of digits with one per tag that index
 * getTickerType. It builds a checkbox-and-spinner row per tag through getCustom and restores the
 * rows from those strings. After that, each change runs updateValue to rebuild the strings from
 * the rows and updateWidget to redraw the preview. The Done button writes the strings back and
 * reposts the notification; when isEditable is false only the hide-icon flag is offered.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Notification;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import demo.galmoori.datausage.R;

import java.util.List;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.appwidget.UsageAppWidgetProvider;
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

/**
 * Acts as the listener for every row's checkbox and spinner; buttonReady gates both callbacks so
 * that restoring saved state does not trigger rebuilds.
 */
public class NotificationContentFragment extends GeneticDialogFragment implements OnItemSelectedListener, android.widget.CheckBox.OnCheckedChangeListener{

	private LinearLayout contentLayout;
	private AppWidgetHostView hostView;
	private int mNotificationTheme;
	/**
	 * Item tags in display order, e.g. "dcm"; its length is the number of selected items.
	 */
	String mTickerItem;
	/**
	 * One digit per character of mTickerItem, each a position in getTickerType; a missing digit is
	 * read as 0.
	 */
	String mTickerContentType;
	/**
	 * False while onStart applies saved strings to the rows, so the listeners ignore those
	 * programmatic changes.
	 */
	boolean buttonReady;
	/**
	 * Applied theme name; null or "base" selects the plain preference keys, any other value the
	 * theme_ prefixed ones.
	 */
	public String mApplyTheme = null;
	
	public NotificationContentFragment() {
		// getActivity() is null before the fragment is attached, so onStart assigns activity
		// again.
		activity = getActivity();
	}
	
	/**
	 * Created by getIconStatus, which must run before this box is read; both branches of onStart
	 * and the close button read it.
	 */
	CheckBox iconHideCheckBox;
	
    @Override
    public void onStart() {
        super.onStart();

        String mTickerContentDefault = PlanAdapter.getAdapter(getContext()).mTickerContentDefault;
        mApplyTheme = (String)PrefStore.load(getContext(), "pref_str_apply_theme_name");
        // Same key choice as the Done button, so reads and writes use the same pair of
        // preferences.
        if (null == mApplyTheme || "base".equals(mApplyTheme)) {
        	mTickerItem = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("notification_ticker_content", mTickerContentDefault);
			mTickerContentType = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("notification_ticker_content_type", "000");
        } else {
        	mTickerItem = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("theme_notification_ticker_content", mTickerContentDefault);
			mTickerContentType = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("theme_notification_ticker_content_type", "000");
        }
        
		// Theme 6 makes isEditable false, which hides the item rows and the Done button.
		mNotificationTheme = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getInt("notification_theme", 0);

		activity = getActivity();
		setTitle(R.string.setting_noteification_content);
		setNegativeButton(getString(R.string.popup_close), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In editable mode closing discards row changes; only the non-editable dialog
				// saves here, and only the hide-icon flag.
				if(!isEditable()){
					Editor editor = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).edit();
					editor.putBoolean("notification_icon_hide",iconHideCheckBox.isChecked());
					editor.commit();
					
					PlanAdapter.getAdapter(getContext()).clearNotificationCache();
					
					Notification notification = PlanAdapter.getAdapter(getContext()).getNotification(getContext());
					NotificationHelper.showNotification(getContext(), notification);
				}
				
				if(!isDetached()){
					dismiss();
				}
			}
		});

		if (isEditable()) {
			setPositiveButton(getString(R.string.popup_done), new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// mTickerItem and mTickerContentType already hold the rows' state, because
					// every change ran updateValue.
					if(!isDetached()){
						dismiss();
					}
					Editor editor = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).edit();
					if (null == mApplyTheme || "base".equals(mApplyTheme)) {
						editor.putString("notification_ticker_content", mTickerItem);
						editor.putString("notification_ticker_content_type", mTickerContentType);
					} else {
						editor.putString("theme_notification_ticker_content", mTickerItem);
						editor.putString("theme_notification_ticker_content_type", mTickerContentType);
					}
					editor.putBoolean("notification_icon_hide",iconHideCheckBox.isChecked());
					editor.commit();
					
					PlanAdapter.getAdapter(getContext()).clearNotificationCache();
					
					Notification notification = PlanAdapter.getAdapter(getContext()).getNotification(getContext());
					NotificationHelper.showNotification(getContext(), notification);
				}
			});
		}

		ScrollView scrollView = new ScrollView(getContext());
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		
		// Finds the provider info of the app's own widget so a host view can render notification
		// RemoteViews inside the dialog; info stays null if no installed provider matches.
		ComponentName provider = new ComponentName(getActivity(), UsageAppWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(getActivity());
		List<AppWidgetProviderInfo> infoList = manager.getInstalledProviders();
		AppWidgetProviderInfo info = null;
		for (AppWidgetProviderInfo providerInfo : infoList) {
			if (providerInfo.provider.equals(provider)) {
				info = providerInfo;
			}
		}

		// Create new host and bind our AppWidgetHostView

		AppWidgetHost mAppWidgetHost = new AppWidgetHost(getActivity(), 10224);
		// Host id 10224 is also used by NotificationThemeFragment; a fresh widget id is allocated
		// on every onStart.
		hostView = mAppWidgetHost.createView(getContext(), mAppWidgetHost.allocateAppWidgetId(), info);
		hostView.setPadding(0, 0, 0, 15);
		
		// Draws the saved selection before any row exists, using the strings loaded above.
		updateWidget();
		
		scrollView.addView(contentLayout);
		contentLayout.addView(hostView);

		if (isEditable()) {
			
			// Extra rows depend on the plan: getClass() == matches only the exact class, while
			// KT_MatChum uses instanceof and so also covers its subclasses.
			if(PlanAdapter.getAdapter(getContext()).getClass() == KT_ITEEN.class || 
					PlanAdapter.getAdapter(getContext()).getClass() == KT_AL_SMART.class || 
					PlanAdapter.getAdapter(getContext()).getClass() == KT_LTE_AL.class){

				contentLayout.addView(getCustom('a'));	
			}
			
			if(PlanAdapter.getAdapter(getContext()) instanceof KT_MatChum){

				contentLayout.addView(getCustom('u'));	
			}
			
			if(PlanAdapter.getAdapter(getContext()).getClass() == LGU_RING.class){
				
				contentLayout.addView(getCustom('r'));	
			}

			if(PlanAdapter.getAdapter(getContext()).getClass() == SKT_TING_PLUS.class || 
					PlanAdapter.getAdapter(getContext()).getClass() == SKT_TING_SMART.class ||
					PlanAdapter.getAdapter(getContext()).getClass() == SKT_LTE_TING.class ||
					PlanAdapter.getAdapter(getContext()).getClass() == SKT_ALLINONE_TING.class){
				
				contentLayout.addView(getCustom('t'));		
			}
			
			// These three plans get the 'i' row only when their totalWing is positive.
			if(PlanAdapter.getAdapter(getContext()).getClass() == CJ_HELLO_LTE.class && ((CJ_HELLO_LTE)PlanAdapter.getAdapter(getContext())).totalWing > 0){

				contentLayout.addView(getCustom('i'));	
			}
			if(PlanAdapter.getAdapter(getContext()).getClass() == CJ_HELLO_3G.class && ((CJ_HELLO_3G)PlanAdapter.getAdapter(getContext())).totalWing > 0){

				contentLayout.addView(getCustom('i'));	
			}
			
			if(PlanAdapter.getAdapter(getContext()).getClass() == CJ_HELLO_USIM.class && ((CJ_HELLO_USIM)PlanAdapter.getAdapter(getContext())).totalWing > 0){

				contentLayout.addView(getCustom('i'));	
			}
			

			if(PlanAdapter.getAdapter(getContext()).getClass() == UCM_YOUTH.class){
				
				contentLayout.addView(getCustom('n'));	
			}

			if(PlanAdapter.getAdapter(getContext()).getClass() == UMOBI_YOUTH.class){
				
				contentLayout.addView(getCustom('r'));
			}
			
			if(PlanAdapter.getAdapter(getContext()).getClass() == M_LTE.class &&((M_LTE)PlanAdapter.getAdapter(getContext())).totalMoney > 0){
				
				contentLayout.addView(getCustom('n'));
			}
			
			// The 'w' row depends on the app-wide preferences, not the plan's.
			SharedPreferences prefs = AppUtils.getSharedPreferences(getActivity());
			boolean wibro = prefs.getBoolean("wibro", false);
			if(wibro){
				contentLayout.addView(getCustom('w'));
			}	
			
			// The d, c and m rows are added for every plan, and getValue keeps them checked.
			contentLayout.addView(getCustom('d'));
			contentLayout.addView(getCustom('c'));
			contentLayout.addView(getCustom('m'));
			contentLayout.addView(getIconStatus());

			AppUtils.log("mDisplayType " +mTickerItem + " length " + mTickerItem.length() );
			AppUtils.log("mTickerContentType " +mTickerContentType + "mTickerContentType" +mTickerContentType.length() );
			// Listeners stay muted while saved state is applied.
			buttonReady = false;
			// Walks the saved tags in order; e.g. "dcmw" with "1020" checks d, c, m and w and sets
			// their spinners to 1, 0, 2 and 0. Tags without a row for this plan are skipped.
			for(int n = 0; n < mTickerItem.length() ; n++){
				
				String type = String.valueOf(mTickerItem.charAt(n));
				AppUtils.log("type " +type + " " );
				
				int currentType;
				
				// A type string shorter than the tag string falls back to position 0, "used".
				if(mTickerContentType.length() <= n){
					currentType  = 0;
				}else{
					currentType  = Integer.valueOf(String.valueOf(mTickerContentType.charAt(n)));
				}
				
				if(contentLayout.findViewWithTag("check_" + type) != null){
					((CheckBox)contentLayout.findViewWithTag("check_" + type)).setChecked(true);
					((Spinner)contentLayout.findViewWithTag("spinner_" + type)).setSelection(currentType);
				}
			}
			// Restored before buttonReady turns true.
			iconHideCheckBox.setChecked(PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getBoolean("notification_icon_hide", false));
			buttonReady = true;
			
			setView(scrollView);
		} else {
			// Non-editable theme: no rows and no Done button, only the hide-icon option, which the
			// close button saves.
			TextView textView = new TextView(getContext());
			textView.setGravity(Gravity.CENTER);
			textView.setText(R.string.setting_notification_content_not_available);
			contentLayout.addView(textView);
			contentLayout.addView(getIconStatus());
			setView(scrollView);
			iconHideCheckBox.setChecked(PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getBoolean("notification_icon_hide", false));
		}

	}
	
	/**
	 * Creates a new box on every call and replaces iconHideCheckBox, and each onStart path calls
	 * it exactly once.
	 */
	private View getIconStatus(){

		iconHideCheckBox = new CheckBox(getActivity());
		iconHideCheckBox.setText(R.string.setting_notification_content_hide_icon);

		LinearLayout checkLinearLayout = new LinearLayout(getActivity());
		checkLinearLayout.setPadding(5, 7, 5, 7);
		checkLinearLayout.addView(iconHideCheckBox);

		return checkLinearLayout;
	}

	/**
	 * Theme index 6 disables item selection; every other index allows it.
	 */
	boolean isEditable() {
		return mNotificationTheme != 6;
	}

	/**
	 * Rebuilds both strings from the rows in this fixed tag order, so display order follows this
	 * list, not the order of clicks; e.g. checked d (spinner 1), c (0) and m (2) give "dcm" and
	 * "102".
	 */
	void updateValue() {
		mTickerItem = "";
		mTickerContentType = "";
		char[] tags = new char[] { 'i','n','a','u','r','t','w','d','c','m'};
		for (int n = 0; n < tags.length; n++) {

			String[] result = getValue(tags[n]);
			
			mTickerItem += result[0];
			mTickerContentType += result[1];
			
		}
	}

	/**
	 * Returns {tag, spinner position} for a checked row, and two empty strings for an unchecked or
	 * absent one.
	 */
	private String[] getValue(char tag){
		
		CheckBox checkBox = (CheckBox) contentLayout.findViewWithTag("check_" + tag);
		
		// data, call and message entries are always shown
		if(checkBox != null && (("check_" + tag).equals("check_d" )|| ("check_" + tag).equals("check_c" )|| ("check_" + tag).equals("check_m" )) ){
			// The d, c and m boxes are re-checked on every pass, so they cannot stay cleared.
			checkBox.setChecked(true);
		}
		
		String[] result;
		
		if (checkBox != null && checkBox.isChecked()) {
			Spinner spinner = (Spinner) contentLayout.findViewWithTag("spinner_" + tag);
			int iconType = spinner.getSelectedItemPosition();
			result = new String[]{String.valueOf(tag),String.valueOf(iconType)}; 
		}else{
			result = new String[]{"",""}; 
		}
		
		return result;
	}
	
	/**
	 * Builds a notification from the current strings and shows its contentView in the host view as
	 * the preview.
	 */
	private void updateWidget() {

		Notification notification = NotificationHelper.getNotification(getContext(), mNotificationTheme, mTickerItem, mTickerContentType, false, false);
		hostView.updateAppWidget(notification.contentView);
	}

	/**
	 * Builds one row: a checkbox tagged check_<tag> and a spinner tagged spinner_<tag>, each
	 * taking half the width through width 0 and weight 1. Other methods reach the rows only
	 * through these tags.
	 */
	private View getCustom(char tag) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		
		LinearLayout checkLinearLayout = new LinearLayout(getActivity());
		
		checkLinearLayout.setPadding(5, 7, 5, 7);

		CheckBox checkBox = new CheckBox(getActivity());
		checkBox.setText(NotificationHelper.getUnitString(getContext(), tag));
		checkBox.setTag("check_" + String.valueOf(tag));
		checkLinearLayout.addView(checkBox, params);
		checkBox.setOnCheckedChangeListener(this);
		
		Spinner dataUnitSpinner = new Spinner(getActivity());
		dataUnitSpinner.setPromptId(R.string.setting_noteification_content);
		ArrayAdapter<String> dataUnitSpinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getTickerType());
		dataUnitSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dataUnitSpinner.setAdapter(dataUnitSpinnerAdapter);
		
		checkLinearLayout.addView(dataUnitSpinner, params);
		dataUnitSpinner.setTag("spinner_" + String.valueOf(tag));
		dataUnitSpinner.setOnItemSelectedListener(this);

		return checkLinearLayout;

	}
	
	/**
	 * Spinner positions 0 to 3 stand for used, left, used % and left %; the position is stored as
	 * one digit per item.
	 */
	String[] getTickerType(){
		
		Context context = getActivity();
		
		return new String[]{context.getString(R.string.usage_used), context.getString(R.string.usage_left), 
				context.getString(R.string.usage_used) + " % ", context.getString(R.string.usage_left) + " % "};
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	/**
	 * mTickerItem still holds the state before this change, so with "dcmw" (length 4), checking a
	 * fifth item is undone and a toast shown, which caps the ticker at four items. The
	 * setChecked(false) call re-enters this method with checked false, which takes the else path
	 * and rebuilds.
	 */
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
	
		if(buttonReady){
			if(mTickerItem.length() >= 4 && checked){
				checkBox.setChecked(false);
				Toast.makeText(getContext(), R.string.setting_notification_content_no_more, Toast.LENGTH_SHORT).show();
			}else{
				updateValue();
				updateWidget();
			}
		}
	}

	/**
	 * Any spinner change rebuilds the strings and the preview once buttonReady is set.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(buttonReady){
			updateValue();
			updateWidget();
		}
	}

}
