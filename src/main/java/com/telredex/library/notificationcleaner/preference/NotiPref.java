package com.telredex.library.notificationcleaner.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 
 * 어플리케이션의 환경변수 Preference 데이터 요청 및 저장 클래스
 * 
 *
 */
public class NotiPref {
	
	// Preference 파일 이름
	public final static String KEY_PREF = "noti_pref";
	// 알림 관리 기능 사용 여부
	public final static String KEY_BOOL_USE_NOTI_MANAGER = "pref_key_bool_use_noti_manager";
	// 알림 관리 기능 사용 여부 안내 여부
	public final static String KEY_BOOL_SHOW_TUTORIAL = "pref_key_bool_show_tutorial";
	// 알림 목록 화면 튜토리얼 메시지 노출 표시 유무(한번만 노출)
	public final static String KEY_BOOL_SHOW_NOTI_LIST_TUTORIAL = "pref_key_bool_show_noti_list_tutorial";
	// 알림disable된 앱 목록 화면 튜토리얼 메시지 노출 표시 유무(한번만 노출)
	public final static String KEY_BOOL_SHOW_NOTI_APP_LIST_TUTORIAL = "pref_key_bool_show_noti_app_list_tutorial";
	// 알림 리스트 선택된 아이템 즉시 삭제처리의 튜토리얼 메시지 노출 유무(한번만 노출)
	public final static String KEY_BOOL_NOTI_LIST_SHOW_TUTORIAL_ITEM = "pref_key_bool_noti_remove_tutorial_item";
	
	// 안내 다이얼로그 표시를 위한 주기 설정 값
	// 최종으로 알림 관리 기능 사용 여부 안내를 표시한 시각
	public final static String KEY_LONG_NOTI_LAST_SHOW_TUTORIAL = "pref_key_long_last_show_noti_tutorial";
	// 안내 다이얼로그 표시 횟수
	public final static String KEY_INT_NOTI_SHOW_TUTORIAL_COUNT = "pref_key_int_noti_show_tutorial_count";
	
	// 우선순위 체크 여부
	public final static String KEY_BOOL_SET_PRIORITY_CHECK = "pref_key_bool_set_priority_check";
	
	// 마지막으로 알림 익명통계를 보낸 날짜
	public final static String KEY_STR_LAST_SEND_NOTI_ANALYTICS = "pref_key_str_last_send_noty_analytics";
	
	// 앱별 알림 catch 상태 저장 키 접두어
	public final static String KEY_STR_NOTI_STATE_PKG = "pref_key_str_noti_state_pkg_";
	
	// 앱별 알림 사용 상태 값
	public final static int USE_NOTI_NONE = -1;
	/**
	 * USE_NOTI_NONE (-1) is also what loadInt returns for a missing key, meaning no per-app choice
	 * has been made.
	 */
	public final static int USE_NOTI_OFF = 0;
	public final static int USE_NOTI_ON = 1;
	
	/**
	 * These are the packages whose notifications are not caught by default. A user's explicit
	 * ON/OFF setting in getCatchNotiPkg takes precedence over this list.
	 */
	private static ArrayList<String> defaultExceptPkgList = new ArrayList<String>();
	static {
		defaultExceptPkgList.add("com.android.systemui");
		defaultExceptPkgList.add("com.nhn.android.band");
		defaultExceptPkgList.add("com.google.android.gm");
		defaultExceptPkgList.add("jp.naver.line.android");
		defaultExceptPkgList.add("com.kakao.talk");
		defaultExceptPkgList.add("com.tencent.mm");
		defaultExceptPkgList.add("com.facebook.orca");
		defaultExceptPkgList.add("com.facebook.katana");
		defaultExceptPkgList.add("com.instagram.android");
		defaultExceptPkgList.add("com.campmobile.snow");
		defaultExceptPkgList.add("com.twitter.android");
		defaultExceptPkgList.add("org.telegram.messenger");
		defaultExceptPkgList.add("com.whatsapp");
		defaultExceptPkgList.add("com.snapchat.android");
		defaultExceptPkgList.add("com.kakao.story");
		defaultExceptPkgList.add("com.nhn.android.search");
		defaultExceptPkgList.add("net.daum.android.daum");
		defaultExceptPkgList.add("com.nhn.android.webtoon");
		defaultExceptPkgList.add("com.nhn.android.navercafe");
		defaultExceptPkgList.add("com.nhn.android.blog");
		defaultExceptPkgList.add("net.daum.android.webtoon");
		defaultExceptPkgList.add("net.daum.android.cafe");
		defaultExceptPkgList.add("net.daum.android.tistoryapp");
		defaultExceptPkgList.add("com.kakao.page");
		defaultExceptPkgList.add("kr.co.vcnc.android.couple");
		defaultExceptPkgList.add("com.daumkakao.android.brunchapp");
		defaultExceptPkgList.add("com.naver.vapp");
		defaultExceptPkgList.add("com.telredex.app.pts.a");
		
		// 음악 앱
		defaultExceptPkgList.add("kr.co.nowcom.mobile.afrwweeca");
		defaultExceptPkgList.add("com.iloen.melon");
		defaultExceptPkgList.add("com.neowiz.android.bugs");
		defaultExceptPkgList.add("com.ktmusic.geniemusic");
		
		defaultExceptPkgList.add("com.campmobile.launcher");
		
		// 전화앱
		defaultExceptPkgList.add("com.skt.prod.tphonelite");
		defaultExceptPkgList.add("com.skt.prod.dialer");
		
		defaultExceptPkgList.add("com.tencent.mobileqqi");
		defaultExceptPkgList.add("com.tencent.mobileqq");
		defaultExceptPkgList.add("com.bbm");
		defaultExceptPkgList.add("co.spoonme");
		defaultExceptPkgList.add("com.android.contacts");
		defaultExceptPkgList.add("com.android.dialer");
		defaultExceptPkgList.add("com.sec.android.app.dialertab");
		defaultExceptPkgList.add("com.sec.android.app.contacts");
		defaultExceptPkgList.add("com.samsung.android.app.contacts");
		
		defaultExceptPkgList.add("com.samsung.android.messaging");
		defaultExceptPkgList.add("com.sec.android.mms");
		defaultExceptPkgList.add("com.android.mms");
		defaultExceptPkgList.add("com.pantech.app.mms");
		defaultExceptPkgList.add("com.sec.mms");
		defaultExceptPkgList.add("com.lge.message");
		
		defaultExceptPkgList.add("com.google.android.talk");
		
		defaultExceptPkgList.add("com.sec.android.gallery3d");
		
		defaultExceptPkgList.add("demo.galmoori.datausage");
		
		defaultExceptPkgList.add("com.samsung.android.incallui");
	}
	
	// 메시지 앱인지 여부를 반환
	public static boolean isMessageApps(String pkg) {
		// These names also appear in defaultExceptPkgList; keep both lists in step when adding a
		// messaging app.
		String [] pkgList = {
				"com.samsung.android.messaging",
				"com.sec.android.mms",
				"com.android.mms",
				"com.pantech.app.mms",
				"com.sec.mms",
				"com.lge.message",
				"com.google.android.talk"
		};
		
		for ( String data : pkgList ) {
			if ( data.equals(pkg) ) {
				return true;
			}
		}
		
		return false;
	}
	
	public static void setCatchNotiPkg(Context context, String pkg, boolean bIsCatch) {
		// 알림을 catch 할것이면 true, 아니면 false
		if ( pkg != null ) {
			String key = KEY_STR_NOTI_STATE_PKG + pkg;
			if ( bIsCatch )
				saveInt(context, key, USE_NOTI_ON);
			else 
				saveInt(context, key, USE_NOTI_OFF);
		}
	}
	
	// 알림 감지를 하지 않아야 하는 어플리케이션인지 여부를 반환
	public static boolean isNoCatchApps(Context c, String pkg, String title) {
		// 설치 중 어플리케이션 알림은 감지 안하도록 처리
		if ( "com.android.providers.downloads".equals(pkg) ) {
			return true;
		} else if ( "android".equals(pkg) ) {
			return true;
		} else if ( "com.skt.prod.phone".equals(pkg) ) {
			// skt 단말기 전화 앱
			return true;
		} else if ( "com.android.vending".equals(pkg) ) {
			// Play Store notifications are skipped only for install or update progress, matched by
			// title text. A null title here throws.
			if ( title.contains("설치 중") || title.contains("installing") || title.contains("업데이트 중") ) {
				return true;
			}
		}
		
		return false;
	}
	
	// PKG별 알림 catch 여부를 결정하는 함수
	public static boolean getCatchNotiPkg(Context c, String pkg) {
		// 알림을 catch 할것이면 true, 아니면 false
		if ( pkg == null) {
			return false;
		} else if ( pkg.equals(c.getPackageName()) ) {
			// 자기 자신의 알림에 대해서는 FALSE 처리
			return false;
		} else {
			String key = KEY_STR_NOTI_STATE_PKG + pkg;
			
			// A key that was never set reads as -1 (USE_NOTI_NONE), which falls through to the
			// default list below.
			int isUseNoti = (Integer) loadInt(c, key);

			// 우선 key 값에 해당하는 value 값이 있으면 알림 차단 또는 해제 여부 체크
			if ( isUseNoti == USE_NOTI_ON ) {
				return true;
			} else if ( isUseNoti == USE_NOTI_OFF ) {
				return false;
			} else {
				// ON/OFF 설정 여부가 없으므로 캐치를 할지 말지 기본값 결정
				// 시스템 어플리케이션 인 경우에는 알림 차단 기능 등록을 시도하지 않음
				if ( !isUserApp(c, pkg) ) {
					return false;
				}
				
				// 제외대상 아닌경우는 캐치할 대상 - 알림 차단시켜야 할 대상
				return !getDefaultBooleanValue(pkg);
			}
		}
	}
	
	private static boolean isUserApp(Context context, String pkg) {
		return true;
	}
	
	private static boolean getDefaultBooleanValue(String pkg) {
		// 제외대상 - 알림 가로채지 않아야 할 대상
		for ( String data : defaultExceptPkgList ) {
			if ( data.equals(pkg) ) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isSetPriorityCheck(Context context) {
		return (Boolean) load(context, KEY_BOOL_SET_PRIORITY_CHECK);
	}
	
	public static void setPriorityCheck(Context context, boolean isCheck) {
		save(context, KEY_BOOL_SET_PRIORITY_CHECK, isCheck);
	}
	
	/**
	 * 튜토리얼을 보여 줄것인지 여부를 확인하기 위한 함수
	 * 
	 * @param context
	 */
	public static boolean isShowNotiTutorial(Context context) {
		// 알림 관리 기능 표시를 통한 이용자 안내를 위한 팝업 메시지 표시 여부를
		// 결정하기 위해 이전에 진행했던 팝업 표시 여부를 확인함
		boolean isShowTutorial = (Boolean) load(context, KEY_BOOL_SHOW_TUTORIAL);
		
		// 호출과 동시에 false 로 변경
		save(context, KEY_BOOL_SHOW_TUTORIAL, false);
		
		return isShowTutorial;
	}
	
	/**
	 * 알림 관리 기능 사용 여부 확인
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isUseNotiManager(Context context) {
		return (Boolean) load(context, KEY_BOOL_USE_NOTI_MANAGER);
	}

	/**
	 * 알림 관리 기능 사용 여부 설정
	 * 
	 * @param context
	 * @param isUse
	 */
	public static void setUseNotiManager(Context context, boolean isUse) {
		save(context, KEY_BOOL_USE_NOTI_MANAGER, isUse);
	}
	
	public static void saveInt(Context context, String key, Integer value) {
		@SuppressWarnings("static-access")
		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static Object loadInt(Context context, String key) {
		Object obj = null;

		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, Context.MODE_PRIVATE);
		obj = pref.getInt(key, -1);
		
		return obj;
	}

	@SuppressWarnings("static-access")
	public synchronized static void save(Context context, String key, Object value) {
		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		if ( key.equals(KEY_BOOL_USE_NOTI_MANAGER) ) {
			editor.putBoolean(key, (Boolean) value);
		} else if ( key.equals(KEY_BOOL_SHOW_TUTORIAL) ) {
			editor.putBoolean(key, (Boolean) value);
		} else if ( key.equals(KEY_BOOL_SHOW_NOTI_LIST_TUTORIAL) ) {
			editor.putBoolean(key, (Boolean) value);
		} else if ( key.equals(KEY_BOOL_SHOW_NOTI_APP_LIST_TUTORIAL) ) {
			editor.putBoolean(key, (Boolean) value);
		} else if ( key.equals(KEY_BOOL_NOTI_LIST_SHOW_TUTORIAL_ITEM) ) {
			editor.putBoolean(key, (Boolean) value);
		} else if ( key.equals(KEY_LONG_NOTI_LAST_SHOW_TUTORIAL) ) {
			editor.putLong(key, (Long) value);
		} else if ( key.equals(KEY_INT_NOTI_SHOW_TUTORIAL_COUNT) ) {
			editor.putInt(key, (Integer) value);
		} else if ( key.equals(KEY_BOOL_SET_PRIORITY_CHECK) ) {
			editor.putBoolean(key, (Boolean) value);
		} else if ( key.equals(KEY_STR_LAST_SEND_NOTI_ANALYTICS) ) {
			editor.putString(key, (String) value);
		}
		
		editor.commit();
	}

	@SuppressWarnings("static-access")
	public synchronized static Object load(Context context, String key) {
		Object obj = null;

		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, context.MODE_PRIVATE);
		
		if ( key.equals(KEY_BOOL_USE_NOTI_MANAGER) ) {
			obj = pref.getBoolean(key, true);
		} else if ( key.equals(KEY_BOOL_SHOW_TUTORIAL) ) {
			obj = pref.getBoolean(key, true);
		} else if ( key.equals(KEY_BOOL_SHOW_NOTI_LIST_TUTORIAL) ) {
			obj = pref.getBoolean(key, true);
		} else if ( key.equals(KEY_BOOL_SHOW_NOTI_APP_LIST_TUTORIAL) ) {
			obj = pref.getBoolean(key, true);
		} else if ( key.equals(KEY_BOOL_NOTI_LIST_SHOW_TUTORIAL_ITEM) ) {
			obj = pref.getBoolean(key, true);
		} else if ( key.equals(KEY_LONG_NOTI_LAST_SHOW_TUTORIAL) ) {
			obj = pref.getLong(key, 0);
		} else if ( key.equals(KEY_INT_NOTI_SHOW_TUTORIAL_COUNT) ) {
			obj = pref.getInt(key, 0);
		} else if ( key.equals(KEY_BOOL_SET_PRIORITY_CHECK) ) {
			obj = pref.getBoolean(key, false);
		} else if ( key.equals(KEY_STR_LAST_SEND_NOTI_ANALYTICS) ) {
			obj = pref.getString(key, null);
		}
		
		return obj;
	}
	
	/**
	 * 오늘 처음 호출된 경우 날짜를 저장하고 true 반환
	 * 
	 * @param c
	 * @return
	 */
	public static boolean isPossibleSendAnalyticsNoti(Context c) {
		boolean isPossible = false;
		
		try {
			// The yyyyMMdd string makes the check once per calendar day. For example, 20240101
			// followed by 20240102 allows a second send.
			String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Calendar.getInstance().getTime());
			String lastSendTime = (String) load(c, KEY_STR_LAST_SEND_NOTI_ANALYTICS);
			if ( currentDate.equals(lastSendTime) ) {
				isPossible = false;
			} else {
				// The date is saved before returning true, so the send counts as done even if it
				// later fails.
				save(c, KEY_STR_LAST_SEND_NOTI_ANALYTICS, currentDate);
				isPossible = true;
			}
		} catch (Exception e) {}
		
		return isPossible;
	}
	
}
