package com.telredex.library.notificationcleaner.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.telredex.library.notificationcleaner.activity.NotificationListActivity;
import com.telredex.library.notificationcleaner.activity.NotificationPermissionActivity;
import com.telredex.library.notificationcleaner.activity.NotificationTutorialActivity;
import com.telredex.library.notificationcleaner.data.NotificationHolder;
import com.telredex.library.notificationcleaner.dialog.TutorialDlg;
import com.telredex.library.notificationcleaner.preference.NotiPref;
import com.telredex.library.notificationcleaner.service.NotificationService;

import java.util.Calendar;

public class NotiManagerSDK {
	
	public static final String PKG_PTS = "com.telredex.app.pts.a";
	public static final String PKG_MIRINO_PHONE = "demo.galmoori.datausage";
	public static final String PKG_DOODLE_DOODLE = "com.brainpub.doodledoodle";
	
	private final String SETTINGS_NOTIFICATION_LISTENER = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
	
	private static NotiManagerSDK mInstance;
	
	public static NotiManagerSDK getInstance() {
		if ( mInstance == null ) {
			mInstance = new NotiManagerSDK();
		}
		
		return mInstance;
	}
	
	public boolean isPossibleSdk(Context context) {
		if ( android.os.Build.VERSION.SDK_INT >= 21 && NotiPriorityCheck.isPossibleUseSdk(context) ) {
			return true;
		}
		else 
			return false;
	}
	
	/**
	 * 현재 SDK를 사용중인지 return
	 * @param context
	 * @return 사용중이면 true, 아니면 false
	 */
	public boolean isUseNotificationManager(Context context) {
		// 21 미만 버전 체크
		if ( android.os.Build.VERSION.SDK_INT < 21 ) {
			return false;
		}
		
		// Both the stored flag and a live listener grant are needed. The flag defaults to true, so
		// with no saved value this depends only on the permission.
		return ((Boolean) NotiPref.load(context, NotiPref.KEY_BOOL_USE_NOTI_MANAGER)).booleanValue() && isGetPermission(context);
	}
	
	public boolean isEnableNotificationManager(Context context) {
		// 21 미만 버전 체크
		if ( android.os.Build.VERSION.SDK_INT < 21 ) {
			return false;
		}
		
		// Unlike isUseNotificationManager, this ignores whether listener access is granted and
		// reads only the stored flag.
		return ((Boolean) NotiPref.load(context, NotiPref.KEY_BOOL_USE_NOTI_MANAGER)).booleanValue();
	}
	
	/**
	 * SDK 사용여부를 설정
	 * @param context
	 * @param isUse
	 */
	public void setUseNotificationManager(Context context, boolean isUse) {
		// Turning the feature off clears stored data and the posted notification first, then saves
		// false; turning it on only saves the flag.
		if ( !isUse ) {
			// SDK 사용 중지로 변경인 경우는 데이터 삭제
			NotificationHolder.getInstance(context).removeAllData();
			NotificationHolder.getInstance(context).cancelNotification();
		}
		
		NotiPref.save(context, NotiPref.KEY_BOOL_USE_NOTI_MANAGER, isUse);
	}
	
	/**
	 * 권한 체크
	 * @param context
	 * @return 권한이 없으면 true, 있으면 false
	 */
	public boolean checkPermission(Context context) {
		boolean isNotificationService = false;
		ComponentName cn = new ComponentName(context, NotificationService.class);
	    String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
	    // This is a substring match against the system's list of enabled listener components, and
	    // a null setting counts as not granted.
	    isNotificationService = (flat != null && flat.contains(cn.flattenToString()));

	    if ( !isNotificationService ) {
	    	moveToNotificationListenerSetting(context);
	    	return true;
	    } else {
	    	return false;
	    }
	}
	
	public boolean isGetPermission(Context context) {
		boolean isNotificationService = false;
		ComponentName cn = new ComponentName(context, NotificationService.class);
	    String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
	    isNotificationService = (flat != null && flat.contains(cn.flattenToString()));

	    return isNotificationService;
	}
	
	/**
	 * 튜토리얼 다이얼로그 표시 여부 체크
	 * @param context
	 * @return 표시하면 true, 아니면 false
	 */
	public boolean isShowTutorialDialog(Context context) {
		// 21 미만 버전은 튜토리얼 표시 안함
		if ( android.os.Build.VERSION.SDK_INT < 21 ) {
			return false;
		}
		// 사용 못하는 SDK 인 경우 return false
		if ( !isPossibleSdk(context) ) {
			return false;
		}
		
		// 이전에 설정해둔 값을 체크하여 다음번에 표시할 수 있는지 판단 후 return
		// 3, 5, 10, 15일 주기로 표시
		int caution = ((Integer) NotiPref.load(context, NotiPref.KEY_INT_NOTI_SHOW_TUTORIAL_COUNT)).intValue();
		// A count of 0 means the dialog has never been shown, so it shows at once, with no time
		// check.
		if ( caution == 0 ) {
			return true;
		} else {
			long lastShowTimeInMillis = ((Long) NotiPref.load(context, NotiPref.KEY_LONG_NOTI_LAST_SHOW_TUTORIAL)).longValue();
			long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
			
			if ( caution == 1 ) {
				// Interval grows with the count: 1 waits 3 days, 2 waits 5, 3 waits 10, and 4 or
				// more waits 15. 86400000 is one day in ms, so 3 days is 259,200,000 ms, still
				// within int range.
				if ( currentTimeInMillis - lastShowTimeInMillis >= 86400000 * 3 ) {
					return true;
				} else {
					return false;
				}
			} else if ( caution == 2 ) {
				if ( currentTimeInMillis - lastShowTimeInMillis >= 86400000 * 5 ) {
					return true;
				} else {
					return false;
				}
			} else if ( caution == 3 ) {
				if ( currentTimeInMillis - lastShowTimeInMillis >= 86400000 * 10 ) {
					return true;
				} else {
					return false;
				}
			} else {
				if ( currentTimeInMillis - lastShowTimeInMillis >= 86400000 * 15 ) {
					return true;
				} else {
					return false;
				}
			}
		}
	}
	
	/**
	 * 튜토리얼 다이얼로그 표시
	 * @param context
	 */
	public void showTutorialDialog(Context context) {
		// 다이얼로그 표시시 해당 값을 설정해 두어야 다음번에 표시할지를 판단할 수 있음
		long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
		// The time and count must be saved before the dialog opens, since isShowTutorialDialog
		// reads both to set the next interval.
		NotiPref.save(context, NotiPref.KEY_LONG_NOTI_LAST_SHOW_TUTORIAL, currentTimeInMillis);
		
		int nowCaution = ((Integer) NotiPref.load(context, NotiPref.KEY_INT_NOTI_SHOW_TUTORIAL_COUNT)).intValue();
		// The count only grows, so once it passes 3 the 15-day interval applies from then on.
		NotiPref.save(context, NotiPref.KEY_INT_NOTI_SHOW_TUTORIAL_COUNT, nowCaution + 1);
		
		// 다이얼로그 표시
		TutorialDlg dlg = new TutorialDlg(context);
		dlg.show();
	}
	
	/**
	 * 튜토리얼 액티비티 실행
	 */
	public void showTutorialActivity(Context context) {
		Intent intent = new Intent(context, NotificationTutorialActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Notification List 액티비티 실행
	 * 
	 * @param context
	 */
	public void startNotificationListActivity(Context context) {
		Intent intent = new Intent(context, NotificationListActivity.class);
		context.startActivity(intent);
	}
	
	// 권한 대기 스레드의 대기 횟수
	int mWaitCount = 0;
	/**
	 * 알림 접근 설정 액티비티를 실행
	 * 
	 * @param context
	 */
	private void moveToNotificationListenerSetting(final Context context) {
		try {
			Intent intent = new Intent(SETTINGS_NOTIFICATION_LISTENER);
			context.startActivity(intent);
			
			// 알림 접근 설정을 실행하고 0.5초 대기 후 접근 요청 액티비티를 실행
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@SuppressWarnings("unused")
				@Override
				public void run() {
					// 알림 접근 설정 페이지 위로 팝업되는 접근 권한 요청 액티비티 실행
					Intent intent = new Intent(context, NotificationPermissionActivity.class);
					context.startActivity(intent);
				}
			}, 500);
			
			// The counter is reset on each call so a new request gets the full wait budget. It is
			// one shared field, so overlapping calls restart each other's count.
			mWaitCount = 0;
			
			// 알림 접근 권한 여부를 체크하여 접근 권한을 받으면 알림 리스트 액티비티를 실행
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// 루프 돌면서 권한 체크
						while (true) {
							// 우선순위 파일에 현재 패키지를 기록
							NotiPriorityCheck.setPriorityFirst(context);
							
							if (isGetPermission(context)) {
								// 처음 권한 받았을 경우 알림 목록 액티비티 실행
								new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
									@Override
									public void run() {
										startNotificationListActivity(context);
									}
								}, 0);
								break;
							} else {
								// Polls every 500 ms up to 300 times, about 150 seconds. After
								// that the thread stops, and the list activity is not opened even
								// if access is granted later.
								if (mWaitCount < 300) {
									Thread.sleep(500);
									mWaitCount++;
								} else {
									break;
								}
							}
						}
					} catch (Exception e) {}
				}
			}).start();
		} catch (Exception e) {}
	}
	
}
