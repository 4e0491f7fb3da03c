package com.telredex.library.notificationcleaner.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telredex.library.notificationcleaner.R;
import com.telredex.library.notificationcleaner.activity.NotificationListActivity;

import java.util.HashMap;

/**
 * Keeps the content intents of the caught notifications (by key) and the one summary notification
 * that opens the list of them.
 */
public class NotificationHolder {
	public static final int NOTIFICATION_ID = 0x4e4f;
	private static final String CHANNEL = "noti_cleaner";
	private static NotificationHolder instance;

	private Context context;
	private final HashMap<String, PendingIntent> intents = new HashMap<String, PendingIntent>();

	private NotificationHolder(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized NotificationHolder getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationHolder(context);
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void addPendingIntent(String key, PendingIntent intent) {
		intents.put(key, intent);
	}

	/**
	 * Removes the intent kept under key and returns it (null when there was none).
	 */
	public PendingIntent takePendingIntent(String key) {
		return intents.remove(key);
	}

	/**
	 * Posts or refreshes the summary with the number of stored notifications; cancels it when none
	 * is left.
	 */
	public void updateNotification() {
		NotiDB db = new NotiDB(context);
		db.open();
		int count = db.getNotiList().size();
		db.close();
		if (count == 0) {
			cancelNotification();
			return;
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.noti_cleaner_title), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent list = new Intent(context, NotificationListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(android.R.drawable.stat_notify_more)
				.setContentTitle(context.getString(R.string.noti_cleaner_title))
				.setContentText(context.getString(R.string.noti_cleaner_count, count))
				.setContentIntent(PendingIntent.getActivity(context, 0, list, PendingIntent.FLAG_UPDATE_CURRENT))
				.setOngoing(true);
		nm.notify(NOTIFICATION_ID, builder.build());
	}

	public void cancelNotification() {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

	/**
	 * Forgets every stored notification and intent.
	 */
	public void removeAllData() {
		NotiDB db = new NotiDB(context);
		db.open();
		db.deleteAll();
		db.close();
		intents.clear();
	}
}
