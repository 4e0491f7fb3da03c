package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Hashtable;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.UsageDataManager.UsageRecord;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.CustomPlanDialogFragment;
import kr.mirino.phoneusage.service.NotificationHelper;

/**
 * Base of every plan: the allowances (data in MB, call in minutes, message in counts), the reset
 * day, the plan's own preferences file (named after the class), the overview and plan-info views
 * of the main screen and the usage notification.
 */
public class GeneticPlanAdapter extends PlanAdapter {

	public static final int NO_LIMITED = NO_LIMIT;

	public int type;
	public int data;
	public int call;
	public int message;
	public int resetDate = 1;
	public boolean callOutgoingOnly;
	public boolean messageOutgoingOnly;

	/** Allowances as the plan gives them, before usage is priced in points above them. */
	public int originalData;
	public int originalCall;
	public int originalMessage;

	/** Units the notification shows by default: d data, c call, m message, w wibro, a/r/t/n/i/u points. */
	public String mTickerContentDefault = "dcm";

	/** Cached notification settings: theme, units, statuses, hide icon. */
	private Object[] notificationSettings;

	public GeneticPlanAdapter() {
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void init(Hashtable<String, String> info) {
		if (info.get("resetDate") != null) {
			resetDate = Integer.valueOf(info.get("resetDate"));
		}
	}

	/**
	 * Loads type, reset day and outgoing-only flags from the plan preferences, then the corrected
	 * allowances (custom_*) when the user set them.
	 */
	@Override
	public void init(Context context) {
		mContext = context;
		SharedPreferences sp = getPlanSharedPreferences(context);
		setType(sp.getInt("type", type));
		resetDate = sp.getInt("resetDate", resetDate);
		callOutgoingOnly = sp.getBoolean("call_outgoing_only", callOutgoingOnly);
		messageOutgoingOnly = sp.getBoolean("message_outgoing_only", messageOutgoingOnly);
		data = sp.getInt("custom_data", data);
		call = sp.getInt("custom_call", call);
		message = sp.getInt("custom_msg", message);
		originalData = data;
		originalCall = call;
		originalMessage = message;
	}

	@Override
	public void saveSetting(Context context) {
		SharedPreferences.Editor editor = getPlanSharedPreferences(context).edit();
		editor.putInt("type", type);
		editor.putInt("resetDate", resetDate);
		editor.commit();
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public void showPlanSetup(Context context) {
		Intent intent = new Intent(context, FragmentSupportActivity.class);
		intent.putExtra("setup_plan", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public int getSentMMSWeight() {
		return 1;
	}

	public SharedPreferences getPlanSharedPreferences(Context context) {
		return context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
	}

	/** Days from today to the next reset day, at least 1. */
	public int getResetRemainDays(Context context) {
		Calendar next = DateUtils2.getCalendarFromFormatedTime(DateUtils2.getTime(context, Calendar.getInstance(), DateUtils2.MONTH));
		next.add(Calendar.MONTH, 1);
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		int days = (int) Math.round((next.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
		return Math.max(days, 1);
	}

	public String getResetRemainString(Context context) {
		return context.getString(R.string.reset_remain, DateUtils2.getEveryDayOfMonthString(context, getResetDate()),
				getResetRemainDays(context));
	}

	/** Data, call and message rows; the layout's tag is the UsageDataManager they come from. */
	@Override
	public View getOverview(final Activity activity) {
		return getOverviewRows(activity, 3);
	}

	/** Data row alone, for data-only plans. */
	public View getDataOverView(final Activity activity) {
		return getOverviewRows(activity, 1);
	}

	/** The first rows of data, call and message. */
	private View getOverviewRows(final Activity activity, int rows) {
		mContext = activity;
		UsageDataManager um = UsageDataManager.getInstance(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setTag(um);
		int[] icons = { R.drawable.overview_button_data, R.drawable.overview_button_call, R.drawable.overview_button_msg };
		int[] titles = { R.string.data, R.string.call, R.string.msg };
		for (int i = 0; i < rows; i++) {
			if (i > 0) {
				layout.addView(getDivider());
			}
			final int which = i;
			UsageRecord record = i == 0 ? um.getDataMonthUsage(null) : i == 1 ? um.getCallMonthUsage(null) : um.getMessageMonthUsage(null);
			View item = getOverviewItem(activity, icons[i], titles[i], record.percent, record.usedString, record.leftString);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUsage(activity, which);
				}
			});
			layout.addView(item, getLayoutParam());
		}
		return layout;
	}

	public View getOverviewItem(Activity activity, int iconRes, int titleRes, float percent, String[] used, String[] left) {
		return getOverviewItem(activity, iconRes, activity.getString(titleRes), percent, used, left);
	}

	private View getOverviewItem(Activity activity, int iconRes, String title, float percent, String[] used, String[] left) {
		View item = LayoutInflater.from(activity).inflate(R.layout.overview_item, null);
		((ImageView) item.findViewById(R.id.overview_icon)).setImageResource(iconRes);
		((TextView) item.findViewById(R.id.overview_title)).setText(title);
		((TextView) item.findViewById(R.id.overview_used)).setText(activity.getString(R.string.usage_used) + " " + used[0] + used[1]);
		((TextView) item.findViewById(R.id.overview_left)).setText(activity.getString(R.string.usage_left) + " " + left[0] + left[1]);
		((ProgressBar) item.findViewById(R.id.overview_progress)).setProgress((int) (Math.min(Math.max(percent, 0f), 1f) * 100));
		return item;
	}

	/** Puts a points row (its unit is the title) on top of the overview and returns the overview. */
	public View addCustomOverview(Activity activity, LinearLayout overview, int iconRes, float percent, String[] used, String[] left) {
		mContext = activity;
		overview.addView(getDivider(), 0);
		overview.addView(getOverviewItem(activity, iconRes, used[1], percent, used, left), 0, getLayoutParam());
		return overview;
	}

	/** Adds the button that opens the point calculator of the plan. */
	public void addPlanCalculator(final Activity activity, View planInfo, String name) {
		Button button = new Button(activity);
		button.setText(name + " " + activity.getString(R.string.plan_calculator));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((FragmentSupportActivity) activity).showDialog(new CustomPlanDialogFragment());
			}
		});
		((ViewGroup) planInfo).addView(button, getLayoutParam());
	}

	/**
	 * The plan name and its description; the view's tag is the description TextView, to which
	 * plans append "\n- ..." lines.
	 */
	@Override
	public View getPlanInfo(Activity activity) {
		mContext = activity;
		ViewGroup info = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.plan_info, null);
		((TextView) info.findViewById(com.fennera.sdk.R.id.title)).setText(toString());
		TextView content = (TextView) info.findViewById(R.id.content);
		content.setText(activity.getString(R.string.plan_info_basic, getLimitString(data, "MB"), getLimitString(call, activity.getString(R.string.unit_call_min)),
				getLimitString(message, activity.getString(R.string.unit_msg_count)), DateUtils2.getEveryDayOfMonthString(activity, getResetDate())));
		info.setTag(content);
		return info;
	}

	private static String getLimitString(int value, String unit) {
		return value == NO_LIMIT ? "∞" : value + unit;
	}

	/** Opens the usage tab: 0 data, 1 call, 2 message, 3 extra (the main screen's pages follow the overview). */
	public void showUsage(Activity activity, int which) {
		((FragmentSupportActivity) activity).selectPage(which + 1);
	}

	public View getDivider() {
		View divider = new View(mContext);
		divider.setBackgroundColor(Color.LTGRAY);
		divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		return divider;
	}

	public LinearLayout.LayoutParams getLayoutParam() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Reads the notification settings of the plan once (theme_ keys when a theme other than base
	 * is applied) until clearNotificationCache.
	 */
	private Object[] getNotificationSettings(Context context) {
		if (notificationSettings == null) {
			SharedPreferences sp = getPlanSharedPreferences(context);
			String theme = (String) PrefStore.load(context, "pref_str_apply_theme_name");
			String prefix = (theme == null || "base".equals(theme)) ? "" : "theme_";
			notificationSettings = new Object[] { sp.getInt("notification_theme", 0),
					sp.getString(prefix + "notification_ticker_content", mTickerContentDefault),
					sp.getString(prefix + "notification_ticker_content_type", "000"), sp.getBoolean("notification_icon_hide", false) };
		}
		return notificationSettings;
	}

	public Notification getNotification(Context context) {
		Object[] s = getNotificationSettings(context);
		return NotificationHelper.getNotification(context, (Integer) s[0], (String) s[1], (String) s[2], (Boolean) s[3], false);
	}

	public Notification getNotification(Context context, UsageRecord d, UsageRecord c, UsageRecord m) {
		Object[] s = getNotificationSettings(context);
		return NotificationHelper.getNotification(context, d, c, m, (Integer) s[0], (String) s[1], (String) s[2], (Boolean) s[3], false);
	}

	public void clearNotificationCache() {
		notificationSettings = null;
	}
}
