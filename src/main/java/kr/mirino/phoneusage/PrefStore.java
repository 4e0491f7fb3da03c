/*
 * Stores app settings in one private SharedPreferences file and keeps a string constant for every
 * stored key. save and load each walk a chain of key comparisons to pick the typed editor put or
 * getter for that key. Because of this, a key's value type and its default exist only in those two
 * chains and must agree between them. Callers hand save a boxed value and cast load's Object
 * result back to that same type. The free-time-zone methods skip the chains and build one key per
 * zone by appending the zone number to a prefix. The reset helpers and resetChargeLockADState are
 * short sequences of save and load calls.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.telredex.packet.pts.DataFreeTime;
import com.telredex.packet.pts.Packet;

public class PrefStore
{
	/**
	 * Name of the single preferences file that every method here opens. Values written under one
	 * name are not visible under another, so changing it leaves earlier values unread.
	 */
	public static final String KEY_PREF = "pref_mirino_provider";

	public static final String KEY_STR_TODAY = "pref_today_yyyyMMdd";

	public static final String KEY_STR_MAIN_BANNER = "pref_str_main_banner";

	/**
	 * 재부팅 필요 여부
	 */
	public static final String KEY_BOOL_REBOOT_DEVICE = "pref_boolean_reboot_device";

	/**
	 * 와이파이가 켜졌을때 처리여부를 위한 부울린값
	 */
	public static final String KEY_BOOL_PASS_BY_WIFI_STATE = "pref_boolean_pass_by_wifi_state";

	public static final String KEY_BOOL_WIFI_STATE_CHANGED = "pref_bool_wifi_state_changed";

	public static final String KEY_BOOL_CHECK_WIFI_RESET_FIRST = "pref_bool_check_wifi_reset_first";

	public static final String KEY_STR_AD_DELAY_TIME = "pref_str_ad_delay_time";

	public static final String KEY_STR_APPLY_THEME_NAME = "pref_str_apply_theme_name";


	/**
	 * save and load test this key with startsWith, not equals. Any key that begins with this text,
	 * for example this value plus a suffix, is stored as a String and read back with default
	 * "data".
	 */
	public static final String KEY_STR_WIDGET_THEME_TYPE_1_1 = "pref_str_widget_theme_type_1_";

	/**
	 * Prefix key stored as an int with default 0. The 3_1 data prefix does not begin with this
	 * text, because the digit after "value_" differs, so the two families never capture each
	 * other's keys.
	 */
	public static final String KEY_INT_WIDGET_THEME_DATA_VALUE_1_1 = "pref_int_widget_theme_data_value_1_";


	/**
	 * Prefix family matched with startsWith. This key and the call, message, ring and type
	 * prefixes after it are all stored as ints that read 0 when unset.
	 */
	public static final String KEY_INT_WIDGET_THEME_DATA_VALUE_3_1 = "pref_int_widget_theme_data_value_3_1_";

	public static final String KEY_INT_WIDGET_THEME_CALL_VALUE_3_1 = "pref_int_widget_theme_call_value_3_1_";

	public static final String KEY_INT_WIDGET_THEME_MSG_VALUE_3_1 = "pref_int_widget_theme_msg_value_3_1_";


	public static final String KEY_INT_WIDGET_THEME_RING_VALUE_3_1 = "pref_int_widget_theme_ring_value_3_1_";

	/**
	 * Matching compares exact text, including the capital T in this prefix. A key built with a
	 * different case would match none of the startsWith branches and would not be stored.
	 */
	public static final String KEY_INT_WIDGET_THEME_TYPE_3_1 = "pref_int_widget_theme_Type_3_1_";

	public static final String KEY_LONG_NOTY_AD_LAST_SHOW_TIME = "pref_long_noty_ad_last_show_time";

	public static final String KEY_BOOL_NOTY_AD_SHOW = "pref_boolean_noty_ad_show";

	public static final String KEY_STR_NOTY_AD_IMG = "pref_str_noty_ad_img";

	public static final String KEY_STR_NOTY_AD_URL = "pref_str_noty_ad_url";

	public static final String KEY_BOOL_SHOW_THEMESHOP_NEW = "pref_bool_show_themeshop_new";

	/**
	 * Although its text contains "str", save and load treat this key as an int with default 0. A
	 * value passed to save for it must therefore be an Integer.
	 */
	public static final String KEY_INT_NOTY_AD_COUNT = "pref_str_noty_ad_count";

	public static final String KEY_STR_NOTY_AD_PKG = "pref_str_noty_ad_pkg";

	public static final String KEY_BOOL_NOTY_AD_FIRST_LOAD = "pref_bool_noty_ad_first_load";

	public static final String KEY_BOOL_POPUP_AD_USE = "pref_key_bool_popup_ad_use";

	public static final String KEY_STR_POPUP_AD_IMAGE = "pref_key_str_popup_ad_img";

	public static final String KEY_STR_POPUP_AD_URL = "pref_key_str_popup_ad_url";

	public static final String KEY_STR_POPUP_AD_PACKAGE = "pref_key_str_popup_ad_package";

	public static final String KEY_INT_POPUP_AD_COUNT = "pref_key_int_popup_ad_count";

	public static final String KEY_STR_EXIT_AD_IMAGE = "pref_str_exit_ad_image";

	public static final String KEY_STR_EXIT_AD_URL = "pref_str_exit_ad_url";

	public static final String KEY_BOOL_SHOW_DATASTORE_NEW = "pref_bool_show_datastore_new";

	public static final String KEY_STR_USER_ID = "pref_str_user_id";

	public static final String KEY_STR_USER_CODE = "pref_str_user_code";

	public static final String KEY_STR_USER_RECOMMAND = "pref_str_user_recoomand";

	public static final String KEY_STR_USER_POINT = "pref_str_user_point";

	public static final String KEY_STR_AD_IDX = "pref_key_ad_idx";

	/**
	 * 광고 타입
	 */
	public static final String KEY_STR_AD_TYPE = "pref_str_ad_type";

	/**
	 * 광고 고유번호
	 */
	public static final String KEY_STR_AD_KEY = "pref_str_ad_key";

	public static final String KEY_STR_AD_PKG = "pref_str_ad_pkg";

	public static final String KEY_BOOL_DATA_CHECK_FROM_WIFI_TOTAL_RX = "pref_bool_data_check_from_wifi_total_rx";

	public static final String KEY_BOOL_WIFI_AP_NOW_ON = "pref_bool_wifi_ap_now_on";

	/**
	 * Matched with startsWith in both chains, so suffixed forms of this key are also ints with
	 * default 0. resetRefillData writes only the exact key. The gift key below does not begin with
	 * this text, so it reaches its own branch.
	 */
	public static final String KEY_INT_REFILL_DATA = "pref_int_refill_data";

	public static final String KEY_INT_REFILL_GET_GIFT_DATA = "pref_int_refill_get_gift_data";

	public static final String KEY_BOOL_DATA_AP_OFF = "pref_bool_data_ap_off";

	public static final String KEY_BOOL_DATA_TO_WIFI = "pref_bool_data_to_wifi";

	public static final String KEY_BOOL_WIFI_TO_DATA = "pref_bool_wifi_to_data";

	public static final String KEY_BOOL_DATA_TO_DATA_OFF = "pref_bool_data_to_data_off";

	public static final String KEY_WARNING_UNIT = "pref_warning_unit";

	public static final String KEY_WARNING_DATA = "pref_warning_data";

	public static final String KEY_WARNING_CALL = "pref_warning_call";

	public static final String KEY_WARNING_MESSAGE = "pref_warning_message";

	public static final String KEY_WIFI_ROW_SIGNAL = "pref_bool_wifi_row_signal";

	public static final String KEY_WIFI_HIDE_MOBILE = "pref_bool_wifi_hide_mobile";

	public static final String KEY_DATA_STORE_FIRST = "pref_bool_data_store_first";

	public static final String KEY_WIFI_CONNECT_PASSWORD_STATE = "pref_bool_wifi_see_state";

	public static final String KEY_UPDATE_DATE = "pref_update_date";

	/**
	 * load reads this key with default true, so a value that was never set counts as on.
	 */
	public static final String KEY_WIFI_USED = "pref_wifi_used";

	public static final String KEY_WARNING_UNIT_CLICK = "pref_warning_unit_click";

	public static final String KEY_WARNING_DATA_CLICK = "pref_warning_data_click";

	public static final String KEY_WARNING_CALL_CLICK = "pref_warning_call_click";

	public static final String KEY_WARNING_MESSAGE_CLICK = "pref_warning_message_click";

	public static final String KEY_WIFI_CONNECTED_PASSWORD = "pref_str_password";

	public static final String KEY_WIFI_CONNECTED_POPUP = "pref_str_connected";

	public static final String KEY_WIFI_CONNECTED_USED_TIME = "pref_str_wifi_used_time";

	public static final String KEY_MIRINO_INFO_SERVER_DATE = "pref_str_mirino_server_info_date";

	public static final String KEY_MIRINO_INFO_SERVER_DATA = "pref_str_mirino_server_info_data";

	/**
	 * Stored as an int, unlike KEY_STR_USER_POINT above, which is stored as a String.
	 */
	public static final String KEY_POINT_TOTAL_VALUE = "pref_point_total_value";

	/**
	 * The three seek bar keys read -1 when unset. resetCalSeekBarData writes the same -1, so a
	 * reset key and a never-set key read the same.
	 */
	public static final String KEY_SEEKBAR_DATA = "pref_seekbar_data";

	public static final String KEY_SEEKBAR_CALL = "pref_seekbar_call";

	public static final String KEY_SEEKBAR_MSG = "pref_seekbar_msg";

	/**
	 * Prefix for per-zone keys. The zone methods append the zone number, so zone 3 uses
	 * "pref_bool_data_free_time_start_3". These keys are not in the save/load chains and are
	 * reached only through the zone methods.
	 */
	public static final String KEY_BOOL_DATA_FREE_TIME_START = "pref_bool_data_free_time_start_";

	/**
	 * Written by saveFreemTimeZoneState and read by getTimeZoneMode with -1 when missing. It is
	 * separate from the zone type key below, even though both can receive the same timeZoneType
	 * argument.
	 */
	public static final String KEY_INT_DATA_FREE_TIME_MODE = "pref_int_data_free_time_mode_";

	/**
	 * The start, end and type prefixes are written together by saveFreemTime and read together by
	 * loadFreeTimeInfo. Each defaults to -1 when missing.
	 */
	public static final String KEY_INT_FREE_TIME_ZONE_START = "pref_int_free_time_zone_start_";

	public static final String KEY_INT_FREE_TIME_ZONE_END = "pref_int_free_time_zone_end_";

	public static final String KEY_INT_FREE_TIME_ZONE_TYPE = "pref_int_free_time_zone_type_";

	/**
	 * 로케이션 서비스 권한 취득 여부
	 */
	public static final String KEY_BOOL_LOCATION_SERVICE_PERMISSON = "pref_key_boolean_location_service_permission";

	/**
	 * 안드로이드 6.0 이상에서 퍼미션을 진행 했는지 값을 저장한다.
	 */
	public static final String KEY_BOOL_ANDROID_6_0_PROGRESS_PERMISSION = "pref_key_boolean_android_6_0_permission_progress";

	/**
	 * 충전 잠금 기능을 사용할 것인지 여부 키
	 */
	public static final String KEY_BOOL_USE_CHARGE_LOCKER = "pref_key_bool_use_charge_locker";

	public static final String KEY_BOOL_USE_WEATHER_INFO = "pref_key_bool_weather_info";

	public static final String KEY_BOOL_ALREADY_RECEIVED_POWER_CONNECT = "pref_key_bool_already_received_power_connect";

	/**
	 * 파워 커넥티드 브로드 캐스트 수신 시점 (ms 단위)
	 */
	public static final String KEY_LONG_LAST_POWER_CONNECTED_RECEIVER = "pref_key_long_last_power_connected_receiver";

	/**
	 * 위치 관련 (현재 도시 이름)
	 */
	public static final String KEY_STR_LAST_UPDATE_WEATHER_LOCATION = "pref_key_str_last_update_weather_location";

	/**
	 * 위치 관련 (현재 도시 날씨 기온)
	 */
	public static final String KEY_STR_LAST_UPDATE_WEATHER_TEMP = "pref_key_str_last_update_weather_temp";

	/**
	 * 위치 관련 (현재 도시 날씨 이름)
	 */
	public static final String KEY_STR_LAST_UPDATE_WEATHER_WF = "pref_key_str_last_update_weather_wf";

	/**
	 * 위치 관련 (현재 도시 날씨 업데이트 된 시간)
	 */
	public static final String KEY_STR_LAST_UPDATE_WEATHER_TIME = "pref_key_str_last_update_weather_time";

	/**
	 * 위치 관련 (현재 도시 이름의 축약어)
	 */
	public static final String KEY_STR_LAST_UPDATE_WEATHER_SHORT_LOCATION = "pref_key_str_last_update_weather_short_location";

	/**
	 * Shares one save branch and one load branch with the two weather-popup time keys. All three
	 * are Strings that read null when unset.
	 */
	public static final String KEY_STR_LAST_UPDATE_DUST_STATE = "pref_key_str_last_update_dust_state";

	public static final String KEY_INT_LAST_SHOW_WEATHER_POPUP_MORNING_CNT = "pref_key_int_last_show_weather_popup_morning_cnt";

	public static final String KEY_INT_LAST_SHOW_WEATHER_POPUP_AFTERNOON_CNT = "pref_key_int_last_show_weather_popup_afternoon_cnt";

	public static final String KEY_STR_LAST_SHOW_WEATHER_POPUP_MORNING_TIME = "pref_key_str_last_show_weather_popup_moring_time";

	public static final String KEY_STR_LAST_SHOW_WEATHER_POPUP_AFTERNOON_TIME = "pref_key_str_last_show_weather_popup_afternoon_time";

	public static final String KEY_STR_LAST_SHOW_CHARGE_LOCK_SCREEN_WEATHER_INFO_MORNING_TIME = "pref_key_str_last_show_charge_lock_screen_weather_info_morning_time";

	public static final String KEY_STR_LAST_SHOW_CHARGE_LOCK_SCREEN_WEATHER_INFO_AFTERNOON_TIME = "pref_key_str_last_show_charge_lock_screen_weather_info_afternoon_time";

	/**
	 * "오늘" 날씨 정보
	 */
	public static final String KEY_STR_LAST_UPDATE_MEDIUM_WEATHER = "pref_key_str_last_update_medium_weather_info";

	/**
	 * "오늘" 날씨 정보 갱신 시간
	 */
	public static final String KEY_LONG_LAST_UPDATE_MEDIUM_WEATHER_TIME = "pref_key_long_last_update_medium_weather_time";

	/**
	 * 배터리 잠금 화면 - 최종 잠금 해제 시간
	 */
	public static final String KEY_LONG_LAST_UNLOCK_TIME = "pref_key_long_last_unlock_time";

	/**
	 * Stored as a long; load reads it with default 0.
	 */
	public static final String KEY_LONG_LAST_CHARGE_LOCK_AD_UPDATE_TIME = "pref_key_long_last_charge_lock_update_time";

	public static final String KEY_LONG_LAST_CHARGE_AD_RECEIVED = "pref_key_long_last_charge_ad_received";

	public static final String KEY_STR_CHARGE_LOCK_AD_SEQUENCE = "pref_key_str_charge_lock_ad_sequence";

	public static final String KEY_INT_LAST_UPDATE_BATTERY_TEMP = "pref_key_int_last_update_battery_temp";

	public static final String KEY_INT_LAST_UPDATE_BATTERY_CAPACITY = "pref_key_int_last_update_battery_capacity";

	public static final String KEY_INT_LAST_UPDATE_BATTERY_LEVEL = "pref_key_int_last_update_battery_level";

	/**
	 * 배터리 충전 잠금 해제 방법 중에 질문 아이템을 추가 했을때 추출될 확률값 (정수로만 표기함 0~100)
	 */
	public static final String KEY_INT_CHARGE_LOCK_TOUCH_MOVE_RATE = "pref_key_int_charge_lock_touch_move_rate";

	/**
	 * 배터리 충전 잠금 해제 방법 중에 광고 아이템을 추가 했을때 추출될 확률값 (정수로만 표기함 0~100)
	 */
	public static final String KEY_INT_CHARGE_LOCK_AD_NEW_TYPE_RATE = "pref_key_int_charge_lock_ad_new_type_rate";

	/**
	 * 배터리 충전 잠금 해제 방법 중에 질문 아이템을 이번 로드에 추가 할것인지 여부
	 */
	public static final String KEY_BOOL_CHARGE_LOCK_USE_TOUCH_MOVE_PROTECT = "pref_key_bool_charge_lock_use_touch_lock_protect";

	/**
	 * 배터리 충전 잠금 해제 방법 중에 새로운 광고를 이번 로드에 추가 할것인지 여부
	 */
	public static final String KEY_BOOL_CHARGE_LOCK_USE_NEW_AD_TYPE = "pref_key_bool_charge_lock_use_new_ad_type";

	/**
	 * Stored as a String and read as null when unset, as are the call and message usage logs
	 * below.
	 */
	public static final String KEY_STR_CHARGE_LOCK_USAGE_DATA = "pref_key_str_charge_lock_usage_data";

	/**
	 * 배터리 잠금 화면 - 전화 클릭 사용 로그
	 */
	public static final String KEY_STR_CHARGE_LOCK_USAGE_CALL = "pref_key_str_charge_lock_usage_call";

	/**
	 * 배터리 잠금 화면 - 문자 클릭 사용 로그
	 */
	public static final String KEY_STR_CHARGE_LOCK_USAGE_MSG = "pref_key_str_charge_lock_usage_msg";

	/**
	 * Writes one zone's start time, end time and type under keys formed by appending zoneNumber to
	 * the three zone prefixes. loadFreeTimeInfo reads the same three keys back.
	 */
	public static void saveFreemTime(Context context, int zoneNumber,
			int startTime, int endTime, int timeZoneType)
	{
		// Mode 0 is Context.MODE_PRIVATE. It is the same file that save and load use, so these
		// zone keys share a namespace with every other key here.
		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, 0);
		Editor editor = pref.edit();

		String startKey = KEY_INT_FREE_TIME_ZONE_START + zoneNumber;

		String endKey = KEY_INT_FREE_TIME_ZONE_END + zoneNumber;

		String typeKey = KEY_INT_FREE_TIME_ZONE_TYPE + zoneNumber;

		editor.putInt(startKey, startTime);
		editor.putInt(endKey, endTime);

		editor.putInt(typeKey, timeZoneType);

		// One commit covers all three puts, so a zone's start, end and type are written together
		// and a reader never sees only some of them.
		editor.commit();
	}

	/**
	 * Records whether a zone has started and what its mode is. isTimeZoneStarted and
	 * getTimeZoneMode read these two keys, independently of the start, end and type keys that
	 * saveFreemTime writes.
	 */
	public static void saveFreemTimeZoneState(Context context, int zoneNumber,
			int timeZoneType, boolean start)
	{
		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, 0);
		Editor editor = pref.edit();

		String keyStart = KEY_BOOL_DATA_FREE_TIME_START + zoneNumber;

		String keyMode = KEY_INT_DATA_FREE_TIME_MODE + zoneNumber;

		editor.putBoolean(keyStart, start);

		editor.putInt(keyMode, timeZoneType);

		editor.commit();
	}

	/**
	 * Returns false both when the zone was saved as not started and when nothing was ever saved
	 * for that zone number.
	 */
	public static boolean isTimeZoneStarted(Context context, int zoneNumber)
	{
		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, 0);

		boolean isStart = false;

		String keyStart = KEY_BOOL_DATA_FREE_TIME_START + zoneNumber;

		isStart = pref.getBoolean(keyStart, false);

		return isStart;
	}

	/**
	 * Returns -1 when no mode was saved for the zone, so a caller can tell an unset zone from a
	 * stored mode, provided -1 is never saved as a real mode.
	 */
	public static int getTimeZoneMode(Context context, int zoneNumber)
	{
		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, 0);

		int mode = -1;

		String keyMode = KEY_INT_DATA_FREE_TIME_MODE + zoneNumber;

		mode = pref.getInt(keyMode, -1);

		return mode;
	}

	/**
	 * Rebuilds a DataFreeTime for the zone from the keys saveFreemTime wrote. It returns null
	 * instead when the stored start and end are equal.
	 */
	public static DataFreeTime loadFreeTimeInfo(Context context, int zoneNumber)
	{
		DataFreeTime freeTime = new DataFreeTime();

		DataFreeTime findFreeTime = null;

		SharedPreferences pref = context.getSharedPreferences(KEY_PREF, 0);

		int startTime = -1;

		int endTime = -1;

		int saveMode = -1;

		String startKey = KEY_INT_FREE_TIME_ZONE_START + zoneNumber;

		String endKey = KEY_INT_FREE_TIME_ZONE_END + zoneNumber;

		String typeKey = KEY_INT_FREE_TIME_ZONE_TYPE + zoneNumber;

		startTime = pref.getInt(startKey, -1);

		endTime = pref.getInt(endKey, -1);

		saveMode = pref.getInt(typeKey, -1);

		// When nothing was saved, start and end both read -1 and are equal, so a zone that was
		// never saved returns null here. An explicit equal pair, such as 5 and 5, also returns
		// null. Example: zone 2 saved with start 1, end 7 and type 0 yields number 2, startTime 1,
		// endTime 7, saveMode 0.
		if (startTime == endTime)
		{
			return findFreeTime;
		}
		else
		{
			freeTime.number = zoneNumber;
			freeTime.startTime = startTime;
			freeTime.endTime = endTime;
			freeTime.saveMode = saveMode;
		}

		return freeTime;
	}

	/**
	 * Stores the ad key, package and type. Each save opens its own editor and commits, so the
	 * three values are written one after another rather than in a single commit.
	 */
	public static void addIadJoin(Context context, String iad_kye,
			String iad_pkg, String iad_type)
	{
		save(context, PrefStore.KEY_STR_AD_KEY, iad_kye);
		save(context, PrefStore.KEY_STR_AD_PKG, iad_pkg);
		save(context, PrefStore.KEY_STR_AD_TYPE, iad_type);
	}

	/**
	 * Passes null to each String branch. Editor.putString treats a null value as removing the key,
	 * so load then returns its default of null for all three.
	 */
	public static void resetIadJoin(Context context)
	{
		save(context, PrefStore.KEY_STR_AD_KEY, null);
		save(context, PrefStore.KEY_STR_AD_PKG, null);
		save(context, PrefStore.KEY_STR_AD_TYPE, null);
	}

	/**
	 * Writes 0 to both refill keys. That is also load's default for them, so after a reset they
	 * read the same as keys that were never set.
	 */
	public static void resetRefillData(Context context)
	{
		save(context, PrefStore.KEY_INT_REFILL_GET_GIFT_DATA, 0);
		save(context, PrefStore.KEY_INT_REFILL_DATA, 0);
	}

	/**
	 * Writes -1 to the data, call and message seek bar keys, which is load's default for each.
	 */
	public static void resetCalSeekBarData(Context context)
	{
		save(context, PrefStore.KEY_SEEKBAR_DATA, -1);
		save(context, PrefStore.KEY_SEEKBAR_CALL, -1);
		save(context, PrefStore.KEY_SEEKBAR_MSG, -1);

	}

	/**
	 * 터치무브 보호 / 새 광고 타입 사용 여부를 저장된 확률값(0~100)에 따라 무작위로 정해 저장한다.
	 */
	public static void resetChargeLockADState(Context context)
	{
		// load's branch for this key always returns a boxed Integer, 0 when unset, so the cast and
		// the unboxing receive a value.
		int ad_touch_protecter_hit_ratio = (Integer) PrefStore.load(context,
				PrefStore.KEY_INT_CHARGE_LOCK_TOUCH_MOVE_RATE);

		// Example: with a stored rate of 30, the flag becomes true when the draw is 0 to 29. That
		// is 30 of the 100 equally likely values, or 30 percent.
		if (isRandomHit(ad_touch_protecter_hit_ratio))
		{
			PrefStore.save(context, PrefStore.KEY_BOOL_CHARGE_LOCK_USE_TOUCH_MOVE_PROTECT,
					true);
		}
		else
		{
			PrefStore.save(context, PrefStore.KEY_BOOL_CHARGE_LOCK_USE_TOUCH_MOVE_PROTECT,
					false);
		}

		// The second draw is independent of the first, so both flags, one flag or neither can end
		// up true.
		int ad_new_type_hit_ratio = (Integer) PrefStore.load(context,
				PrefStore.KEY_INT_CHARGE_LOCK_AD_NEW_TYPE_RATE);

		if (isRandomHit(ad_new_type_hit_ratio))
		{
			PrefStore.save(context, PrefStore.KEY_BOOL_CHARGE_LOCK_USE_NEW_AD_TYPE, true);
		}
		else
		{
			PrefStore.save(context, PrefStore.KEY_BOOL_CHARGE_LOCK_USE_NEW_AD_TYPE, false);
		}
	}

	/**
	 * Math.random returns a double in [0, 1), so scaling by the bound and truncating toward zero
	 * gives an int from 0 to the bound minus 1. With a bound of 100 the range is 0 to 99.
	 */
	private static int randomBelow(int below_upper_bound)
	{
		return (int) (Math.random() * below_upper_bound);
	}

	/**
	 * ratio(%) 확률로 true
	 */
	private static boolean isRandomHit(int ratio)
	{
		int random_hit_base_100 = randomBelow(100);

		// The draw is strictly below ratio in ratio of the 100 cases. A ratio of 0 or less never
		// hits, and a ratio of 100 or more always hits.
		return ratio > random_hit_base_100;
	}

	/**
	 * Routes value to the typed put for key. value must be the boxed type that the key's branch
	 * casts to: String, Boolean, Integer, Long, or a Packet for the medium-weather key. Any other
	 * type throws ClassCastException. A null value that reaches a Boolean, Integer or Long branch
	 * throws NullPointerException when unboxed.
	 */
	public static void save(Context c, String key, Object value)
	{
		// With a null context the call does nothing and returns; load performs no such check.
		if (c == null)
		{
			return;
		}

		SharedPreferences pref = c.getSharedPreferences(KEY_PREF, 0);
		if (pref != null)
		{
			Editor editor = pref.edit();
			// Branches are tried from top to bottom and the first match wins. Because some
			// branches use startsWith, a new key whose text begins with one of those prefixes
			// would be taken by that branch. A key with no branch writes nothing.
			if (key.equals(KEY_STR_TODAY))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_MAIN_BANNER))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_BOOL_REBOOT_DEVICE))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_PASS_BY_WIFI_STATE))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_WIFI_STATE_CHANGED))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_CHECK_WIFI_RESET_FIRST))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_STR_AD_DELAY_TIME))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_APPLY_THEME_NAME))
			{
				editor.putString(key, (String) value);
			}
			else if (key.startsWith(KEY_STR_WIDGET_THEME_TYPE_1_1))
			{
				editor.putString(key, (String) value);
			}
			else if (key.startsWith(KEY_INT_WIDGET_THEME_DATA_VALUE_1_1))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.startsWith(KEY_INT_WIDGET_THEME_DATA_VALUE_3_1))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.startsWith(KEY_INT_WIDGET_THEME_CALL_VALUE_3_1))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.startsWith(KEY_INT_WIDGET_THEME_MSG_VALUE_3_1))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.startsWith(KEY_INT_WIDGET_THEME_RING_VALUE_3_1))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.startsWith(KEY_INT_WIDGET_THEME_TYPE_3_1))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_LONG_NOTY_AD_LAST_SHOW_TIME))
			{
				// Long keys need a Long value. A plain literal such as 0 boxes to Integer and
				// fails this cast, so pass 0L or a long variable.
				editor.putLong(key, (Long) value);
			}
			else if (key.equals(KEY_BOOL_NOTY_AD_SHOW))
			{

				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_STR_NOTY_AD_IMG))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_NOTY_AD_URL))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_BOOL_SHOW_THEMESHOP_NEW))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_INT_NOTY_AD_COUNT))
			{
				editor.putInt(key, (Integer) value);
			}

			else if (key.equals(KEY_STR_NOTY_AD_PKG))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_BOOL_NOTY_AD_FIRST_LOAD))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_POPUP_AD_USE))
			{

				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_STR_POPUP_AD_IMAGE))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_POPUP_AD_URL))
			{
				editor.putString(key, (String) value);
			}

			else if (key.equals(KEY_STR_POPUP_AD_PACKAGE))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_EXIT_AD_IMAGE))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_EXIT_AD_URL))
			{
				editor.putString(key, (String) value);
			}

			else if (key.equals(KEY_INT_POPUP_AD_COUNT))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_BOOL_SHOW_DATASTORE_NEW))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_STR_USER_ID))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_USER_CODE))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_USER_RECOMMAND))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_USER_POINT))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_AD_IDX))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_AD_TYPE))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_AD_KEY))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_AD_PKG))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_BOOL_DATA_CHECK_FROM_WIFI_TOTAL_RX))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_WIFI_AP_NOW_ON))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.startsWith(KEY_INT_REFILL_DATA))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.startsWith(KEY_INT_REFILL_GET_GIFT_DATA))
			{

				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_BOOL_DATA_AP_OFF))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_DATA_TO_WIFI))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_WIFI_TO_DATA))
			{

				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_DATA_TO_DATA_OFF))
			{

				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_WARNING_UNIT))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_WARNING_DATA))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_WARNING_CALL))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_WARNING_MESSAGE))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_WIFI_ROW_SIGNAL))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_WIFI_HIDE_MOBILE))
			{
				editor.putBoolean(key, (Boolean) value);
			}

			else if (key.equals(PrefStore.KEY_DATA_STORE_FIRST))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_WIFI_CONNECT_PASSWORD_STATE))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_UPDATE_DATE))
			{
				editor.putString(key, (String) value);
			}

			else if (key.equals(KEY_WIFI_USED))
			{
				editor.putBoolean(key, (Boolean) value);
			}

			else if (key.equals(KEY_WARNING_UNIT_CLICK))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_WARNING_DATA_CLICK))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_WARNING_CALL_CLICK))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_WARNING_MESSAGE_CLICK))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_WIFI_CONNECTED_PASSWORD))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_WIFI_CONNECTED_POPUP))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_WIFI_CONNECTED_USED_TIME))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_MIRINO_INFO_SERVER_DATE))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_MIRINO_INFO_SERVER_DATA))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_POINT_TOTAL_VALUE))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_SEEKBAR_DATA))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_SEEKBAR_CALL))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_SEEKBAR_MSG))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_BOOL_USE_CHARGE_LOCKER))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_ANDROID_6_0_PROGRESS_PERMISSION))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_ALREADY_RECEIVED_POWER_CONNECT))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_LONG_LAST_POWER_CONNECTED_RECEIVER))
			{
				editor.putLong(key, (Long) value);
			}
			else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_LOCATION))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_TEMP))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_WF))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_TIME))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_SHORT_LOCATION))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_LONG_LAST_UNLOCK_TIME))
			{
				editor.putLong(key, (Long) value);
			}
			else if (key.equals(KEY_LONG_LAST_CHARGE_AD_RECEIVED))
			{
				editor.putLong(key, (Long) value);
			}
			else if (key.equals(KEY_STR_CHARGE_LOCK_AD_SEQUENCE))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_LONG_LAST_CHARGE_LOCK_AD_UPDATE_TIME))
			{
				editor.putLong(key, (Long) value);
			}
			else if (key.equals(KEY_STR_LAST_UPDATE_DUST_STATE) || key.equals(KEY_STR_LAST_SHOW_WEATHER_POPUP_MORNING_TIME)
					|| key.equals(KEY_STR_LAST_SHOW_WEATHER_POPUP_AFTERNOON_TIME))
			{
				// One branch serves three keys, the dust state and the two weather-popup times;
				// all of them are stored as Strings.
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_BOOL_LOCATION_SERVICE_PERMISSON))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_STR_LAST_UPDATE_MEDIUM_WEATHER))
			{
				// The Packet is turned into a JSON string with Gson and stored as a String. load
				// converts it back with parserToClass.
				editor.putString(key, parserFromClass((Packet<?>) value));
			}
			else if (key.equals(KEY_LONG_LAST_UPDATE_MEDIUM_WEATHER_TIME))
			{
				editor.putLong(key, (Long) value);
			}
			else if (key.equals(KEY_INT_LAST_UPDATE_BATTERY_TEMP))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_INT_LAST_UPDATE_BATTERY_CAPACITY))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_INT_LAST_UPDATE_BATTERY_LEVEL))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_INT_CHARGE_LOCK_TOUCH_MOVE_RATE))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_INT_CHARGE_LOCK_AD_NEW_TYPE_RATE))
			{
				editor.putInt(key, (Integer) value);
			}
			else if (key.equals(KEY_BOOL_CHARGE_LOCK_USE_TOUCH_MOVE_PROTECT))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_BOOL_CHARGE_LOCK_USE_NEW_AD_TYPE))
			{
				editor.putBoolean(key, (Boolean) value);
			}
			else if (key.equals(KEY_STR_CHARGE_LOCK_USAGE_DATA))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_CHARGE_LOCK_USAGE_CALL))
			{
				editor.putString(key, (String) value);
			}
			else if (key.equals(KEY_STR_CHARGE_LOCK_USAGE_MSG))
			{
				editor.putString(key, (String) value);
			}

			// commit writes to storage synchronously before returning. It also runs when no branch
			// matched, and in that case the editor holds no changes and the file stays as it was.
			editor.commit();
		}
	}

	/**
	 * Gson's toJson(Object) serializes using the argument's runtime class, so the fields of the
	 * concrete Packet subclass are included in the JSON.
	 */
	public static String parserFromClass(Packet<?> modelValue)
	{
		return new Gson().toJson(modelValue);
	}

	/**
	 * Delegates to Packet.toPacket. The declared ClassNotFoundException must be handled by
	 * callers; load catches it together with any other exception.
	 */
	public static Object parserToClass(String modelValue) throws ClassNotFoundException
	{
		return Packet.toPacket(modelValue);
	}

	/**
	 * Returns the stored value boxed as the type save uses for key, or the branch's default when
	 * nothing is stored. It returns null for a key with no branch, and c must not be null.
	 */
	public static Object load(Context c, String key)
	{
		Object obj = null;
		// Opens the same private file that save writes, so a value committed by save is visible
		// here.
		SharedPreferences pref = c.getSharedPreferences(KEY_PREF, 0);
		if (key.equals(KEY_STR_TODAY))
		{
			obj = pref.getString(key, "19000101");
		}
		else if (key.equals(KEY_STR_MAIN_BANNER))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_BOOL_REBOOT_DEVICE))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_PASS_BY_WIFI_STATE))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_WIFI_STATE_CHANGED))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_CHECK_WIFI_RESET_FIRST))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_STR_AD_DELAY_TIME))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_APPLY_THEME_NAME))
		{
			// Returns "base" as the theme name when none has been stored.
			obj = pref.getString(key, "base");
		}
		else if (key.startsWith(KEY_STR_WIDGET_THEME_TYPE_1_1))
		{
			obj = pref.getString(key, "data");
		}
		else if (key.startsWith(KEY_INT_WIDGET_THEME_DATA_VALUE_1_1))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.startsWith(KEY_INT_WIDGET_THEME_DATA_VALUE_3_1))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.startsWith(KEY_INT_WIDGET_THEME_CALL_VALUE_3_1))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.startsWith(KEY_INT_WIDGET_THEME_MSG_VALUE_3_1))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.startsWith(KEY_INT_WIDGET_THEME_RING_VALUE_3_1))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.startsWith(KEY_INT_WIDGET_THEME_TYPE_3_1))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_LONG_NOTY_AD_LAST_SHOW_TIME))
		{
			// getLong returns a long, which is boxed as Long, so callers must cast this key's
			// result to Long, not Integer.
			obj = pref.getLong(key, 0);
		}
		else if (key.equals(KEY_BOOL_NOTY_AD_SHOW))
		{
			// Defaults to true, so an unset flag reads as on. KEY_BOOL_SHOW_THEMESHOP_NEW,
			// KEY_BOOL_NOTY_AD_FIRST_LOAD, KEY_DATA_STORE_FIRST, KEY_WIFI_CONNECT_PASSWORD_STATE,
			// KEY_WIFI_USED and KEY_BOOL_USE_CHARGE_LOCKER also default to true. Every other
			// boolean key defaults to false.
			obj = pref.getBoolean(key, true);
		}
		else if (key.equals(KEY_STR_NOTY_AD_IMG))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_NOTY_AD_URL))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_BOOL_SHOW_THEMESHOP_NEW))
		{
			obj = pref.getBoolean(key, true);
		}
		else if (key.equals(KEY_INT_NOTY_AD_COUNT))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_STR_NOTY_AD_PKG))
		{
			obj = pref.getString(key, "gogolook.callgogolook2");
		}
		else if (key.equals(KEY_BOOL_NOTY_AD_FIRST_LOAD))
		{
			obj = pref.getBoolean(key, true);
		}
		else if (key.equals(KEY_BOOL_POPUP_AD_USE))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_STR_POPUP_AD_IMAGE))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_POPUP_AD_URL))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_POPUP_AD_PACKAGE))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_EXIT_AD_IMAGE))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_EXIT_AD_URL))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_INT_POPUP_AD_COUNT))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_BOOL_SHOW_DATASTORE_NEW))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_STR_USER_ID))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_USER_CODE))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_USER_RECOMMAND))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_USER_POINT))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_AD_IDX))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_AD_TYPE))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_AD_KEY))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_AD_PKG))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_BOOL_DATA_CHECK_FROM_WIFI_TOTAL_RX))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_WIFI_AP_NOW_ON))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.startsWith(KEY_INT_REFILL_DATA))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.startsWith(KEY_INT_REFILL_GET_GIFT_DATA))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_BOOL_DATA_AP_OFF))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_DATA_TO_WIFI))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_WIFI_TO_DATA))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_DATA_TO_DATA_OFF))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_WARNING_UNIT))
		{
			// The warning strings default to an empty string rather than null, as do the Wi-Fi and
			// server-info strings below. Since saving null removes the key, these branches never
			// return null.
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_WARNING_DATA))
		{
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_WARNING_CALL))
		{
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_WARNING_MESSAGE))
		{
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_WIFI_ROW_SIGNAL))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_WIFI_HIDE_MOBILE))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(PrefStore.KEY_DATA_STORE_FIRST))
		{
			obj = pref.getBoolean(key, true);
		}
		else if (key.equals(KEY_WIFI_CONNECT_PASSWORD_STATE))
		{
			obj = pref.getBoolean(key, true);
		}
		else if (key.equals(KEY_UPDATE_DATE))
		{
			obj = pref.getString(key, "");
		}

		else if (key.equals(KEY_WIFI_USED))
		{
			obj = pref.getBoolean(key, true);
		}
		else if (key.equals(KEY_WARNING_UNIT_CLICK))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_WARNING_DATA_CLICK))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_WARNING_CALL_CLICK))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_WARNING_MESSAGE_CLICK))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_WIFI_CONNECTED_PASSWORD))
		{
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_WIFI_CONNECTED_POPUP))
		{
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_WIFI_CONNECTED_USED_TIME))
		{
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_MIRINO_INFO_SERVER_DATE))
		{
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_MIRINO_INFO_SERVER_DATA))
		{
			obj = pref.getString(key, "");
		}
		else if (key.equals(KEY_POINT_TOTAL_VALUE))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_SEEKBAR_DATA))
		{
			obj = pref.getInt(key, -1);
		}
		else if (key.equals(KEY_SEEKBAR_CALL))
		{
			obj = pref.getInt(key, -1);
		}
		else if (key.equals(KEY_SEEKBAR_MSG))
		{

			obj = pref.getInt(key, -1);
		}
		else if (key.equals(KEY_BOOL_USE_CHARGE_LOCKER))
		{
			obj = pref.getBoolean(key, true);
		}
		else if (key.equals(KEY_BOOL_ANDROID_6_0_PROGRESS_PERMISSION))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_ALREADY_RECEIVED_POWER_CONNECT))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_LONG_LAST_POWER_CONNECTED_RECEIVER))
		{
			obj = pref.getLong(key, 0);
		}
		else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_LOCATION))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_TEMP))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_WF))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_TIME))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_LAST_UPDATE_WEATHER_SHORT_LOCATION))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_LONG_LAST_UNLOCK_TIME))
		{
			obj = pref.getLong(key, 0);
		}
		else if (key.equals(KEY_LONG_LAST_CHARGE_AD_RECEIVED))
		{
			obj = pref.getLong(key, 0);
		}
		else if (key.equals(KEY_STR_CHARGE_LOCK_AD_SEQUENCE))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_LONG_LAST_CHARGE_LOCK_AD_UPDATE_TIME))
		{
			obj = pref.getLong(key, 0);
		}
		else if (key.equals(KEY_STR_LAST_UPDATE_DUST_STATE) || key.equals(KEY_STR_LAST_SHOW_WEATHER_POPUP_MORNING_TIME)
				|| key.equals(KEY_STR_LAST_SHOW_WEATHER_POPUP_AFTERNOON_TIME))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_BOOL_LOCATION_SERVICE_PERMISSON))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_STR_LAST_UPDATE_MEDIUM_WEATHER))
		{
			// save stored this entry as JSON. When it is missing, obj stays null.
			String modelString = pref.getString(key, null);
			try
			{
				if (modelString != null)
				{
					// Any exception from parsing is caught and ignored, so an unreadable entry
					// also returns null, just like a missing one.
					obj = parserToClass(modelString);
				}
			}
			catch (Exception e)
			{

			}
		}
		else if (key.equals(KEY_LONG_LAST_UPDATE_MEDIUM_WEATHER_TIME))
		{
			obj = pref.getLong(key, 0);
		}
		else if (key.equals(KEY_INT_LAST_UPDATE_BATTERY_TEMP))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_INT_LAST_UPDATE_BATTERY_CAPACITY))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_INT_LAST_UPDATE_BATTERY_LEVEL))
		{
			obj = pref.getInt(key, 0);
		}

		else if (key.equals(KEY_INT_CHARGE_LOCK_TOUCH_MOVE_RATE))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_INT_CHARGE_LOCK_AD_NEW_TYPE_RATE))
		{
			obj = pref.getInt(key, 0);
		}
		else if (key.equals(KEY_BOOL_CHARGE_LOCK_USE_TOUCH_MOVE_PROTECT))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_BOOL_CHARGE_LOCK_USE_NEW_AD_TYPE))
		{
			obj = pref.getBoolean(key, false);
		}
		else if (key.equals(KEY_STR_CHARGE_LOCK_USAGE_DATA))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_CHARGE_LOCK_USAGE_CALL))
		{
			obj = pref.getString(key, null);
		}
		else if (key.equals(KEY_STR_CHARGE_LOCK_USAGE_MSG))
		{
			obj = pref.getString(key, null);
		}

		// obj is still null when no branch matched the key, so an unknown key returns null instead
		// of throwing.
		return obj;
	}
}
