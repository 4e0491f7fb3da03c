/*
 * Listens for posted status-bar notifications and, on Lollipop and later, copies those from
 * selected packages into a local database, then removes them from the status bar. onCreate sets a
 * repeating alarm that starts the service again every five minutes, and onStartCommand returns
 * START_STICKY. Each posted notification goes to insertNotificationData, which reads its text
 * extras through getStringNotiExtraData and builds a row. It replaces any earlier row with the
 * same package and key, records the content intent and refreshes NotificationHolder, sends an
 * analytics event, and cancels the original notification.
 */
package com.telredex.library.notificationcleaner.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;

import com.telredex.library.notificationcleaner.data.NotiDB;
import com.telredex.library.notificationcleaner.data.NotificationHolder;
import com.telredex.library.notificationcleaner.manager.NotiManagerSDK;
import com.telredex.library.notificationcleaner.manager.NotiPriorityCheck;
import com.telredex.library.notificationcleaner.preference.NotiPref;
import com.telredex.library.notificationcleaner.utils.AnalyticsNoti;
import com.telredex.library.notificationcleaner.utils.ImageManager;

@SuppressLint("OverrideAbstract")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
/**
 * SDK 18 부터 사용가능 
 */
public class NotificationService extends NotificationListenerService {

	// //////////////////////////////
	// LifyCycle
	// //////////////////////////////
	@Override
	public void onCreate() {
		super.onCreate();
		// Schedules the keep-alive alarm; the first restart comes one interval after creation.
		startKeepAlives(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}

	/**
	 * 1000 * 60 * 5 = 300000 ms, five minutes.
	 */
	private static final long KEEP_ALIVE_INTERVAL = 1000 * 60 * 5;

	/**
	 * Both branches build the same explicit intent with request code 0. The PendingIntent
	 * therefore matches, so cancel(pi) removes the alarm set earlier with true.
	 */
	private void startKeepAlives(boolean isRestartEnable) {
		Intent i = new Intent();
		i.setClass(this, NotificationService.class);
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC fires on wall-clock time and does not wake a sleeping device, so restarts wait until
		// the device is awake.
		if (isRestartEnable){
			// 타이머로 서비스를 주기적으로 재시작한다.
			alarmMgr.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL, pi);
		}
		else
			alarmMgr.cancel(pi);
	}

	// 내릴시 재시작하도록 설정
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	// //////////////////////////////
	// Base
	// //////////////////////////////
	// 안드로이드의 Notification을 받았을때 작업을 해준다.
	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		// All filtering and storing happens in insertNotificationData; nothing is returned to the
		// system.
		insertNotificationData(sbn);
	}

	// API 19 부터 사용
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private String getStringNotiExtraData(Notification noti, String key){
		// Returns the extra as a String only when its runtime class is exactly String or
		// SpannableString. Other CharSequence types, a missing key (the null extra throws and is
		// caught) and any error all give null.
		String tempExData = null;
		try {
		Object extra = noti.extras.get(key);
		// Exact class-name comparison, so subclasses of these two types fall through to null.
		String strExClassName = extra.getClass().getName();
			if (strExClassName.equals(String.class.getName())) {
				tempExData = (String) extra;
			} else if (strExClassName.equals(SpannableString.class.getName())) {
				// SpannableString 타입변환가능.
				// toString 으로 스트링가져오기
				SpannableString s = (SpannableString) extra;
				tempExData = s.toString();
			} else
				tempExData = null;
		} catch (Exception e){
			tempExData = null;
		}
		return tempExData;
	}



	@SuppressWarnings("deprecation")
	private void insertNotificationData(StatusBarNotification sbn) {
		// Stops before any work below SDK 21 or while the manager reports itself disabled, so
		// nothing is stored or cancelled.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || !NotiManagerSDK.getInstance().isEnableNotificationManager(getApplicationContext())
                ) {
			return;
		}

		// When the priority-check preference is not yet set, an unsupported SDK clears the
		// holder's notification and drops this one. Otherwise setPriorityFirst runs before
		// processing continues.
		if(!NotiPref.isSetPriorityCheck(getApplicationContext())) { // 우선순위 체크가 설정되지 않았으면
			if(!NotiManagerSDK.getInstance().isPossibleSdk(getApplicationContext())) {
				NotificationHolder.getInstance(getApplicationContext()).cancelNotification();
				return; // 무시하기
			}
			// 세팅해주기
			NotiPriorityCheck.setPriorityFirst(getApplicationContext());

		}
		// Only packages marked by getCatchNotiPkg are stored and removed; all others stay in the
		// status bar untouched.
		if(!NotiPref.getCatchNotiPkg(getApplicationContext(),sbn.getPackageName())){
			// catch pkg가 아니다.
			return;
		}
		Notification noti = sbn.getNotification();
		if (noti != null) {
			try {
				NotiDB db = new NotiDB(getApplicationContext());
				db.open();
				String title = getStringNotiExtraData(noti, Notification.EXTRA_TITLE);
                String text = getStringNotiExtraData(noti, Notification.EXTRA_TEXT);
                String subText = getStringNotiExtraData(noti, Notification.EXTRA_SUB_TEXT);
                String summaryText = getStringNotiExtraData(noti, Notification.EXTRA_SUMMARY_TEXT);
                String bigText = getStringNotiExtraData(noti, Notification.EXTRA_BIG_TEXT);
                // Since SDK 23 the large icon comes as an Icon: its bitmap is kept as an older Bitmap is.
                Object largeIcon = noti.extras.get(Notification.EXTRA_LARGE_ICON);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && largeIcon instanceof Icon)
                    largeIcon = ((Icon) largeIcon).loadDrawable(this);
                // Keeps a Bitmap from either a BitmapDrawable or a raw Bitmap extra. Any other
                // type leaves it null, so no icon bytes are saved.
                Bitmap bitmapIcon = largeIcon instanceof BitmapDrawable ? ((BitmapDrawable) largeIcon).getBitmap() : largeIcon instanceof Bitmap ? (Bitmap) largeIcon : null;

				NotiDB.NotiRow row = db.new NotiRow();

				// 기본정보
				row.notiId = sbn.getId();
				// The system key is the default; message apps replace it below.
				row.notiKey = sbn.getKey();
				row.pkgName = sbn.getPackageName();
				row.postTime = sbn.getPostTime();

				// 0 marks the row as unread.
				row.isRead = 0; // 읽지않은 상태로 업데이트
				// The subtitle set below takes the first non-null of text, sub text, big text and
				// summary text, so a notification with only big text still gets one. With all four
				// null, the row keeps its default.
				row.title = title;

				// 서브 타이틀 저장
                if(text != null)
                    row.subTitle = text;
				else if(subText != null)
                    row.subTitle = subText;
				else if(bigText != null)
                    row.subTitle = bigText;
                else if(summaryText != null)
                    row.subTitle = summaryText;

				// 메세지 key 설정
                if (NotiPref.isMessageApps(sbn.getPackageName())) {
                    // For message apps the key becomes the numeric id, e.g. id 42 gives "42". The
                    // duplicate lookup and the saved pending intent then go by that id.
                    row.notiKey = String.valueOf(row.notiId);
                }


                // Runs after the subtitle is chosen because the check uses it. The database is
                // closed here since this path returns before the normal close.
                if(NotiPref.isNoCatchApps(getApplicationContext(), row.pkgName, row.subTitle))
                {
                    db.close();
                    return;
                }

                // 이미지 아이콘 저장
                if(bitmapIcon != null) {
                    // The icon is stored as PNG bytes in the row.
                    ImageManager imgManager = ImageManager.getInstance(getApplicationContext());
					// Bitmap to ByteArray
					row.iconBytes = imgManager.bitmapToByteArray(bitmapIcon);
                }
                
                // 기존 동일한 키값 노티가 무엇이되었든 삭제시켜 준다.
                long idx = db.getNotiIdx(row.pkgName, row.notiKey);
                // -1 means no stored row has this package and key. Deleting first keeps one row
                // per pair, so an updated notification replaces the old one.
                if(idx != -1)   {
                	db.delete(idx);
                }
                
                // db 저장
                db.insert(row);
                // Closed before the holder work and the status-bar cancel that follow.
                db.close();

                // send 
                sendAnalytics(getApplicationContext());
                
                // save pending intent
                NotificationHolder.getInstance(getApplicationContext()).addPendingIntent(row.notiKey, noti.contentIntent);
                // The content intent is saved under the same key as the row. After the holder
                // refresh, the original notification is cancelled from the status bar by its
                // system key.
                NotificationHolder.getInstance(getApplicationContext()).updateNotification();
                
                // 노티바에서 캔슬 하기
                this.cancelNotification(sbn.getKey());
                

			} catch (Exception e) {
			}
		}
	}

	private void sendAnalytics(Context context){
        // The event is sent only when the preference allows it.
        if(NotiPref.isPossibleSendAnalyticsNoti(context)) {
            AnalyticsNoti.send(context, AnalyticsNoti.ID_ACTION_NOTI_BAR, "noti_bar");
        }
    }
	

	// 안드로이드 노티가 없어졌을경우 작업 - 미구현
	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		// Removal by the user or the system changes nothing in the database.
		super.onNotificationRemoved(sbn);
	}

	// 현재 상태바의 안드로이드 Notification을 가져온다.
	@Override
	public StatusBarNotification[] getActiveNotifications() {
		// Returns the system's current list unchanged.
		return super.getActiveNotifications();
	}
	
}
