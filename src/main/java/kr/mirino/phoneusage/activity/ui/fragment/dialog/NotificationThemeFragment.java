/*
 * Shows a dialog listing a preview of each of seven notification themes, each drawn inside an app
 * widget host view from the saved base ticker settings. Tapping a preview stores its index as
 * notification_theme and clears the adapter's notification cache. It then posts a notification
 * built from this month's data, call and message records with that theme, and closes the dialog.
 * Two buttons above the list only swap the background behind the previews, and that choice is not
 * kept.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Notification;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.List;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.appwidget.UsageAppWidgetProvider;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.service.NotificationHelper;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.UsageDataManager.UsageRecord;

public class NotificationThemeFragment extends GeneticDialogFragment implements View.OnClickListener {

	private String mDisplayType;
	private int mNotificationTheme;
	private String mTickerContentType;

	public NotificationThemeFragment() {
		// getActivity() is null before attachment, so onStart assigns activity again.
		activity = getActivity();
	}
	@Override
	public void onStart() {
		super.onStart();
		activity = getActivity();
		setTitle(R.string.notification_theme);
		setNegativeButton(getString(R.string.popup_close), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isDetached()){
					dismiss();
				}
			}
		});

		LinearLayout notificationThemeLinearLayout = new LinearLayout(getContext());
		notificationThemeLinearLayout.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(getContext());
		scrollView.setScrollbarFadingEnabled(false);
		widgetHolderLinearLayout = new LinearLayout(getContext());
		widgetHolderLinearLayout.setOrientation(LinearLayout.VERTICAL);
		widgetHolderLinearLayout.setPadding(0, 0, 15, 0);

		// Width 0 with weight 1 splits the row evenly between the two background buttons, each 75
		// px high.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 75);
		params.weight = 1;

		LinearLayout bgLinearLayout = new LinearLayout(getContext());

		OnClickListener bgColorChange = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Copies the tapped button's background onto the preview holder; nothing is saved.
				widgetHolderLinearLayout.setBackgroundDrawable(v.getBackground());
			}
		};
		
		TextView bgBlack = new TextView(getContext());
		bgBlack.setBackgroundColor(Color.BLACK);
		bgBlack.setTextColor(Color.LTGRAY);
		bgBlack.setOnClickListener(bgColorChange);
		bgBlack.setText(R.string.bg_color_black);
		bgBlack.setGravity(Gravity.CENTER);

		bgLinearLayout.addView(bgBlack, params);

		TextView bgGrey = new TextView(getContext());
		bgGrey.setBackgroundColor(Color.LTGRAY);
		bgGrey.setTextColor(Color.BLACK);
		bgGrey.setText(R.string.bg_color_grey);
		bgGrey.setOnClickListener(bgColorChange);
		bgGrey.setGravity(Gravity.CENTER);

		bgLinearLayout.addView(bgGrey, params);
		notificationThemeLinearLayout.addView(bgLinearLayout);
		
		notificationThemeLinearLayout.addView(scrollView);

		

		// Same provider lookup as NotificationContentFragment; info stays null if no installed
		// provider matches.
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

		// Only the base keys are read, with "dcm" as the default, so previews ignore the theme_
		// prefixed keys that NotificationContentFragment may use.
		mDisplayType = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("notification_ticker_content", "dcm");
		mTickerContentType = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("notification_ticker_content_type", "000");
		mNotificationTheme = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getInt("notification_theme", 0);

		// Theme indexes run 0 to 6; NotificationContentFragment treats 6 as non-editable.
		int numOfThemes = 7;

		for (int n = 0; n <= numOfThemes - 1; n++) {
			Notification notification = NotificationHelper.getNotification(getContext(), n, mDisplayType, mTickerContentType, false, false);
			AppWidgetHostView hostView = mAppWidgetHost.createView(getContext(), mAppWidgetHost.allocateAppWidgetId(), info);
			hostView.updateAppWidget(notification.contentView);
			hostView.setPadding(0, 0, 0, 15);
			// The tag carries the theme index to onClick, which casts it back to Integer; only
			// these preview views use this listener.
			hostView.setTag(n);
			hostView.setOnClickListener(this);
			widgetHolderLinearLayout.setGravity(Gravity.CENTER);
			widgetHolderLinearLayout.addView(hostView);
		}
		scrollView.addView(widgetHolderLinearLayout);

		setView(notificationThemeLinearLayout);
	}

	/**
	 * Assigned in onStart and read by the background buttons' listener.
	 */
	LinearLayout widgetHolderLinearLayout;

	@Override
	public void onClick(View v) {
		// Theme index stored as this preview's tag in onStart.
		int tag = (Integer) v.getTag();
		Editor editor = PlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(v.getContext()).edit();
		editor.putInt("notification_theme", tag);
		editor.commit();
		
		PlanAdapter.getAdapter(getContext()).clearNotificationCache();
		
		UsageDataManager usageDataManager = UsageDataManager.getInstance(activity);
		UsageRecord dataUsageInfo = usageDataManager.getDataMonthUsage(null);
		UsageRecord callsUsageInfo = usageDataManager.getCallMonthUsage(null);
		UsageRecord smsUsageInfo = usageDataManager.getMessageMonthUsage(null);
		
		// Unlike the previews, the posted notification gets the month's usage records along with
		// the chosen theme index.
		Notification notificaiton = NotificationHelper.getNotification(getContext(), dataUsageInfo, callsUsageInfo, smsUsageInfo, tag, mDisplayType, mTickerContentType, false, false);
		NotificationHelper.showNotification(getContext(), notificaiton);
		AppUtils.log("c " + tag);
		
		if(!isDetached()){
			dismiss();
		}
	}
}
