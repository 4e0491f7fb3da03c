package com.telredex.library.notificationcleaner;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;

import com.telredex.library.notificationcleaner.activity.NotificationListActivity;
import com.telredex.library.notificationcleaner.activity.NotificationPermissionActivity;
import com.telredex.library.notificationcleaner.activity.NotificationTutorialActivity;
import com.telredex.library.notificationcleaner.data.NotiDB;
import com.telredex.library.notificationcleaner.data.NotificationHolder;
import com.telredex.library.notificationcleaner.manager.NotiManagerSDK;
import com.telredex.library.notificationcleaner.manager.NotiPriorityCheck;
import com.telredex.library.notificationcleaner.service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.List;

import kr.mirino.phoneusage.activity.FaqActivity;

/** The notification cleaner: catching posted notifications, the list, the switch, the permission steps. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private NotificationService service;

	@Before
	public void setUp() {
		NotiManagerSDK.getInstance().setUseNotificationManager(app, true);
		service = Robolectric.buildService(NotificationService.class).create().get();
	}

	private StatusBarNotification post(String pkg, int id, String title, String text) {
		return post(pkg, id, title, text, null);
	}

	private StatusBarNotification post(String pkg, int id, String title, String text, android.graphics.Bitmap largeIcon) {
		Notification n = new Notification.Builder(app).setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(title).setContentText(text).setLargeIcon(largeIcon)
				.setContentIntent(PendingIntent.getActivity(app, id, new Intent(app, FaqActivity.class).putExtra("from", title), 0))
				.build();
		StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 10001, 0, 0, n, Process.myUserHandle(),
				System.currentTimeMillis());
		shadowOf(service).addActiveNotification(sbn);
		service.onNotificationPosted(sbn);
		return sbn;
	}

	private List<NotiDB.NotiRow> rows() {
		NotiDB db = new NotiDB(app);
		db.open();
		try {
			return db.getNotiList();
		} finally {
			db.close();
		}
	}

	private Notification summary() {
		return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
				.getNotification(NotificationHolder.NOTIFICATION_ID);
	}

	@Test
	public void caughtNotificationIsStoredReplacedByKeyAndTakenOffTheBar() {
		post("com.example.mail", 7, "새 메일", "안녕하세요");
		post("com.example.mail", 7, "새 메일", "두 번째");
		post("com.example.chat", 3, "채팅", "hi");

		List<NotiDB.NotiRow> rows = rows();
		assertEquals(2, rows.size());
		assertEquals("채팅", rows.get(0).title);
		assertEquals("두 번째", rows.get(1).subTitle);
		assertEquals(0, service.getActiveNotifications().length);
		assertNotNull(summary());
		assertEquals(app.getString(R.string.noti_cleaner_count, 2),
				shadowOf(summary()).getContentText().toString());
	}

	@Test
	public void notificationWithALargeIconIsStoredWithItAndTakenOffTheBar() {
		post("com.example.photo", 5, "사진", "새 사진", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
		assertNotNull(rows().get(0).iconBytes);
		assertEquals(0, service.getActiveNotifications().length);
	}

	@Test
	public void ownAndExcludedNotificationsAndAnotherOwnersCleanerAreLeftAlone() throws Exception {
		post(app.getPackageName(), 1, "내 알림", "x");
		post("com.android.providers.downloads", 2, "다운로드", "y");
		assertTrue(rows().isEmpty());
		assertEquals(2, service.getActiveNotifications().length);

		// another installed app owns the cleaner and this app never took it
		app.getSharedPreferences("noti_pref", 0).edit().clear().commit();
		NotiManagerSDK.getInstance().setUseNotificationManager(app, true);
		shadowOf(app.getPackageManager()).installPackage(otherApp());
		java.lang.reflect.Field path = NotiPriorityCheck.class.getDeclaredField("NOTI_PRIORITY_PATH");
		path.setAccessible(true);
		File owner = new File((String) path.get(null));
		owner.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(owner)) {
			out.write("com.other.owner".getBytes());
		}
		post("com.example.mail", 9, "새 메일", "z");
		assertTrue(rows().isEmpty());
		assertNull(summary());
	}

	private static android.content.pm.PackageInfo otherApp() {
		android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
		info.packageName = "com.other.owner";
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		return info;
	}

	@Test
	public void listOpensTheTappedNotificationAndRemovesIt() {
		post("com.example.mail", 7, "새 메일", "안녕하세요");
		post("com.example.chat", 3, "채팅", "hi");

		NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
		ListView view = kr.mirino.phoneusage.activity.UiTestSupport.find(list.getWindow().getDecorView(), ListView.class);
		assertEquals(2, view.getAdapter().getCount());
		view.performItemClick(null, 1, 0);	// the mail

		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals("새 메일", opened.getStringExtra("from"));
		assertEquals(1, rows().size());
		assertEquals(1, view.getAdapter().getCount());
		assertEquals(app.getString(R.string.noti_cleaner_count, 1), shadowOf(summary()).getContentText().toString());
	}

	@Test
	public void switchingOffClearsTheStoreAndTheSummary() {
		post("com.example.mail", 7, "새 메일", "안녕하세요");
		assertTrue(NotiManagerSDK.getInstance().isEnableNotificationManager(app));
		assertFalse(NotiManagerSDK.getInstance().isUseNotificationManager(app));	// no listener access yet
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
				new ComponentName(app, NotificationService.class).flattenToString());
		assertTrue(NotiManagerSDK.getInstance().isUseNotificationManager(app));

		NotiManagerSDK.getInstance().setUseNotificationManager(app, false);
		assertFalse(NotiManagerSDK.getInstance().isUseNotificationManager(app));
		assertTrue(rows().isEmpty());
		assertNull(summary());
	}

	@Test
	public void tutorialAsksForAccessAndShowsThePermissionOverlay() throws Exception {
		NotificationTutorialActivity tutorial = Robolectric.buildActivity(NotificationTutorialActivity.class).setup().get();
		kr.mirino.phoneusage.activity.UiTestSupport.find(tutorial.getWindow().getDecorView(), android.widget.Button.class).performClick();
		assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertEquals(NotificationPermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// access granted: the waiting thread opens the list
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
				new ComponentName(app, NotificationService.class).flattenToString());
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(NotificationListActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void reminderDialogBacksOffAndOpensTheTutorial() {
		assertTrue(NotiManagerSDK.getInstance().isShowTutorialDialog(app));
		NotificationListActivity host = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
		NotiManagerSDK.getInstance().showTutorialDialog(host);
		assertFalse(NotiManagerSDK.getInstance().isShowTutorialDialog(app));	// next one after 3 days
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		kr.mirino.phoneusage.activity.UiTestSupport.find(dialog.getWindow().getDecorView(), android.widget.Button.class).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(NotificationTutorialActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
