/*
 * Builds and posts the app's status-bar notifications: the ongoing usage notification, setup and
 * working notices, ad and update checks, and usage-limit warnings. getNotification builds the
 * ongoing notification. It fills a four-slot UsageItem array through getNotificationContent from a
 * units string of code chars and a statuses string of digits, then picks the small icon with
 * getIconFromState and draws the rows with updateGraph. Warnings run from showWarningNotification
 * through checkWarningLevel to sendWarningNotification. Per-type click flags in PrefStore stop a
 * warning from repeating while usage stays in the same band. All methods are static and keep their
 * state in PrefStore or read it from DataUpdateReceiver's last-updated fields.
 */
package kr.mirino.phoneusage.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import demo.galmoori.datausage.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.StartActivity;
import kr.mirino.phoneusage.planadapter.KT_AL_SMART;
import kr.mirino.phoneusage.planadapter.KT_ITEEN;
import kr.mirino.phoneusage.planadapter.KT_LTE_AL;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.UsageDataManager.UsageRecord;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.WidgetImageBuilder;

/**
 * 상태창 노티 보여주는 부분
 */
public class NotificationHelper {

	/**
	 * Unit code chars. Each position of a units string holds one, and getUnitString and
	 * getNotificationContent switch on them.
	 */
	public static final char NOTIFICATION_DATA = 'd';
	public static final char NOTIFICATION_MSG = 'm';
	public static final char NOTIFICATION_CALL = 'c';
	public static final char NOTIFICATION_TOL = 't';
	public static final char NOTIFICATION_AL = 'a';
	public static final char NOTIFICATION_WON = 'n';
	public static final char NOTIFICATION_RING = 'r';
	public static final char NOTIFICATION_WING = 'i';
	/**
	 * Shares 't' with NOTIFICATION_TOL, so both map to the same "팅" label and the same switch
	 * case.
	 */
	public static final char NOTIFICATION_TING = 't';
	public static final char NOTIFICATION_WIBRO = 'w';
	public static final char NOTIFICATION_MATCHUM_WON = 'u';

	/**
	 * Same value as the state at which updateGraph hides a row.
	 */
	public static final int HIDE = -1;
	/**
	 * Display modes that getTicker turns into a label; the two percent modes add " % " to the used
	 * or left text.
	 */
	public static final int NOTIFICATION_TYPE_USED = 0;
	public static final int NOTIFICATION_TYPE_LEFT = 1;
	public static final int NOTIFICATION_TYPE_USED_PERCENT = 2;
	public static final int NOTIFICATION_TYPE_LEFT_PERCENT = 3;

	/**
	 * Theme codes that getNotificationTheme maps to layout resources. NOTIFICATION_THEME_OLD also
	 * selects the fixed-layout branch in getNotification.
	 */
	public static final int NOTIFICATION_THEME_BLACK = 0;
	public static final int NOTIFICATION_THEME_BLACK_80 = 1;
	public static final int NOTIFICATION_THEME_BLACK_60 = 2;
	public static final int NOTIFICATION_THEME_WHITE = 3;
	public static final int NOTIFICATION_THEME_WHITE_80 = 4;
	public static final int NOTIFICATION_THEME_WHITE_60 = 5;
	public static final int NOTIFICATION_THEME_OLD = 6;

	/**
	 * Posts the setup notice under id 1234, the same id that showWorkingNotification and
	 * showNotification use. Each therefore replaces the other, and cancelNotification removes
	 * whichever is shown. Tapping it opens StartActivity.
	 */
	public static void showSetupNotification(Context context) {
		CharSequence contentTitle = context.getString(R.string.notification_attention_title);
		CharSequence contentText = context.getString(R.string.notification_attention_content);

		Intent notificationIntent = new Intent(context, StartActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		Notification.Builder notificationBuilder = new Notification.Builder(context);

		Notification notification = notificationBuilder.setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.icon)
				.setContentIntent(contentIntent).build();
		// Assigning flags replaces any flags the builder set. FLAG_ONGOING_EVENT keeps the user
		// from swiping the notice away.
		notification.flags = Notification.FLAG_HIGH_PRIORITY | Notification.FLAG_ONGOING_EVENT;

		showNotification(context, notification);
	}

	/**
	 * Same as showSetupNotification but with the processing strings, so it replaces the setup
	 * notice in place under id 1234.
	 */
	public static void showWorkingNotification(Context context) {
		CharSequence contentTitle = context.getString(R.string.notification_processing_title);
		CharSequence contentText = context.getString(R.string.notification_processing_content);

		Intent notificationIntent = new Intent(context, StartActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		Notification.Builder notificationBuilder = new Notification.Builder(context);

		Notification notification = notificationBuilder.setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.icon)
				.setContentIntent(contentIntent).build();
		notification.flags = Notification.FLAG_HIGH_PRIORITY | Notification.FLAG_ONGOING_EVENT;
		showNotification(context, notification);
	}

	/**
	 * Any notification passed here takes id 1234 and replaces whatever this class last posted
	 * under that id.
	 */
	public static void showNotification(Context context, Notification notification) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
		mNotificationManager.notify(1234, notification);
	}

	/**
	 * Removes only the id-1234 notice; the ad, limit alert and warnings use other ids.
	 */
	public static void cancelNotification(Context context) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
		mNotificationManager.cancel(1234);
	}

	/**
	 * Tap target of the ongoing usage notification. PendingIntent.getActivity with request code 0
	 * and an equal intent returns the existing pending intent, so repeated calls do not add new
	 * ones.
	 */
	public static PendingIntent getPendingIntent(Context context) {
		Intent intent = new Intent(context, FragmentSupportActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The action is part of intent matching, so this intent does not match the plain
		// FragmentSupportActivity intent built in showLimitAlertNotification.
		intent.setAction("notification");
		return PendingIntent.getActivity(context, 0, intent, 0);
	}

	/**
	 * Posts a fixed title and text rather than values read from UsageDataManager. It uses its own
	 * id 2345, so the id-1234 notice stays in place.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void showLimitAlertNotification(Context context) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

		int icon = android.R.drawable.ic_input_add;

		CharSequence contentTitle = "mirino - Data Usage 2";
		CharSequence contentText = "Mobile Usage: data 28 MB / 100MB  28% used";

		Notification.Builder builder = new Notification.Builder(context);

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, FragmentSupportActivity.class), 0);

		builder.setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(icon).setContentIntent(contentIntent);
		Notification notification = builder.build();
		int notiID = 2345;
		mNotificationManager.notify(notiID, notification);
	}

	/**
	 * Maps a usage fraction in 0..1 to a three-step state: above 0.8 gives 2, above 0.4 gives 1,
	 * anything else gives 0. For example 0.5 gives 1, and exactly 0.8 also gives 1 because the
	 * tests are strict.
	 */
	public static int getStateFromPercent(float percent) {
		if (percent > 0.8f) {
			return 2;
		} else if (percent > 0.4f) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Takes the unit code as an int, so both the char constants and units.charAt results fit the
	 * switch. An unknown code returns the empty string.
	 */
	public static String getUnitString(Context context, int unit) {
		String unitStr = "";
		switch (unit) {
		case 'd':
			unitStr = context.getString(R.string.data);
			break;
		case 'm':
			unitStr = context.getString(R.string.msg);
			break;
		case 'c':
			unitStr = context.getString(R.string.call);
			break;
		// 'n' and 'u' share the same "원" label.
		case 'n':
			unitStr = "원";
			break;
		case 'a':
			unitStr = "알";
			break;
		case 'r':
			unitStr = "링";
			break;
		case 'i':
			unitStr = "윙";
			break;
		case 'u':
			unitStr = "원";
			break;
		case 't':
			unitStr = "팅";
			break;
		case 'w':
			unitStr = context.getString(R.string.wibro);
			break;
		default:
			break;
		}
		return unitStr;
	}

	/**
	 * Unknown types return the empty string.
	 */
	public static String getTicker(Context context, int type) {
		String ticker = "";
		switch (type) {
		case NOTIFICATION_TYPE_USED:
			ticker = context.getString(R.string.usage_used);
			break;
		case NOTIFICATION_TYPE_LEFT:
			ticker = context.getString(R.string.usage_left);
			break;
		case NOTIFICATION_TYPE_USED_PERCENT:
			ticker = context.getString(R.string.usage_used) + " % ";
			break;
		case NOTIFICATION_TYPE_LEFT_PERCENT:
			ticker = context.getString(R.string.usage_left) + " % ";
			break;
		default:
			break;
		}
		return ticker;
	}

	/**
	 * Names a drawable from the row states: each state plus one becomes a digit. For states 0, 2
	 * and 1 the name is state_131. Returns 0 when no drawable has that name, as getIdentifier
	 * does.
	 */
	public static int getIconFromState(Context context, UsageItem[] items) {
		String name = "";
		// Slot 0 adds a digit even at state -1, giving "0", while later slots are skipped at -1.
		// items must hold at least one element.
		name = items[0] == null ? "" : String.valueOf(items[0].state + 1);
		if (items.length > 1 && items[1] != null)
			if (items[1].state > -1)
				name += String.valueOf(items[1].state + 1);
		if (items.length > 2 && items[2] != null)
			if (items[2].state > -1)
				name += String.valueOf(items[2].state + 1);
		if (items.length > 3 && items[3] != null)
			if (items[3].state > -1)
				name += String.valueOf(items[3].state + 1);
		return context.getResources().getIdentifier("state_" + name, "drawable", context.getPackageName());
	}

	/**
	 * Fills up to four rows of the notification's content view, one per slot. Each present slot
	 * shows its title and value. For states 0, 1 and 2 it shows exactly one of the row's three
	 * progress holders, with percent100 out of 100.
	 */
	@SuppressWarnings("deprecation")
	public static void updateGraph(Context context, Notification notification, UsageItem[] items) {
		// A missing slot hides its own row and every later one. A later slot that is present shows
		// its row again in its own block, so the hiding only lasts for slots that are also
		// missing.
		if (items.length > 0 && items[0] != null) {
			notification.contentView.setViewVisibility(R.id.status_item0, View.VISIBLE);
			notification.contentView.setViewVisibility(R.id.status_bar0, View.VISIBLE);
			notification.contentView.setTextViewText(R.id.status_text0, items[0].title);
			notification.contentView.setTextViewText(R.id.status_value0, items[0].value);
			switch (items[0].state) {
			// State -1 hides the item view but leaves its bar visible, because status_bar0 was set
			// visible just above.
			case -1:
				notification.contentView.setViewVisibility(R.id.status_item0, View.GONE);
				break;
			case 0:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_01, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_02, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_03, View.GONE);
				notification.contentView.setProgressBar(R.id.status_progress01, 100, items[0].percent100, false);
				break;
			case 1:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_01, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_02, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_03, View.GONE);
				notification.contentView.setProgressBar(R.id.status_progress02, 100, items[0].percent100, false);
				break;
			case 2:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_01, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_02, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_03, View.VISIBLE);
				notification.contentView.setProgressBar(R.id.status_progress03, 100, items[0].percent100, false);
				break;
			default:
				break;
			}
		} else {
			notification.contentView.setViewVisibility(R.id.status_item0, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_item1, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_item2, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_item3, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar0, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar1, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar2, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar3, View.GONE);
		}

		if (items.length > 1 && items[1] != null) {
			notification.contentView.setViewVisibility(R.id.status_item1, View.VISIBLE);
			notification.contentView.setViewVisibility(R.id.status_bar1, View.VISIBLE);
			notification.contentView.setTextViewText(R.id.status_text1, items[1].title);
			notification.contentView.setTextViewText(R.id.status_value1, items[1].value);
			switch (items[1].state) {
			case -1:
				notification.contentView.setViewVisibility(R.id.status_item1, View.GONE);
				break;
			case 0:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_11, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_12, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_13, View.GONE);
				notification.contentView.setProgressBar(R.id.status_progress11, 100, items[1].percent100, false);
				break;
			case 1:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_11, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_12, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_13, View.GONE);
				notification.contentView.setProgressBar(R.id.status_progress12, 100, items[1].percent100, false);
				break;
			case 2:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_11, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_12, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_13, View.VISIBLE);
				notification.contentView.setProgressBar(R.id.status_progress13, 100, items[1].percent100, false);
				break;
			default:
				break;
			}
		} else {
			notification.contentView.setViewVisibility(R.id.status_item1, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_item2, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_item3, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar1, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar2, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar3, View.GONE);
		}

		if (items.length > 2 && items[2] != null) {
			notification.contentView.setViewVisibility(R.id.status_item2, View.VISIBLE);
			notification.contentView.setViewVisibility(R.id.status_bar2, View.VISIBLE);
			notification.contentView.setTextViewText(R.id.status_text2, items[2].title);
			notification.contentView.setTextViewText(R.id.status_value2, items[2].value);
			switch (items[2].state) {
			case -1:
				notification.contentView.setViewVisibility(R.id.status_item2, View.GONE);
				break;
			case 0:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_21, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_22, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_23, View.GONE);
				notification.contentView.setProgressBar(R.id.status_progress21, 100, items[2].percent100, false);
				break;
			case 1:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_21, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_22, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_23, View.GONE);
				notification.contentView.setProgressBar(R.id.status_progress22, 100, items[2].percent100, false);
				break;
			case 2:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_21, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_22, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_23, View.VISIBLE);
				notification.contentView.setProgressBar(R.id.status_progress23, 100, items[2].percent100, false);
				break;
			default:
				break;
			}
		} else {
			notification.contentView.setViewVisibility(R.id.status_item2, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_item3, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar2, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar3, View.GONE);
		}

		if (items.length > 3 && items[3] != null) {
			notification.contentView.setViewVisibility(R.id.status_item3, View.VISIBLE);
			notification.contentView.setViewVisibility(R.id.status_bar3, View.VISIBLE);
			notification.contentView.setTextViewText(R.id.status_text3, items[3].title);
			notification.contentView.setTextViewText(R.id.status_value3, items[3].value);
			switch (items[3].state) {
			case -1:
				notification.contentView.setViewVisibility(R.id.status_item3, View.GONE);
				break;
			case 0:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_31, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_32, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_33, View.GONE);
				notification.contentView.setProgressBar(R.id.status_progress31, 100, items[3].percent100, false);
				break;
			case 1:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_31, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_32, View.VISIBLE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_33, View.GONE);
				notification.contentView.setProgressBar(R.id.status_progress32, 100, items[3].percent100, false);
				break;
			case 2:
				notification.contentView.setViewVisibility(R.id.status_progress_holder_31, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_32, View.GONE);
				notification.contentView.setViewVisibility(R.id.status_progress_holder_33, View.VISIBLE);
				notification.contentView.setProgressBar(R.id.status_progress33, 100, items[3].percent100, false);
				break;
			default:
				break;
			}
		} else {
			notification.contentView.setViewVisibility(R.id.status_item3, View.GONE);
			notification.contentView.setViewVisibility(R.id.status_bar3, View.GONE);
		}
	}

	/**
	 * Reads this month's data, call and message records, then builds through the full overload.
	 * Each read passes that type's newest DataUpdateReceiver value when the array is set, and null
	 * otherwise.
	 */
	public static Notification getNotification(Context context, int thema, String units, String statuses, boolean hideIcon, boolean showNoties) {
		AppUtils.log("LEAK", "getNotification");
		UsageDataManager um = UsageDataManager.getInstance(context);
		return getNotification(context, um.getDataMonthUsage(DataUpdateReceiver.lastDataUpdated != null ? DataUpdateReceiver.lastDataUpdated[0]
				: null),
				um.getCallMonthUsage(DataUpdateReceiver.lastCallUpdated != null ? DataUpdateReceiver.lastCallUpdated[0] : null),
				um.getMessageMonthUsage(DataUpdateReceiver.lastMsgUpdated != null ? DataUpdateReceiver.lastMsgUpdated[0] : null), thema, units,
				statuses, hideIcon, showNoties);
	}

	/**
	 * Builds the ongoing usage notification. When showNoties is false and WidgetImageBuilder
	 * returns a view, that view is used as is and returned before any theme applies. Otherwise the
	 * themed layout is filled either as the fixed old layout or with the row graph. hideIcon is
	 * unboxed, so it must not be null.
	 */
	@SuppressWarnings("deprecation")
	public static Notification getNotification(Context context, UsageRecord dataUsedRecord, UsageRecord callUsedRecord, UsageRecord messageUsedRecord,
			int thema, String units, String statuses, Boolean hideIcon, boolean showNoties) {

		// The deprecated constructor sets the icon, the ticker and a timestamp 500 ms ahead of
		// now.
		Notification notification = new Notification(R.drawable.icon, context.getString(R.string.noti_ticker), System.currentTimeMillis() + 500);
		// FLAG_ONLY_ALERT_ONCE lets repeated updates refresh the notice without alerting again
		// while it is still showing. FLAG_ONGOING_EVENT keeps it from being dismissed.
		notification.flags = Notification.FLAG_HIGH_PRIORITY | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_ONGOING_EVENT;
		// Four slots, one per row. Slots that getNotificationContent does not fill stay null, and
		// updateGraph and getIconFromState treat null as missing.
		final UsageItem[] items = new UsageItem[4];
		if (!showNoties) {
			notification.contentView = WidgetImageBuilder.getNotificationRemoteView(context, units, statuses);
			if (notification.contentView != null) {
				notification.contentIntent = NotificationHelper.getPendingIntent(context);
				// Items are filled here only to choose the state icon; updateGraph is not run on
				// the widget-built view.
				NotificationHelper.getNotificationContent(context, dataUsedRecord, callUsedRecord, messageUsedRecord, units, statuses, items);
				notification.icon = hideIcon ? R.drawable.empty_icon : getIconFromState(context, items);
				return notification;
			}
			// Falls back to the themed layout when WidgetImageBuilder returns no view.
			notification.contentView = new RemoteViews(context.getPackageName(), getNotificationTheme(thema));
		} else
			notification.contentView = new RemoteViews(context.getPackageName(), getNotificationTheme(thema));

		notification.contentIntent = getPendingIntent(context);
		switch (thema) {
		case NOTIFICATION_THEME_OLD:
			// The old layout always shows data, call and message with status digit 0 and ignores
			// the caller's units and statuses. items[0], items[1] and items[2] hold those three in
			// that order.
			getNotificationContent(context, dataUsedRecord, callUsedRecord, messageUsedRecord, "dcm", "000", items);
			UsageDataManager um = UsageDataManager.getInstance(context);

			notification.icon = hideIcon ? R.drawable.empty_icon : NotificationHelper.getIconFromState(context, items);
			// A separate item for today's data use, which only supplies the first text field.
			UsageItem dataDayItem = new UsageItem(context, NotificationHelper.getUnitString(context, NotificationHelper.NOTIFICATION_DATA), 0,
					um.getDataDayUsage(null));

			// Month data with its spaces removed goes to content2, today's data to content1, call
			// to content3 and message to content4.
			notification.contentView.setTextViewText(R.id.content2, items[0].value.replace(" ", ""));
			notification.contentView.setTextViewText(R.id.content1, " " + dataDayItem.value.replace(" ", ""));
			notification.contentView.setTextViewText(R.id.content3, " " + items[1].value);
			notification.contentView.setTextViewText(R.id.content4, " " + items[2].value);

			Calendar cal = Calendar.getInstance();
			Date date = cal.getTime();
			// The time follows the device's 12- or 24-hour setting through
			// DateFormat.getTimeFormat.
			String time = DateFormat.getTimeFormat(context).format(date);
			// The time is written to an id from the com.fennera.sdk R class, so the old layout has
			// to contain a view with that id.
			notification.contentView.setTextViewText(com.fennera.sdk.R.id.time, time);
			break;
		default:
			// Other themes use the caller's units and statuses, and updateGraph draws one row per
			// filled slot.
			getNotificationContent(context, dataUsedRecord, callUsedRecord, messageUsedRecord, units, statuses, items);
			notification.icon = hideIcon ? R.drawable.empty_icon : NotificationHelper.getIconFromState(context, items);
			updateGraph(context, notification, items);
			break;
		}
		return notification;
	}

	/**
	 * Unknown codes, including NOTIFICATION_THEME_BLACK, fall through to the black layout.
	 */
	public static int getNotificationTheme(int thema) {
		int rs;
		switch (thema) {
		case NOTIFICATION_THEME_BLACK_80:
			rs = R.layout.notification_layout_black_80;
			break;
		case NOTIFICATION_THEME_BLACK_60:
			rs = R.layout.notification_layout_black_60;
			break;
		case NOTIFICATION_THEME_WHITE:
			rs = R.layout.notification_layout_white;
			break;
		case NOTIFICATION_THEME_WHITE_80:
			rs = R.layout.notification_layout_white_80;
			break;
		case NOTIFICATION_THEME_WHITE_60:
			rs = R.layout.notification_layout_white_60;
			break;
		case NOTIFICATION_THEME_OLD:
			rs = R.layout.notification_layout_old;
			break;
		default:
			rs = R.layout.notification_layout_black;
			break;
		}
		return rs;
	}

	/**
	 * Same as the full overload, but reads the month records itself the way the short
	 * getNotification does.
	 */
	public static void getNotificationContent(Context context, String units, String statuses, UsageItem[] items) {
		AppUtils.log("LEAK", "getNotificationContent");
		UsageDataManager um = UsageDataManager.getInstance(context);

		getNotificationContent(context,
				um.getDataMonthUsage(DataUpdateReceiver.lastDataUpdated != null ? DataUpdateReceiver.lastDataUpdated[0] : null),
				um.getCallMonthUsage(DataUpdateReceiver.lastCallUpdated != null ? DataUpdateReceiver.lastCallUpdated[0] : null),
				um.getMessageMonthUsage(DataUpdateReceiver.lastMsgUpdated != null ? DataUpdateReceiver.lastMsgUpdated[0] : null), units, statuses, items);

	}

	/**
	 * Fills items[i] for each position i below both items.length and units.length. The unit char
	 * at i picks the record, and the digit at i of statuses gives the status, or 0 when statuses
	 * is shorter. For units "dcm" and statuses "21", slot 0 gets data with 2, slot 1 call with 1,
	 * slot 2 message with 0, and slot 3 keeps its old value.
	 */
	public static void getNotificationContent(Context context, UsageRecord dataUsedRecord, UsageRecord callUsedRecord, UsageRecord messageUsedRecord,
			String units, String statuses, UsageItem[] items) {
		/** UsageDataManager instance */
		UsageDataManager mUsageManager;
		for (int i = 0; i < items.length; i++)
			if (i < units.length()) {
				// Each status char must be a decimal digit, or Integer.valueOf throws
				// NumberFormatException.
				int status = statuses.length() <= i ? 0 : Integer.valueOf(String.valueOf(statuses.charAt(i)));
				mUsageManager = UsageDataManager.getInstance(context);
				String unit = getUnitString(context, units.charAt(i));
				switch (units.charAt(i)) {
				case NotificationHelper.NOTIFICATION_DATA:
					items[i] = new UsageItem(context, unit, status, dataUsedRecord);
					// The used strings for data, message and call are also saved to PrefStore each
					// time they are read. The matching record must not be null for these three
					// units, since getUsedString is called on it.
					PrefStore.save(context, "pref_key_str_charge_lock_usage_data", dataUsedRecord.getUsedString());
					break;
				case NotificationHelper.NOTIFICATION_MSG:
					items[i] = new UsageItem(context, unit, status, messageUsedRecord);
					PrefStore.save(context, "pref_key_str_charge_lock_usage_msg", messageUsedRecord.getUsedString());
					break;
				case NotificationHelper.NOTIFICATION_CALL:
					items[i] = new UsageItem(context, unit, status, callUsedRecord);
					PrefStore.save(context, "pref_key_str_charge_lock_usage_call", callUsedRecord.getUsedString());
					break;
				case NotificationHelper.NOTIFICATION_WON:
					UsageRecord money = mUsageManager.getWonMonthUsage();
					items[i] = new UsageItem(context, unit, status, money);
					break;
				case NotificationHelper.NOTIFICATION_MATCHUM_WON:
					money = mUsageManager.getMatChumMonthUsage();
					items[i] = new UsageItem(context, unit, status, money);
					break;
				case NotificationHelper.NOTIFICATION_RING:
					UsageRecord ring = mUsageManager.getRingMonthUsage();
					items[i] = new UsageItem(context, unit, status, ring);
					break;
				case NotificationHelper.NOTIFICATION_TING:
					UsageRecord tting = mUsageManager.getTingMonthUsage();
					items[i] = new UsageItem(context, unit, status, tting);
					break;
				case NotificationHelper.NOTIFICATION_WIBRO:
					// The wibro row reads the extra data record that the current plan adapter
					// names.
					PlanAdapter adaptor = PlanAdapter.getAdapter(context);
					UsageRecord usageRecord = mUsageManager.getExtraMonthData(adaptor.extra);
					items[i] = new UsageItem(context, unit, status, usageRecord);
					break;
				case NotificationHelper.NOTIFICATION_WING:
					final UsageRecord usageRecord2 = mUsageManager.getWingMonthUsage();
					items[i] = new UsageItem(context, unit, status, usageRecord2);
					break;
				case NotificationHelper.NOTIFICATION_AL:

					// Non-al plans give null here, so the slot keeps its old value, which is null
					// in a fresh array.
					UsageRecord usageRecord3 = getAlMonthUsage(context, mUsageManager);
					if (usageRecord3 != null) {
						items[i] = new UsageItem(context, getUnitString(context, units.charAt(i)), status, usageRecord3);

					}
					break;
				// Unknown unit chars leave the slot unchanged.
				default:
					break;
				}
			}
	}

	/**
	 * A null package name counts as not installed. Otherwise a NameNotFoundException from the
	 * lookup is what signals that the package is absent.
	 */
	public static boolean isAppExist(Context context, String pkg) {
		if (pkg == null)
			return false;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getApplicationInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * Shows a promotional notification on a timed schedule with a capped count. Nothing is shown
	 * when the package stored under pref_str_noty_ad_pkg is already installed.
	 */
	@SuppressWarnings({ "deprecation", "static-access" })
	public static void showADNotification(Context context) {
		if (isAppExist(context, (String) PrefStore.load(context, "pref_str_noty_ad_pkg")))
			return;
		try {
			Calendar c = Calendar.getInstance();
			long now = c.getTimeInMillis();
			// Any exception in this timing block is swallowed, such as unboxing a missing stored
			// value, and the method goes on to the show step below.
			long last = (Long) PrefStore.load(context, "pref_long_noty_ad_last_show_time");
			// The first run only records the time, so nothing is shown until a later call gets
			// past the gap.
			if (last == 0) {
				PrefStore.save(context, "pref_long_noty_ad_last_show_time", now);
				return;
			} else {
				boolean isFirstLoad = (Boolean) PrefStore.load(context, "pref_bool_noty_ad_first_load");
				// The gap is 1 day once pref_bool_noty_ad_first_load is true and 15 days before
				// that. That flag is set on the first pass through here, so the first wait is 15
				// days and later waits are 1 day.
				long gap = isFirstLoad ? 1000 * 60 * 60 * 24l : 1000 * 60 * 60 * 24 * 15l;
				last += gap;
				// Returns while now lies strictly between the stored time and that time plus the
				// gap. For a stored time T and a 15-day gap, a call 3 days after T returns, while
				// a call 16 days after T goes on and stores the new time. A clock set before T
				// also goes on.
				if (last != 0 && now > (last - gap) && now < last) {
					return;
				}
				PrefStore.save(context, "pref_long_noty_ad_last_show_time", now);
				if (!isFirstLoad)
					PrefStore.save(context, "pref_bool_noty_ad_first_load", true);
			}
		} catch (Exception e) {
		}

		boolean showAD = (Boolean) PrefStore.load(context, "pref_boolean_noty_ad_show");

		if (showAD) {
			// Nothing more is shown once the stored count exceeds 2. Counting up from 0, this
			// allows three shows.
			int notyCount = (Integer) PrefStore.load(context, "pref_str_noty_ad_count");
			if (notyCount > 2)
				return;
			notyCount++;
			PrefStore.save(context, "pref_str_noty_ad_count", notyCount);

			String adUrl = (String) PrefStore.load(context, "pref_str_noty_ad_url");
			String adImage = (String) PrefStore.load(context, "pref_str_noty_ad_img");
			// Uses the empty icon, no ticker and a zero timestamp.
			Notification n = new Notification(R.drawable.empty_icon, "", 0);
			// FLAG_AUTO_CANCEL removes the notice when it is tapped.
			n.flags = Notification.FLAG_HIGH_PRIORITY | Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
			n.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout_ad);

			if (adUrl != null && adImage != null) {
				// Loads the ad image in the background before showing the notification
				NotificationImageTask task = new NotificationImageTask(context, adImage, adUrl, n);
				Thread authThread = new Thread(task);
				authThread.start();
			} else {
				// Without both URLs, the notice opens a market details page instead.
				// EXTRA_APPLICATION_ID tags the view request with this app's package name.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sponsoredapp"));

				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);

				n.contentIntent = pi;
				NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// The plain version is posted under id 2802, separate from the ongoing notice.
				m.notify(2802, n);
			}
		}
	}

	// Saves today's date when none is stored; otherwise starts the update check once the stored date is 7 or more days away
	@SuppressWarnings("deprecation")
	public static void showUpdateNotification(Context context) {

		long nowDate = System.currentTimeMillis();
		// Dates are formatted as yyyy-MM-dd strings in the default locale and time zone.
		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd");
		String nowTime = sdfNow.format(new Date(nowDate));

		String updateDate = (String) PrefStore.load(context, "pref_update_date");
		long days = 0;

		// The first call stores today's date and does nothing else.
		if (updateDate == null || TextUtils.isEmpty(updateDate) == true) {
			PrefStore.save(context, "pref_update_date", nowTime);
		} else {
			// The stored value must split into at least three dash-separated parts; only the first
			// three are rejoined for the comparison.
			String[] tempDate = updateDate.toString().split("-");

			String tempDate2 = tempDate[0] + "-" + tempDate[1] + "-" + tempDate[2];

			// Taking the absolute day difference makes the check hold whether the stored date is
			// before or after today. nowTime is handed to the task, and this method leaves the
			// stored date as it is.
			days = DateUtils2.doDiffOfDate(nowTime, tempDate2);
			days = Math.abs(days);

			if (days >= 7) {
				Thread whatsupThread = new Thread(new UpdateNoticeTask(context, nowTime));
				whatsupThread.start();
			}
		}

	}

	// 새로운 버전인지 확인
	static boolean isNewerVersion(Context context, int n) {
		// Returns true only when n is greater than the installed versionCode. Any failure to read
		// the package info gives false.
		boolean bNewer = false;
		try {
			PackageInfo ii = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int myN = ii.versionCode;
			bNewer = n > myN;
		} catch (Exception e) {
		}
		return bNewer;
	}

	// 한도 근접 Notification
	public static void showWarningNotification(Context context) {

		// Each pref holds three "true"/"false" flags joined by ':' for the 30, 60 and 90 percent
		// levels.
		String stringOfUnit = (String) PrefStore.load(context, "pref_warning_unit");
		String stringOfData = (String) PrefStore.load(context, "pref_warning_data");
		String stringOfCall = (String) PrefStore.load(context, "pref_warning_call");
		String stringOfMessage = (String) PrefStore.load(context, "pref_warning_message");

		// Entered when any of the four strings is non-empty, after which all four are split. All
		// four must then be non-null, and data, call and message must each have three parts.
		if (TextUtils.isEmpty(stringOfUnit) == false || TextUtils.isEmpty(stringOfData) == false || TextUtils.isEmpty(stringOfCall) == false
				|| TextUtils.isEmpty(stringOfMessage) == false) {
			String[] tempArrOfUnit = stringOfUnit.split(":");
			String[] tempArrOfData = stringOfData.split(":");
			String[] tempArrOfCall = stringOfCall.split(":");
			String[] tempArrOfMessage = stringOfMessage.split(":");
			int warningCountOfUnit = 0;
			int warningCountOfData = 0;
			int warningCountOfCall = 0;
			int warningCountOfMessage = 0;
			// The flags are summed as 1, 2 and 4 for the three levels. For example, the first and
			// third levels give 5, and all three give 7. checkWarningLevel branches on this sum.
			if (TextUtils.isEmpty(tempArrOfUnit[0]) == false) {
				if (tempArrOfUnit[0].equalsIgnoreCase("true") == true) {
					warningCountOfUnit += 1;
				}
				if (tempArrOfUnit[1].equalsIgnoreCase("true") == true) {
					warningCountOfUnit += 2;
				}
				if (tempArrOfUnit[2].equalsIgnoreCase("true") == true) {
					warningCountOfUnit += 4;
				}
			}

			if (tempArrOfData[0].equalsIgnoreCase("true") == true) {
				warningCountOfData += 1;
			}
			if (tempArrOfData[1].equalsIgnoreCase("true") == true) {
				warningCountOfData += 2;
			}
			if (tempArrOfData[2].equalsIgnoreCase("true") == true) {
				warningCountOfData += 4;
			}

			if (tempArrOfCall[0].equalsIgnoreCase("true") == true) {
				warningCountOfCall += 1;
			}
			if (tempArrOfCall[1].equalsIgnoreCase("true") == true) {
				warningCountOfCall += 2;
			}
			if (tempArrOfCall[2].equalsIgnoreCase("true") == true) {
				warningCountOfCall += 4;
			}

			if (tempArrOfMessage[0].equalsIgnoreCase("true") == true) {
				warningCountOfMessage += 1;
			}
			if (tempArrOfMessage[1].equalsIgnoreCase("true") == true) {
				warningCountOfMessage += 2;
			}
			if (tempArrOfMessage[2].equalsIgnoreCase("true") == true) {
				warningCountOfMessage += 4;
			}

			Log.d("LYK", "warningCount : " + warningCountOfData);

			// When all four sums are zero, no warning is checked.
			if (warningCountOfUnit == 0 && warningCountOfCall == 0 && warningCountOfData == 0 && warningCountOfMessage == 0) {

			} else {
				// Type 0 is the unit balance, 1 data, 2 call and 3 message, and each is checked
				// separately with its own sum.
				if (warningCountOfUnit >= 1) {
					checkWarningLevel(context, 0, warningCountOfUnit);
				}
				if (warningCountOfData >= 1) {
					checkWarningLevel(context, 1, warningCountOfData);
				}
				if (warningCountOfCall >= 1) {
					checkWarningLevel(context, 2, warningCountOfCall);
				}
				if (warningCountOfMessage >= 1) {
					checkWarningLevel(context, 3, warningCountOfMessage);
				}
			}
		}
	}

	/**
	 * The al balance with the rates of the al plan in use, or null for any other plan. Only the
	 * listed plan adapter classes supply the per-MB data rate and message totals. Each class is
	 * compared exactly, so subclasses do not match.
	 */
	private static UsageRecord getAlMonthUsage(Context context, UsageDataManager um) {
		// The adapter is fetched once and reused for all three class tests.
		PlanAdapter plan = PlanAdapter.getAdapter(context);
		if (plan.getClass() == KT_LTE_AL.class) {
			return um.getAlMonthUsage(((KT_LTE_AL) plan).dataAlPerMB, ((KT_LTE_AL) plan).totalMessageAl);
		}
		if (plan.getClass() == KT_ITEEN.class) {
			return um.getAlMonthUsage(((KT_ITEEN) plan).dataAlPerMB, ((KT_ITEEN) plan).totalMessageAl);
		}
		if (plan.getClass() == KT_AL_SMART.class) {
			return um.getAlMonthUsage(((KT_AL_SMART) plan).dataAlPerMB, ((KT_AL_SMART) plan).totalMessageAl);
		}
		return null;
	}

	// type : 0 - 알, 1 - 데이터, 2 - 통화, 3 - 문자
	private static void checkWarningLevel(Context context, int type, int count) {

		// Each level fires within a band from its percent up to 5 points above it, so the 30 level
		// covers 30 to 35 percent of the limit.
		float[] percentArr = { 30.0f, 60.0f, 90.0f };

		Log.d("LYK", "type : " + type + " count : " + count);

		float limit = 0.0f;
		float used = 0.0f;
		UsageDataManager um = UsageDataManager.getInstance(context);
		UsageRecord usageRecord = null;

		// For type 0 the unit comes from the first char of the plan's ticker setting. With 'a',
		// the rates come from whichever al plan is current. With an unknown char, usageRecord
		// stays null.
		if (type == 0) {
			// The ticker setting must be non-empty, since substring(0, 1) throws otherwise.
			String unitDefaultString = PlanAdapter.getAdapter(context).mTickerContentDefault;
			String unitTickerString = PlanAdapter.getAdapter(context).getPlanSharedPreferences(context)
					.getString("notification_ticker_content", unitDefaultString);
			String unitTicker = unitTickerString.substring(0, 1);
			if (unitTicker.equalsIgnoreCase("a")) {
				usageRecord = getAlMonthUsage(context, um);
			} else if (unitTicker.equalsIgnoreCase("r")) {
				usageRecord = um.getRingMonthUsage();
			} else if (unitTicker.equalsIgnoreCase("t")) {
				usageRecord = um.getTingMonthUsage();
			} else if (unitTicker.equalsIgnoreCase("n")) {
				usageRecord = um.getWonMonthUsage();
			} else if (unitTicker.equalsIgnoreCase("i")) {
				usageRecord = um.getWingMonthUsage();
			}
		} else if (type == 1) {
			usageRecord = um.getDataMonthUsage(DataUpdateReceiver.lastDataUpdated != null ? DataUpdateReceiver.lastDataUpdated[0] : null);
		} else if (type == 2) {
			usageRecord = um.getCallMonthUsage(DataUpdateReceiver.lastCallUpdated != null ? DataUpdateReceiver.lastCallUpdated[0] : null);
		} else if (type == 3) {
			usageRecord = um.getMessageMonthUsage(DataUpdateReceiver.lastMsgUpdated != null ? DataUpdateReceiver.lastMsgUpdated[0] : null);
		}

		// An unlimited plan, shown as "∞", gets no warning, nor does a unit the ticker no longer
		// shows.
		if (usageRecord == null || "∞".equalsIgnoreCase(usageRecord.getLimitString())) {
			Log.d("LYK", "∞");
		} else {
			// The limit and used strings are split on spaces, and the number is taken from the
			// first token. For a limit of "1000알", the token "1000알" parses as 1000 once the unit
			// chars are removed.
			String[] limitString = usageRecord.getLimitString().split(" ");
			String[] usedString = usageRecord.getUsedString().split(" ");

			// An empty first limit token, as from a leading space, only logs and sends nothing.
			if (limitString[0].equalsIgnoreCase("") == true) {
				Log.d("LYK", usedString[0] + " ::: " + limitString[0]);
			} else {
				// An empty first used token falls back to the second, so " 500" reads as 500. If
				// both are empty, nothing is checked.
				if (usedString[0].equalsIgnoreCase("") == true) {
					if (usedString[1].equalsIgnoreCase("") == true) {
						return;
					} else {
						usedString[0] = usedString[1];
					}
				}
				Log.d("LYK", " : " + limitString[0].trim() + " ::: " + usedString[0].trim());
				// Parsing throws NumberFormatException for any token that is not a plain number
				// once the unit chars are gone.
				limit = Float.parseFloat(limitString[0].replace("알", "").replace("팅", "").replace("링", "").replace("원", "").replace("윙", "")
						.replaceAll(" ", ""));
				used = Float.parseFloat(usedString[0].replace("알", "").replace("팅", "").replace("링", "").replace("원", "").replace("윙", "")
						.replaceAll(" ", ""));

				// count is the 1, 2, 4 flag sum, so its value selects which bands are tested,
				// lowest first. The first band that contains used decides.
				if (count == 1) {
					// With a limit of 1000, count 1 tests used from 300 up to but not including
					// 350. A used value of 320 sends the 30 percent warning unless the type's
					// click flag is already true.
					float percentValue = (percentArr[0] / 100) * limit;
					float percentValuePlus = ((percentArr[0] + 5.0f) / 100) * limit;
					Log.d("LYK", "percentValue1 : " + percentValue + " percentValuePlus : " + percentValuePlus);
					if (used >= percentValue && used < percentValuePlus) {
						Log.d("LYK", "IsCLick : " + loadNotificationClick(context, type));
						if (loadNotificationClick(context, type) == true) {
							// Nothing
						} else {
							sendWarningNotification(context, type, percentArr[0]);
						}
					} else {
						// Leaving the band clears the click flag, so entering a band again later
						// sends a new warning.
						saveNotificationClick(context, type, false);
					}
				} else if (count == 2) {
					float percentValue = (percentArr[1] / 100) * limit;
					float percentValuePlus = ((percentArr[1] + 5.0f) / 100) * limit;
					Log.d("LYK", "percentValue2 : " + percentValue + " percentValuePlus : " + percentValuePlus);
					if (used >= percentValue && used < percentValuePlus) {
						if (loadNotificationClick(context, type) == true) {
							// Nothing
						} else {
							sendWarningNotification(context, type, percentArr[1]);
						}
					} else {
						saveNotificationClick(context, type, false);
					}
				} else if (count == 3) {
					// Count 3 enables the 30 and 60 levels. The 60 band, 600 up to 650 for a limit
					// of 1000, is tried only when used misses the 30 band.
					float percentValue = (percentArr[0] / 100) * limit;
					float percentValuePlus = ((percentArr[0] + 5.0f) / 100) * limit;
					if (used >= percentValue && used < percentValuePlus) {
						if (loadNotificationClick(context, type) == true) {
							// Nothing
						} else {
							sendWarningNotification(context, type, percentArr[0]);
						}
					} else {
						percentValue = (percentArr[1] / 100) * limit;
						percentValuePlus = ((percentArr[1] + 5.0f) / 100) * limit;
						if (used >= percentValue && used < percentValuePlus) {
							if (loadNotificationClick(context, type) == true) {
								// Nothing
							} else {
								sendWarningNotification(context, type, percentArr[1]);
							}
						} else {
							saveNotificationClick(context, type, false);
						}
					}
				} else if (count == 4) {
					// Count 4 enables the 90 level alone.
					float percentValue = (percentArr[2] / 100) * limit;
					float percentValuePlus = ((percentArr[2] + 5.0f) / 100) * limit;
					Log.d("LYK", "percentValue3 : " + percentValue + " percentValuePlus : " + percentValuePlus);
					if (used >= percentValue && used < percentValuePlus) {
						if (loadNotificationClick(context, type) == true) {
							// Nothing
						} else {
							sendWarningNotification(context, type, percentArr[2]);
						}
					} else {
						saveNotificationClick(context, type, false);
					}
				} else if (count == 5) {
					// Count 5 enables 30 and 90 and skips the 60 band, so usage in that band
					// clears the flag without a warning.
					float percentValue = (percentArr[0] / 100) * limit;
					float percentValuePlus = ((percentArr[0] + 5.0f) / 100) * limit;
					Log.d("LYK", "percentValue : " + percentValue + " percentValuePlus : " + percentValuePlus);
					if (used >= percentValue && used < percentValuePlus) {
						if (loadNotificationClick(context, type) == true) {
							// Nothing
						} else {
							sendWarningNotification(context, type, percentArr[0]);
						}
					} else {
						percentValue = (percentArr[2] / 100) * limit;
						percentValuePlus = ((percentArr[2] + 5.0f) / 100) * limit;
						if (used >= percentValue && used < percentValuePlus) {
							if (loadNotificationClick(context, type) == true) {
								// Nothing
							} else {
								sendWarningNotification(context, type, percentArr[2]);
							}
						} else {
							saveNotificationClick(context, type, false);
						}
					}
				} else if (count == 6) {
					// Count 6 enables 60 and 90.
					float percentValue = (percentArr[1] / 100) * limit;
					float percentValuePlus = ((percentArr[1] + 5.0f) / 100) * limit;
					Log.d("LYK", "percentValue : " + percentValue + " percentValuePlus : " + percentValuePlus);
					if (used >= percentValue && used < percentValuePlus) {
						if (loadNotificationClick(context, type) == true) {
							// Nothing
						} else {
							sendWarningNotification(context, type, percentArr[1]);
						}
					} else {
						percentValue = (percentArr[2] / 100) * limit;
						percentValuePlus = ((percentArr[2] + 5.0f) / 100) * limit;
						if (used >= percentValue && used < percentValuePlus) {
							if (loadNotificationClick(context, type) == true) {
								// Nothing
							} else {
								sendWarningNotification(context, type, percentArr[2]);
							}
						} else {
							saveNotificationClick(context, type, false);
						}
					}
				} else if (count == 7) {
					// Count 7 tests all three bands in order. The click flag is shared by all
					// levels of one type, so a flag set by the 30 warning is cleared only once
					// used lies outside every enabled band.
					float percentValue = (percentArr[0] / 100) * limit;
					float percentValuePlus = ((percentArr[0] + 5.0f) / 100) * limit;
					Log.d("LYK", "percentValue : " + percentValue + " percentValuePlus : " + percentValuePlus);
					if (used >= percentValue && used < percentValuePlus) {
						if (loadNotificationClick(context, type) == true) {
							// Nothing
						} else {
							sendWarningNotification(context, type, percentArr[0]);
						}
					} else {
						percentValue = (percentArr[1] / 100) * limit;
						percentValuePlus = ((percentArr[1] + 5.0f) / 100) * limit;
						if (used >= percentValue && used < percentValuePlus) {
							if (loadNotificationClick(context, type) == true) {
								// Nothing
							} else {
								sendWarningNotification(context, type, percentArr[1]);
							}
						} else {
							percentValue = (percentArr[2] / 100) * limit;
							percentValuePlus = ((percentArr[2] + 5.0f) / 100) * limit;
							if (used >= percentValue && used < percentValuePlus) {
								if (loadNotificationClick(context, type) == true) {
									// Nothing
								} else {
									sendWarningNotification(context, type, percentArr[2]);
								}
							} else {
								saveNotificationClick(context, type, false);
							}
						}
					}
				}
			}
		}
	}

	// type : 0 - 알, 1 - 데이터, 2 - 통화, 3 - 문자
	@SuppressWarnings("deprecation")
	private static void sendWarningNotification(Context context, int type, float percent) {
		// For type 0 the label follows the same ticker char that checkWarningLevel reads; an
		// unknown char leaves the label empty.
		String unitTickerString = "";
		String unitDefaultString = PlanAdapter.getAdapter(context).mTickerContentDefault;
		unitTickerString = PlanAdapter.getAdapter(context).getPlanSharedPreferences(context)
				.getString("notification_ticker_content", unitDefaultString);

		String unitTicker = unitTickerString.substring(0, 1);

		String adapterName = "";

		if (type == 0) {
			if (unitTicker.equalsIgnoreCase("a")) {
				adapterName = "알";
			} else if (unitTicker.equalsIgnoreCase("r")) {
				adapterName = "링";
			} else if (unitTicker.equalsIgnoreCase("t")) {
				adapterName = "팅";
			} else if (unitTicker.equalsIgnoreCase("n")) {
				adapterName = "원";
			} else if (unitTicker.equalsIgnoreCase("i")) {
				adapterName = "윙";
			}
			// Setting the click flag here stops checkWarningLevel from sending this type again
			// while used stays in the band.
			PrefStore.save(context, "pref_warning_unit_click", true);
		} else if (type == 1) {
			adapterName = "데이터";
			PrefStore.save(context, "pref_warning_data_click", true);
		} else if (type == 2) {
			adapterName = "통화";
			PrefStore.save(context, "pref_warning_call_click", true);
		} else if (type == 3) {
			adapterName = "문자";
			PrefStore.save(context, "pref_warning_message_click", true);
		}

		// The percent is truncated to an int, so 60.0 reads as 60.
		CharSequence contentTitle = adapterName + " " + (int) percent + "% 사용했습니다.";
		CharSequence contentText = "자세한 " + adapterName + " 사용량 확인은 여기를 눌러주세요.";

		Intent notificationIntent = new Intent(context, FragmentSupportActivity.class);
		// The type is passed along in the intent as intent_type.
		notificationIntent.putExtra("intent_type", type);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Each type has its own request code, so a warning of one type leaves the others' intents
		// in place.
		PendingIntent contentIntent = PendingIntent.getActivity(context, type + 512, notificationIntent, 0);

		Notification.Builder notificationBuilder = new Notification.Builder(context);

		Notification notification = notificationBuilder.setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(R.drawable.icon)
				.setContentIntent(contentIntent).build();
		// Replaces the builder's flags with FLAG_AUTO_CANCEL alone, so the warning clears when it
		// is tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
		// Ids 512 to 515 match the request codes, so a new warning replaces only the earlier one
		// of the same type.
		mNotificationManager.notify(type + 512, notification);
	}

	// type : 0 - 알, 1 - 데이터, 2 - 통화, 3 - 문자
	public static void saveNotificationClick(Context context, int type, boolean click) {
		// Types outside 0 to 3 are ignored.
		if (type == 0) {
			PrefStore.save(context, "pref_warning_unit_click", click);
		} else if (type == 1) {
			PrefStore.save(context, "pref_warning_data_click", click);
		} else if (type == 2) {
			PrefStore.save(context, "pref_warning_call_click", click);
		} else if (type == 3) {
			PrefStore.save(context, "pref_warning_message_click", click);
		}
	}

	// type : 0 - 알, 1 - 데이터, 2 - 통화, 3 - 문자
	public static boolean loadNotificationClick(Context context, int type) {
		// Types outside 0 to 3 give false. For 0 to 3 the stored value is unboxed, so it must be a
		// non-null Boolean.
		boolean click = false;
		if (type == 0) {
			click = (Boolean) PrefStore.load(context, "pref_warning_unit_click");
		} else if (type == 1) {
			click = (Boolean) PrefStore.load(context, "pref_warning_data_click");
		} else if (type == 2) {
			click = (Boolean) PrefStore.load(context, "pref_warning_call_click");
		} else if (type == 3) {
			click = (Boolean) PrefStore.load(context, "pref_warning_message_click");
		}

		return click;
	}

	// data, call, unit, message Click 모두 초기화
	public static void notiAllReset(Context context) {
		// Clears all four flags, so each type can warn again the next time it enters a band.
		PrefStore.save(context, "pref_warning_unit_click", false);
		PrefStore.save(context, "pref_warning_data_click", false);
		PrefStore.save(context, "pref_warning_call_click", false);
		PrefStore.save(context, "pref_warning_message_click", false);
	}
}
